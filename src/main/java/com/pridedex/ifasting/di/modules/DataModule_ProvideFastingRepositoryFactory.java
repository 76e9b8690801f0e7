/*
 * Provider for FastingRepository. Each get() calls DataModule.provideFastingRepository, which
 * builds a new FastingRepositoryImpl, and throws NullPointerException if the result is null. No
 * caching happens here, so the single instance from @AppScope is not enforced by this class.
 */
package com.pridedex.ifasting.di.modules;

import com.pridedex.ifasting.data.repository.FastingRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DataModule_ProvideFastingRepositoryFactory implements Factory<FastingRepository> {
  private final DataModule module;

  public DataModule_ProvideFastingRepositoryFactory(DataModule module) {
    this.module = module;
  }

  @Override
  public FastingRepository get() {
    return provideFastingRepository(module);
  }

  public static DataModule_ProvideFastingRepositoryFactory create(DataModule module) {
    return new DataModule_ProvideFastingRepositoryFactory(module);
  }

  /**
   * Static form that lets callers run the module method and its null check without creating a
   * factory.
   */
  public static FastingRepository provideFastingRepository(DataModule instance) {
    return Preconditions.checkNotNull(instance.provideFastingRepository(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
