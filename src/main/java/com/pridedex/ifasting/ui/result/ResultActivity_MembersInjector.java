/*
 * Fills ResultActivity's injected fields from four providers, asking each one for a single
 * instance per injectMembers call. The Android injector and the BaseActivity PreferencesHelper are
 * set first, through the superclass injectors. After them come the activity's own
 * FastingRepository and PreferencesHelper, using the static setters below.
 */
package com.pridedex.ifasting.ui.result;

import com.pridedex.ifasting.data.prefs.PreferencesHelper;
import com.pridedex.ifasting.data.repository.FastingRepository;
import com.pridedex.ifasting.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

public final class ResultActivity_MembersInjector implements MembersInjector<ResultActivity> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<PreferencesHelper> preferencesHelperProvider;

  private final Provider<FastingRepository> fastingRepositoryProvider;

  /**
   * A second PreferencesHelper provider, used for ResultActivity's own preferencesHelper field;
   * the first one feeds the field set through BaseActivity_MembersInjector.
   */
  private final Provider<PreferencesHelper> preferencesHelperProvider2;

  public ResultActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<PreferencesHelper> preferencesHelperProvider,
      Provider<FastingRepository> fastingRepositoryProvider,
      Provider<PreferencesHelper> preferencesHelperProvider2) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
    this.fastingRepositoryProvider = fastingRepositoryProvider;
    this.preferencesHelperProvider2 = preferencesHelperProvider2;
  }

  /**
   * Static factory that takes the same four providers, in the same order, as the constructor.
   */
  public static MembersInjector<ResultActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<PreferencesHelper> preferencesHelperProvider,
      Provider<FastingRepository> fastingRepositoryProvider,
      Provider<PreferencesHelper> preferencesHelperProvider2) {
    return new ResultActivity_MembersInjector(
        androidInjectorProvider,
        preferencesHelperProvider,
        fastingRepositoryProvider,
        preferencesHelperProvider2);
  }

  @Override
  public void injectMembers(ResultActivity instance) {
    // Superclass fields are filled before the subclass fields, so the base-class members are set
    // first.
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(
        instance, androidInjectorProvider.get());
    BaseActivity_MembersInjector.injectPreferencesHelper(
        instance, preferencesHelperProvider.get());
    injectFastingRepository(instance, fastingRepositoryProvider.get());
    injectPreferencesHelper(instance, preferencesHelperProvider2.get());
  }

  /**
   * Static, so a caller can set this single field without building an injector.
   */
  public static void injectFastingRepository(
      ResultActivity instance, FastingRepository fastingRepository) {
    instance.fastingRepository = fastingRepository;
  }

  public static void injectPreferencesHelper(
      ResultActivity instance, PreferencesHelper preferencesHelper) {
    // Writes ResultActivity's own field directly, so the field has to be accessible from this
    // package.
    instance.preferencesHelper = preferencesHelper;
  }
}
