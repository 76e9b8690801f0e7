/*
 * Fills the injected fields of a WeightActivity. It sets the Android injector, the
 * PreferencesHelper declared in BaseActivity, WeightActivity's own PreferencesHelper, and its
 * WeightRepository, in that order. Each value is taken from its Provider at the moment of
 * injection.
 */
package com.pridedex.ifasting.ui.weight.activity;

import com.pridedex.ifasting.data.prefs.PreferencesHelper;
import com.pridedex.ifasting.data.repository.WeightRepository;
import com.pridedex.ifasting.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

public final class WeightActivity_MembersInjector implements MembersInjector<WeightActivity> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<PreferencesHelper> preferencesHelperProvider;

  /**
   * A second PreferencesHelper provider is needed because both BaseActivity and WeightActivity
   * declare a field of this type; this one feeds the subclass field.
   */
  private final Provider<PreferencesHelper> preferencesHelperProvider2;

  private final Provider<WeightRepository> weightRepositoryProvider;

  public WeightActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<PreferencesHelper> preferencesHelperProvider,
      Provider<PreferencesHelper> preferencesHelperProvider2,
      Provider<WeightRepository> weightRepositoryProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
    this.preferencesHelperProvider2 = preferencesHelperProvider2;
    this.weightRepositoryProvider = weightRepositoryProvider;
  }

  public static MembersInjector<WeightActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<PreferencesHelper> preferencesHelperProvider,
      Provider<PreferencesHelper> preferencesHelperProvider2,
      Provider<WeightRepository> weightRepositoryProvider) {
    return new WeightActivity_MembersInjector(androidInjectorProvider, preferencesHelperProvider, preferencesHelperProvider2, weightRepositoryProvider);
  }

  @Override
  public void injectMembers(WeightActivity instance) {
    // Superclass fields are filled before the subclass's own.
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    BaseActivity_MembersInjector.injectPreferencesHelper(instance, preferencesHelperProvider.get());
    // This call and the BaseActivity call each run get on a separate provider, so the two fields
    // hold the same instance only if the bindings' scoping makes them share one.
    injectPreferencesHelper(instance, preferencesHelperProvider2.get());
    injectWeightRepository(instance, weightRepositoryProvider.get());
  }

  /**
   * Static setters let a single field be injected without building a whole injector.
   */
  public static void injectPreferencesHelper(WeightActivity instance,
      PreferencesHelper preferencesHelper) {
    instance.preferencesHelper = preferencesHelper;
  }

  public static void injectWeightRepository(WeightActivity instance,
      WeightRepository weightRepository) {
    instance.weightRepository = weightRepository;
  }
}
