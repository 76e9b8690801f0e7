package com.pridedex.ifasting.di.modules;

import com.pridedex.ifasting.data.repository.WeightRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DataModule_ProvideWeightRepositoryFactory implements Factory<WeightRepository> {
  private final DataModule module;

  public DataModule_ProvideWeightRepositoryFactory(DataModule module) {
    this.module = module;
  }

  @Override
  public WeightRepository get() {
    return provideWeightRepository(module);
  }

  public static DataModule_ProvideWeightRepositoryFactory create(DataModule module) {
    return new DataModule_ProvideWeightRepositoryFactory(module);
  }

  /**
   * Usable directly without a factory instance, and applies the same null check.
   */
  public static WeightRepository provideWeightRepository(DataModule instance) {
    return Preconditions.checkNotNull(instance.provideWeightRepository(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
