/*
 * Dagger members injector that fills StatRecentFastsFragment's injected fields from three
 * providers. injectMembers sets the Android injector first through DaggerFragment_MembersInjector,
 * and then sets preferencesHelper and fastingRepository. It calls get() on each provider every
 * time it injects. The static inject methods let a single field be set directly, which works
 * because the fragment's fields are package-private.
 */
package com.pridedex.ifasting.ui.stat.fragment;

import com.pridedex.ifasting.data.prefs.PreferencesHelper;
import com.pridedex.ifasting.data.repository.FastingRepository;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class StatRecentFastsFragment_MembersInjector implements MembersInjector<StatRecentFastsFragment> {
  /**
   * Supplies the injector that the DaggerFragment base class expects to have set.
   */
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<PreferencesHelper> preferencesHelperProvider;

  private final Provider<FastingRepository> fastingRepositoryProvider;

  public StatRecentFastsFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<PreferencesHelper> preferencesHelperProvider,
      Provider<FastingRepository> fastingRepositoryProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
    this.fastingRepositoryProvider = fastingRepositoryProvider;
  }

  public static MembersInjector<StatRecentFastsFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<PreferencesHelper> preferencesHelperProvider,
      Provider<FastingRepository> fastingRepositoryProvider) {
    return new StatRecentFastsFragment_MembersInjector(androidInjectorProvider, preferencesHelperProvider, fastingRepositoryProvider);
  }

  @Override
  public void injectMembers(StatRecentFastsFragment instance) {
    // The base class's field is set first, then the fields this fragment declares.
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectPreferencesHelper(instance, preferencesHelperProvider.get());
    injectFastingRepository(instance, fastingRepositoryProvider.get());
  }

  /**
   * Writes the field directly with no null check, so whatever the provider returns is stored
   * as-is.
   */
  public static void injectPreferencesHelper(StatRecentFastsFragment instance,
      PreferencesHelper preferencesHelper) {
    instance.preferencesHelper = preferencesHelper;
  }

  public static void injectFastingRepository(StatRecentFastsFragment instance,
      FastingRepository fastingRepository) {
    instance.fastingRepository = fastingRepository;
  }
}
