/*
 * Fills the injected fields of StatSummaryFragment from four Providers given at construction or
 * through create. injectMembers first passes the android injector to
 * DaggerFragment_MembersInjector. It then calls get once on each remaining provider and stores
 * each result with the matching static inject method. The static methods write the fragment's
 * package-private fields directly, so those fields cannot become private or leave this package.
 * Each InjectedFieldSignature string names the exact field its method targets.
 */
package com.pridedex.ifasting.ui.stat.fragment;

import com.pridedex.ifasting.data.prefs.PreferencesHelper;
import com.pridedex.ifasting.data.repository.FastingRepository;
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
public final class StatSummaryFragment_MembersInjector implements MembersInjector<StatSummaryFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<PreferencesHelper> preferencesHelperProvider;

  private final Provider<FastingRepository> fastingRepositoryProvider;

  private final Provider<WeightRepository> weightRepositoryProvider;

  // The providers are only stored here; nothing is fetched until injectMembers runs.
  public StatSummaryFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<PreferencesHelper> preferencesHelperProvider,
      Provider<FastingRepository> fastingRepositoryProvider,
      Provider<WeightRepository> weightRepositoryProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
    this.fastingRepositoryProvider = fastingRepositoryProvider;
    this.weightRepositoryProvider = weightRepositoryProvider;
  }

  // Same as calling the constructor, with the same parameter order.
  public static MembersInjector<StatSummaryFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<PreferencesHelper> preferencesHelperProvider,
      Provider<FastingRepository> fastingRepositoryProvider,
      Provider<WeightRepository> weightRepositoryProvider) {
    return new StatSummaryFragment_MembersInjector(androidInjectorProvider, preferencesHelperProvider, fastingRepositoryProvider, weightRepositoryProvider);
  }

  @Override
  public void injectMembers(StatSummaryFragment instance) {
    // The superclass's android injector is set first, then the fragment's own fields, in the same
    // order as the providers.
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectPreferencesHelper(instance, preferencesHelperProvider.get());
    injectFastingRepository(instance, fastingRepositoryProvider.get());
    injectWeightRepository(instance, weightRepositoryProvider.get());
  }

  @InjectedFieldSignature("com.pridedex.ifasting.ui.stat.fragment.StatSummaryFragment.preferencesHelper")
  public static void injectPreferencesHelper(StatSummaryFragment instance,
      PreferencesHelper preferencesHelper) {
    // Plain field assignment with no null check, so whatever the provider returns is stored as is.
    instance.preferencesHelper = preferencesHelper;
  }

  @InjectedFieldSignature("com.pridedex.ifasting.ui.stat.fragment.StatSummaryFragment.fastingRepository")
  public static void injectFastingRepository(StatSummaryFragment instance,
      FastingRepository fastingRepository) {
    instance.fastingRepository = fastingRepository;
  }

  @InjectedFieldSignature("com.pridedex.ifasting.ui.stat.fragment.StatSummaryFragment.weightRepository")
  public static void injectWeightRepository(StatSummaryFragment instance,
      WeightRepository weightRepository) {
    instance.weightRepository = weightRepository;
  }
}
