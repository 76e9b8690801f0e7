/*
 * Fills StatWeightFragment's injected fields from four Providers. It takes two separate
 * PreferencesHelper providers. The first goes to the field declared on StatBaseFragment, through
 * StatBaseFragment_MembersInjector. The second goes to the field declared on StatWeightFragment
 * itself. injectMembers sets the android injector, then the base-class field, then the subclass's
 * own fields, calling get once on each provider.
 */
package com.pridedex.ifasting.ui.stat.fragment;

import com.pridedex.ifasting.data.prefs.PreferencesHelper;
import com.pridedex.ifasting.data.repository.WeightRepository;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class StatWeightFragment_MembersInjector implements MembersInjector<StatWeightFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<PreferencesHelper> preferencesHelperProvider;

  // This provider feeds the StatWeightFragment field, while preferencesHelperProvider feeds the
  // StatBaseFragment one. Swapping the two constructor arguments would change which field receives
  // which instance.
  private final Provider<PreferencesHelper> preferencesHelperProvider2;

  private final Provider<WeightRepository> weightRepositoryProvider;

  public StatWeightFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<PreferencesHelper> preferencesHelperProvider,
      Provider<PreferencesHelper> preferencesHelperProvider2,
      Provider<WeightRepository> weightRepositoryProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
    this.preferencesHelperProvider2 = preferencesHelperProvider2;
    this.weightRepositoryProvider = weightRepositoryProvider;
  }

  public static MembersInjector<StatWeightFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<PreferencesHelper> preferencesHelperProvider,
      Provider<PreferencesHelper> preferencesHelperProvider2,
      Provider<WeightRepository> weightRepositoryProvider) {
    // Same as calling the constructor; the two PreferencesHelper providers keep their positions.
    return new StatWeightFragment_MembersInjector(androidInjectorProvider, preferencesHelperProvider, preferencesHelperProvider2, weightRepositoryProvider);
  }

  @Override
  public void injectMembers(StatWeightFragment instance) {
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    // The base-class field is written before the subclass's own fields, following the class
    // hierarchy from the top down.
    StatBaseFragment_MembersInjector.injectPreferencesHelper(instance, preferencesHelperProvider.get());
    injectPreferencesHelper(instance, preferencesHelperProvider2.get());
    injectWeightRepository(instance, weightRepositoryProvider.get());
  }

  @InjectedFieldSignature("com.pridedex.ifasting.ui.stat.fragment.StatWeightFragment.preferencesHelper")
  public static void injectPreferencesHelper(StatWeightFragment instance,
      PreferencesHelper preferencesHelper) {
    // Direct assignment of a package-visible field; the provider's value is stored without any
    // check.
    instance.preferencesHelper = preferencesHelper;
  }

  @InjectedFieldSignature("com.pridedex.ifasting.ui.stat.fragment.StatWeightFragment.weightRepository")
  public static void injectWeightRepository(StatWeightFragment instance,
      WeightRepository weightRepository) {
    instance.weightRepository = weightRepository;
  }
}
