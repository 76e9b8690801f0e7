/*
 * Fills the dependencies of StatGeneralFastsFragment from Dagger providers: the Android injector,
 * two preferences helpers and the fasting repository, with no weight repository. injectMembers
 * runs the superclass injectors first and then assigns the fragment's own fields through the
 * static methods below. Because those methods write fields directly, the fragment's injected
 * fields must be non-private and in this package.
 */
package com.pridedex.ifasting.ui.stat.fragment;

import com.pridedex.ifasting.data.prefs.PreferencesHelper;
import com.pridedex.ifasting.data.repository.FastingRepository;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class StatGeneralFastsFragment_MembersInjector implements MembersInjector<StatGeneralFastsFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<PreferencesHelper> preferencesHelperProvider;

  /**
   * Supplies the fragment's own preferencesHelper field; preferencesHelperProvider supplies the
   * one StatBaseFragment_MembersInjector sets.
   */
  private final Provider<PreferencesHelper> preferencesHelperProvider2;

  private final Provider<FastingRepository> fastingRepositoryProvider;

  public StatGeneralFastsFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<PreferencesHelper> preferencesHelperProvider,
      Provider<PreferencesHelper> preferencesHelperProvider2,
      Provider<FastingRepository> fastingRepositoryProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
    this.preferencesHelperProvider2 = preferencesHelperProvider2;
    this.fastingRepositoryProvider = fastingRepositoryProvider;
  }

  /**
   * Equivalent to calling the constructor with the same four providers in the same order.
   */
  public static MembersInjector<StatGeneralFastsFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<PreferencesHelper> preferencesHelperProvider,
      Provider<PreferencesHelper> preferencesHelperProvider2,
      Provider<FastingRepository> fastingRepositoryProvider) {
    return new StatGeneralFastsFragment_MembersInjector(androidInjectorProvider, preferencesHelperProvider, preferencesHelperProvider2, fastingRepositoryProvider);
  }

  @Override
  public void injectMembers(StatGeneralFastsFragment instance) {
    // Base class fields are set first, then the subclass's own; each provider's get() runs once
    // per injection.
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    StatBaseFragment_MembersInjector.injectPreferencesHelper(instance, preferencesHelperProvider.get());
    injectPreferencesHelper(instance, preferencesHelperProvider2.get());
    injectFastingRepository(instance, fastingRepositoryProvider.get());
  }

  public static void injectPreferencesHelper(StatGeneralFastsFragment instance,
      PreferencesHelper preferencesHelper) {
    instance.preferencesHelper = preferencesHelper;
  }

  /**
   * Direct field write, usable on its own to replace just the repository.
   */
  public static void injectFastingRepository(StatGeneralFastsFragment instance,
      FastingRepository fastingRepository) {
    instance.fastingRepository = fastingRepository;
  }
}
