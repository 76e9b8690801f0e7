/*
 * Fills the dependencies of StatFastingWeightFragment from Dagger providers: the Android injector,
 * two preferences helpers and the fasting and weight repositories. injectMembers sets the
 * superclass fields first, through DaggerFragment_MembersInjector and
 * StatBaseFragment_MembersInjector, and then the fragment's own fields. The static inject methods
 * write fields directly, which is why the fragment's injected fields must stay non-private and in
 * this package.
 */
package com.pridedex.ifasting.ui.stat.fragment;

import com.pridedex.ifasting.data.prefs.PreferencesHelper;
import com.pridedex.ifasting.data.repository.FastingRepository;
import com.pridedex.ifasting.data.repository.WeightRepository;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class StatFastingWeightFragment_MembersInjector implements MembersInjector<StatFastingWeightFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<PreferencesHelper> preferencesHelperProvider;

  /**
   * Feeds the fragment's own preferencesHelper field, while preferencesHelperProvider feeds the
   * one StatBaseFragment_MembersInjector sets.
   */
  private final Provider<PreferencesHelper> preferencesHelperProvider2;

  private final Provider<FastingRepository> fastingRepositoryProvider;

  private final Provider<WeightRepository> weightRepositoryProvider;

  public StatFastingWeightFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<PreferencesHelper> preferencesHelperProvider,
      Provider<PreferencesHelper> preferencesHelperProvider2,
      Provider<FastingRepository> fastingRepositoryProvider,
      Provider<WeightRepository> weightRepositoryProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
    this.preferencesHelperProvider2 = preferencesHelperProvider2;
    this.fastingRepositoryProvider = fastingRepositoryProvider;
    this.weightRepositoryProvider = weightRepositoryProvider;
  }

  /**
   * Takes the same providers in the same order as the constructor, which it simply calls.
   */
  public static MembersInjector<StatFastingWeightFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<PreferencesHelper> preferencesHelperProvider,
      Provider<PreferencesHelper> preferencesHelperProvider2,
      Provider<FastingRepository> fastingRepositoryProvider,
      Provider<WeightRepository> weightRepositoryProvider) {
    return new StatFastingWeightFragment_MembersInjector(androidInjectorProvider, preferencesHelperProvider, preferencesHelperProvider2, fastingRepositoryProvider, weightRepositoryProvider);
  }

  @Override
  public void injectMembers(StatFastingWeightFragment instance) {
    // Each get() asks its provider for an instance at injection time; whether that is a new or a
    // shared object depends on the provider's scope.
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    StatBaseFragment_MembersInjector.injectPreferencesHelper(instance, preferencesHelperProvider.get());
    injectPreferencesHelper(instance, preferencesHelperProvider2.get());
    injectFastingRepository(instance, fastingRepositoryProvider.get());
    injectWeightRepository(instance, weightRepositoryProvider.get());
  }

  /**
   * Assigns the field directly and can also be called on its own to set just this dependency.
   */
  public static void injectPreferencesHelper(StatFastingWeightFragment instance,
      PreferencesHelper preferencesHelper) {
    instance.preferencesHelper = preferencesHelper;
  }

  public static void injectFastingRepository(StatFastingWeightFragment instance,
      FastingRepository fastingRepository) {
    instance.fastingRepository = fastingRepository;
  }

  public static void injectWeightRepository(StatFastingWeightFragment instance,
      WeightRepository weightRepository) {
    instance.weightRepository = weightRepository;
  }
}
