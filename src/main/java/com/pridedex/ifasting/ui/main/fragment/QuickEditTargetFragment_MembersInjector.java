/*
 * Fills the injected fields of a QuickEditTargetFragment from two providers. injectMembers passes
 * the android injector to DaggerBottomSheetDialogFragment_MembersInjector for the base-class field
 * and then assigns preferencesHelper straight onto the instance, which needs that field to be
 * non-private. A value is taken from each provider on every injectMembers call; create is a static
 * factory over the constructor.
 */
package com.pridedex.ifasting.ui.main.fragment;

import com.pridedex.ifasting.data.prefs.PreferencesHelper;
import com.pridedex.ifasting.ui.base.DaggerBottomSheetDialogFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class QuickEditTargetFragment_MembersInjector implements MembersInjector<QuickEditTargetFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<PreferencesHelper> preferencesHelperProvider;

  public QuickEditTargetFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<PreferencesHelper> preferencesHelperProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
  }

  public static MembersInjector<QuickEditTargetFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<PreferencesHelper> preferencesHelperProvider) {
    return new QuickEditTargetFragment_MembersInjector(androidInjectorProvider, preferencesHelperProvider);
  }

  @Override
  public void injectMembers(QuickEditTargetFragment instance) {
    // Base-class field first, then the fragment's own preferencesHelper.
    DaggerBottomSheetDialogFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectPreferencesHelper(instance, preferencesHelperProvider.get());
  }

  public static void injectPreferencesHelper(QuickEditTargetFragment instance,
      PreferencesHelper preferencesHelper) {
    instance.preferencesHelper = preferencesHelper;
  }
}
