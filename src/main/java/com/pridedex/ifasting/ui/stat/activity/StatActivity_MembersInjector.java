/*
 * Fills StatActivity's injected fields from three providers, in superclass-to-subclass order. It
 * first sets the Android injector, then the PreferencesHelper declared on BaseActivity, then the
 * PreferencesHelper field declared on StatActivity. Each provider is read once per injectMembers
 * call.
 */
package com.pridedex.ifasting.ui.stat.activity;

import com.pridedex.ifasting.data.prefs.PreferencesHelper;
import com.pridedex.ifasting.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

public final class StatActivity_MembersInjector
    implements MembersInjector<StatActivity> {

  private final Provider<DispatchingAndroidInjector<Object>>
      androidInjectorProvider;

  private final Provider<PreferencesHelper>
      preferencesHelperProvider;

  /**
   * Supplies StatActivity's own preferencesHelper field, separate from the provider used for the
   * BaseActivity field.
   */
  private final Provider<PreferencesHelper> preferencesHelperProvider2;

  public StatActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<PreferencesHelper> preferencesHelperProvider,
      Provider<PreferencesHelper> preferencesHelperProvider2) {

    this.androidInjectorProvider = androidInjectorProvider;

    this.preferencesHelperProvider = preferencesHelperProvider;

    this.preferencesHelperProvider2 = preferencesHelperProvider2;
  }

  public static MembersInjector<StatActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<PreferencesHelper> preferencesHelperProvider,
      Provider<PreferencesHelper> preferencesHelperProvider2) {

    return new StatActivity_MembersInjector(
        androidInjectorProvider,
        preferencesHelperProvider,
        preferencesHelperProvider2);
  }

  @Override
  public void injectMembers(StatActivity instance) {

    // The base classes' fields are filled first, so StatActivity's own field is assigned last.
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(
        instance, androidInjectorProvider.get());

    BaseActivity_MembersInjector.injectPreferencesHelper(
        instance, preferencesHelperProvider.get());

    injectPreferencesHelper(instance, preferencesHelperProvider2.get());
  }

  /**
   * Writes the field directly, which requires StatActivity.preferencesHelper to stay non-private.
   */
  public static void injectPreferencesHelper(
      StatActivity instance, PreferencesHelper preferencesHelper) {
    instance.preferencesHelper = preferencesHelper;
  }

}
