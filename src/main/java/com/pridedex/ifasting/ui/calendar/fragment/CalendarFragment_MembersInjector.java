/*
 * Fills in a CalendarFragment's injected members. injectMembers first sets the base fragment's
 * Android injector, then the FastingRepository. Each value is taken from its Provider at the
 * moment of that call; the constructor and create only store the two providers.
 */
package com.pridedex.ifasting.ui.calendar.fragment;

import com.pridedex.ifasting.data.repository.FastingRepository;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class CalendarFragment_MembersInjector implements MembersInjector<CalendarFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<FastingRepository> fastingRepositoryProvider;

  public CalendarFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<FastingRepository> fastingRepositoryProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.fastingRepositoryProvider = fastingRepositoryProvider;
  }

  public static MembersInjector<CalendarFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<FastingRepository> fastingRepositoryProvider) {
    return new CalendarFragment_MembersInjector(androidInjectorProvider, fastingRepositoryProvider);
  }

  @Override
  public void injectMembers(CalendarFragment instance) {
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectFastingRepository(instance, fastingRepositoryProvider.get());
  }

  /**
   * Writes directly to the fragment's package-private field, which works only because both classes
   * share a package.
   */
  public static void injectFastingRepository(CalendarFragment instance,
      FastingRepository fastingRepository) {
    instance.fastingRepository = fastingRepository;
  }
}
