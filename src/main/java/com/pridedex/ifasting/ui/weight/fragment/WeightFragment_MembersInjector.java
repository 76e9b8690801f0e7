/*
 * Sets the injected members of a WeightFragment from two providers. injectMembers first sets the
 * Android injector through DaggerFragment_MembersInjector and then assigns preferencesHelper.
 * getWeightUnit reads that field, so injection has to finish before any row is bound.
 */
package com.pridedex.ifasting.ui.weight.fragment;

import com.pridedex.ifasting.data.prefs.PreferencesHelper;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class WeightFragment_MembersInjector implements MembersInjector<WeightFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<PreferencesHelper> preferencesHelperProvider;

  public WeightFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<PreferencesHelper> preferencesHelperProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
  }

  public static MembersInjector<WeightFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<PreferencesHelper> preferencesHelperProvider) {
    return new WeightFragment_MembersInjector(androidInjectorProvider, preferencesHelperProvider);
  }

  @Override
  public void injectMembers(WeightFragment instance) {
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    // Each call takes a fresh get() from the provider, and whether that returns a new instance
    // depends on how the provider is bound.
    injectPreferencesHelper(instance, preferencesHelperProvider.get());
  }

  public static void injectPreferencesHelper(
      WeightFragment instance, PreferencesHelper preferencesHelper) {
    // This is a direct field write, so preferencesHelper has to stay non-private.
    instance.preferencesHelper = preferencesHelper;
  }
}
