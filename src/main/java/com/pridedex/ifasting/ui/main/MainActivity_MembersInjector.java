/*
 * Injects MainActivity's dependencies from base class to subclass. injectMembers first sets the
 * Android injector through DaggerAppCompatActivity_MembersInjector, then the preferences helper
 * through BaseActivity_MembersInjector, then MainActivity's own preferences helper and fasting
 * repository. Each provider's get is called once per injectMembers call, so whether instances are
 * shared depends on how those providers are scoped.
 */
package com.pridedex.ifasting.ui.main;

import com.pridedex.ifasting.data.prefs.PreferencesHelper;
import com.pridedex.ifasting.data.repository.FastingRepository;
import com.pridedex.ifasting.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<PreferencesHelper> preferencesHelperProvider;

  /**
   * Separate provider for MainActivity's own preferencesHelper field, distinct from the one passed
   * to BaseActivity_MembersInjector, so the two assignments may receive different objects.
   */
  private final Provider<PreferencesHelper> mainPreferencesHelperProvider;

  private final Provider<FastingRepository> fastingRepositoryProvider;

  public MainActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<PreferencesHelper> preferencesHelperProvider,
      Provider<PreferencesHelper> mainPreferencesHelperProvider,
      Provider<FastingRepository> fastingRepositoryProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
    this.mainPreferencesHelperProvider = mainPreferencesHelperProvider;
    this.fastingRepositoryProvider = fastingRepositoryProvider;
  }

  /**
   * Static factory matching the constructor. The providers are only stored, not called, so no
   * dependency is created until injectMembers runs.
   */
  public static MembersInjector<MainActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<PreferencesHelper> preferencesHelperProvider,
      Provider<PreferencesHelper> mainPreferencesHelperProvider,
      Provider<FastingRepository> fastingRepositoryProvider) {
    return new MainActivity_MembersInjector(androidInjectorProvider, preferencesHelperProvider, mainPreferencesHelperProvider, fastingRepositoryProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    BaseActivity_MembersInjector.injectPreferencesHelper(instance, preferencesHelperProvider.get());
    injectPreferencesHelper(instance, mainPreferencesHelperProvider.get());
    injectFastingRepository(instance, fastingRepositoryProvider.get());
  }

  /**
   * Writes the field directly, so the field must stay non-private in MainActivity. It can also be
   * called on its own to set just this field.
   */
  public static void injectPreferencesHelper(MainActivity instance,
      PreferencesHelper preferencesHelper) {
    instance.preferencesHelper = preferencesHelper;
  }

  public static void injectFastingRepository(MainActivity instance,
      FastingRepository fastingRepository) {
    instance.fastingRepository = fastingRepository;
  }
}
