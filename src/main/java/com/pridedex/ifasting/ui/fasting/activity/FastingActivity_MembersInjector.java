/*
 * Supplies a FastingActivity's dependencies. create stores three providers, and injectMembers
 * fetches one value from each and assigns them superclass first: the Android injector, then
 * BaseActivity's preferences helper, then this activity's repository. injectFastingRepository
 * writes the activity's package-visible field directly, so that field must stay non-private for
 * this assignment to compile.
 */
package com.pridedex.ifasting.ui.fasting.activity;

import com.pridedex.ifasting.data.prefs.PreferencesHelper;
import com.pridedex.ifasting.data.repository.FastingRepository;
import com.pridedex.ifasting.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

public final class FastingActivity_MembersInjector implements MembersInjector<FastingActivity> {
  /**
   * Each provider is queried again on every injectMembers call, so whether instances are shared
   * between activities depends on how they are scoped, not on this class.
   */
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<PreferencesHelper> preferencesHelperProvider;

  private final Provider<FastingRepository> fastingRepositoryProvider;

  public FastingActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<PreferencesHelper> preferencesHelperProvider,
      Provider<FastingRepository> fastingRepositoryProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
    this.fastingRepositoryProvider = fastingRepositoryProvider;
  }

  public static MembersInjector<FastingActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<PreferencesHelper> preferencesHelperProvider,
      Provider<FastingRepository> fastingRepositoryProvider) {
    return new FastingActivity_MembersInjector(androidInjectorProvider, preferencesHelperProvider, fastingRepositoryProvider);
  }

  @Override
  public void injectMembers(FastingActivity instance) {
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    BaseActivity_MembersInjector.injectPreferencesHelper(instance, preferencesHelperProvider.get());
    injectFastingRepository(instance, fastingRepositoryProvider.get());
  }

  /**
   * Static so that code holding a repository instance, rather than a Provider, can set the field
   * without building an injector.
   */
  public static void injectFastingRepository(FastingActivity instance,
      FastingRepository fastingRepository) {
    instance.fastingRepository = fastingRepository;
  }
}
