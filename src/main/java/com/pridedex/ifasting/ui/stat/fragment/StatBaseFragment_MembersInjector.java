/*
 * Implements Dagger's MembersInjector for StatBaseFragment. It holds providers for the fragment's
 * Android injector and its PreferencesHelper, and injectMembers fills both fields on a given
 * fragment, asking each provider for a value on every call.
 */
package com.pridedex.ifasting.ui.stat.fragment;

import com.pridedex.ifasting.data.prefs.PreferencesHelper;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class StatBaseFragment_MembersInjector
    implements MembersInjector<StatBaseFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<PreferencesHelper> preferencesHelperProvider;

  public StatBaseFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<PreferencesHelper> preferencesHelperProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
  }

  public static MembersInjector<StatBaseFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<PreferencesHelper> preferencesHelperProvider) {
    return new StatBaseFragment_MembersInjector(
        androidInjectorProvider, preferencesHelperProvider);
  }

  /**
   * Sets the Android injector first, through the DaggerFragment injector, and then the preferences
   * helper.
   */
  @Override
  public void injectMembers(StatBaseFragment instance) {
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectPreferencesHelper(instance, preferencesHelperProvider.get());
  }

  /**
   * Casts the Object to StatBaseFragment, so any other type fails with a ClassCastException. It
   * writes the package-private field directly, which is why the injector sits in the same package.
   */
  public static void injectPreferencesHelper(
      Object instance, PreferencesHelper preferencesHelper) {
    ((StatBaseFragment) instance).preferencesHelper = preferencesHelper;
  }
}
