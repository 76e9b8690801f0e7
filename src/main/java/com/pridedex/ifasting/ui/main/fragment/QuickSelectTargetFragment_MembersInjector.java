/*
 * Fills the injected fields of QuickSelectTargetFragment from providers. injectMembers first sets
 * the Android injector through the base class's injector and then assigns preferencesHelper. Each
 * call takes values from the providers' get(), so whether fragments share one PreferencesHelper
 * depends on how that provider is scoped.
 */
package com.pridedex.ifasting.ui.main.fragment;

import com.pridedex.ifasting.data.prefs.PreferencesHelper;
import com.pridedex.ifasting.ui.base.DaggerBottomSheetDialogFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class QuickSelectTargetFragment_MembersInjector implements MembersInjector<QuickSelectTargetFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<PreferencesHelper> preferencesHelperProvider;

  public QuickSelectTargetFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<PreferencesHelper> preferencesHelperProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
  }

  public static MembersInjector<QuickSelectTargetFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<PreferencesHelper> preferencesHelperProvider) {
    return new QuickSelectTargetFragment_MembersInjector(
        androidInjectorProvider, preferencesHelperProvider);
  }

  @Override
  public void injectMembers(QuickSelectTargetFragment instance) {
    DaggerBottomSheetDialogFragment_MembersInjector.injectAndroidInjector(
        instance, androidInjectorProvider.get());
    injectPreferencesHelper(instance, preferencesHelperProvider.get());
  }

  /**
   * Writes the field directly. This works because preferencesHelper has package access and this
   * class is in the same package.
   */
  public static void injectPreferencesHelper(
      QuickSelectTargetFragment instance, PreferencesHelper preferencesHelper) {
    instance.preferencesHelper = preferencesHelper;
  }
}
