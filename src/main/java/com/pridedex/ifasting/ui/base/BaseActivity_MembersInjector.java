/*
 * Performs field injection for BaseActivity from two providers. Each injectMembers call fetches
 * one Android injector and one PreferencesHelper and writes them into the activity. The static
 * create and inject methods let callers build the injector or set a single field directly.
 */
package com.pridedex.ifasting.ui.base;

import com.pridedex.ifasting.data.prefs.PreferencesHelper;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class BaseActivity_MembersInjector implements MembersInjector<BaseActivity> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<PreferencesHelper> preferencesHelperProvider;

  public BaseActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<PreferencesHelper> preferencesHelperProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
  }

  public static MembersInjector<BaseActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<PreferencesHelper> preferencesHelperProvider) {
    return new BaseActivity_MembersInjector(androidInjectorProvider, preferencesHelperProvider);
  }

  @Override
  public void injectMembers(BaseActivity instance) {
    // The inherited androidInjector field is filled first through DaggerAppCompatActivity's own
    // injector, then this class's preferencesHelper.
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectPreferencesHelper(instance, preferencesHelperProvider.get());
  }

  @InjectedFieldSignature("com.pridedex.ifasting.ui.base.BaseActivity.preferencesHelper")
  public static void injectPreferencesHelper(BaseActivity instance,
      PreferencesHelper preferencesHelper) {
    // Direct assignment works because the field is package-private and this class shares its
    // package.
    instance.preferencesHelper = preferencesHelper;
  }
}
