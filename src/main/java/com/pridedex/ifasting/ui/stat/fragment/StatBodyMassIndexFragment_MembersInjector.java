/*
 * Fills the three injected fields of a StatBodyMassIndexFragment from providers, in this order:
 * the Android injector through DaggerFragment_MembersInjector, then preferencesHelper, then
 * weightRepository. create and the constructor only store the providers; values are taken from
 * them each time injectMembers runs. The static inject methods write the fragment's
 * package-private fields directly, which compiles only because both classes share this package.
 */
package com.pridedex.ifasting.ui.stat.fragment;

import com.pridedex.ifasting.data.prefs.PreferencesHelper;
import com.pridedex.ifasting.data.repository.WeightRepository;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class StatBodyMassIndexFragment_MembersInjector implements MembersInjector<StatBodyMassIndexFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<PreferencesHelper> preferencesHelperProvider;

  private final Provider<WeightRepository> weightRepositoryProvider;

  public StatBodyMassIndexFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<PreferencesHelper> preferencesHelperProvider,
      Provider<WeightRepository> weightRepositoryProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
    this.weightRepositoryProvider = weightRepositoryProvider;
  }

  public static MembersInjector<StatBodyMassIndexFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<PreferencesHelper> preferencesHelperProvider,
      Provider<WeightRepository> weightRepositoryProvider) {
    return new StatBodyMassIndexFragment_MembersInjector(
        androidInjectorProvider, preferencesHelperProvider, weightRepositoryProvider);
  }

  @Override
  public void injectMembers(StatBodyMassIndexFragment instance) {
    // Provider.get is called on every injection, so whether each fragment receives a shared
    // instance or a fresh one depends on how the provider is bound.
    DaggerFragment_MembersInjector.injectAndroidInjector(
        instance, androidInjectorProvider.get());
    injectPreferencesHelper(instance, preferencesHelperProvider.get());
    injectWeightRepository(instance, weightRepositoryProvider.get());
  }

  public static void injectPreferencesHelper(
      StatBodyMassIndexFragment instance, PreferencesHelper preferencesHelper) {
    // A direct field write; the fragment field must stay non-private for this to compile.
    instance.preferencesHelper = preferencesHelper;
  }

  public static void injectWeightRepository(
      StatBodyMassIndexFragment instance, WeightRepository weightRepository) {
    instance.weightRepository = weightRepository;
  }
}
