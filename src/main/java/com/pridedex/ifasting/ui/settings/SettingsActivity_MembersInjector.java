/*
 * Fills a SettingsActivity's injected fields from five providers. injectMembers calls get() on
 * each provider once per injection and passes the results, in order, to the
 * DaggerAppCompatActivity and BaseActivity injector helpers and then to this class's own static
 * setters. The activity gets two PreferencesHelper values: one for the field declared in
 * BaseActivity and one for its own field, each from its own provider.
 */
package com.pridedex.ifasting.ui.settings;

import com.pridedex.ifasting.data.prefs.PreferencesHelper;
import com.pridedex.ifasting.data.repository.FastingRepository;
import com.pridedex.ifasting.data.repository.WeightRepository;
import com.pridedex.ifasting.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

public final class SettingsActivity_MembersInjector implements MembersInjector<SettingsActivity> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  /**
   * Feeds the PreferencesHelper field declared in BaseActivity; preferencesHelperProvider below
   * feeds the field on SettingsActivity itself.
   */
  private final Provider<PreferencesHelper> basePreferencesHelperProvider;

  private final Provider<FastingRepository> fastingRepositoryProvider;

  private final Provider<WeightRepository> weightRepositoryProvider;

  private final Provider<PreferencesHelper> preferencesHelperProvider;

  public SettingsActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<PreferencesHelper> basePreferencesHelperProvider,
      Provider<FastingRepository> fastingRepositoryProvider,
      Provider<WeightRepository> weightRepositoryProvider,
      Provider<PreferencesHelper> preferencesHelperProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.basePreferencesHelperProvider = basePreferencesHelperProvider;
    this.fastingRepositoryProvider = fastingRepositoryProvider;
    this.weightRepositoryProvider = weightRepositoryProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
  }

  /**
   * Static factory that only calls the constructor. Argument order must match, because the two
   * PreferencesHelper providers share a type and swapping them would still compile.
   */
  public static MembersInjector<SettingsActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<PreferencesHelper> basePreferencesHelperProvider,
      Provider<FastingRepository> fastingRepositoryProvider,
      Provider<WeightRepository> weightRepositoryProvider,
      Provider<PreferencesHelper> preferencesHelperProvider) {
    return new SettingsActivity_MembersInjector(androidInjectorProvider, basePreferencesHelperProvider, fastingRepositoryProvider, weightRepositoryProvider, preferencesHelperProvider);
  }

  @Override
  public void injectMembers(SettingsActivity instance) {
    DaggerAppCompatActivity_MembersInjector.<Object>injectAndroidInjector(instance, androidInjectorProvider.get());
    BaseActivity_MembersInjector.injectPreferencesHelper(instance, basePreferencesHelperProvider.get());
    injectFastingRepository(instance, fastingRepositoryProvider.get());
    injectWeightRepository(instance, weightRepositoryProvider.get());
    injectPreferencesHelper(instance, preferencesHelperProvider.get());
  }

  /**
   * The static setters write straight into the activity's fields, so those fields must stay
   * visible to this package; making them private breaks these assignments.
   */
  public static void injectFastingRepository(SettingsActivity instance,
      FastingRepository fastingRepository) {
    instance.fastingRepository = fastingRepository;
  }

  public static void injectWeightRepository(SettingsActivity instance,
      WeightRepository weightRepository) {
    instance.weightRepository = weightRepository;
  }

  public static void injectPreferencesHelper(SettingsActivity instance,
      PreferencesHelper preferencesHelper) {
    instance.preferencesHelper = preferencesHelper;
  }
}
