/*
 * Provider for Context that, on each get(), fetches the application from its provider and passes
 * it through ApplicationModule.provideContext, failing if the module returns null.
 */
package com.pridedex.ifasting.di.modules;

import android.content.Context;

import com.pridedex.ifasting.IntermittentFastingApplication;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideContextFactory implements Factory<Context> {
  /**
   * Module instance whose provideContext is called on every get().
   */
  private final ApplicationModule module;

  /**
   * Supplies the application again on each get(); this factory stores no result of its own.
   */
  private final Provider<IntermittentFastingApplication> applicationProvider;

  public ApplicationModule_ProvideContextFactory(ApplicationModule module,
      Provider<IntermittentFastingApplication> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Context get() {
    // Not cached, so each call re-invokes the module. Because that method returns its argument,
    // the result is always the current application instance.
    return provideContext(module, applicationProvider.get());
  }

  public static ApplicationModule_ProvideContextFactory create(ApplicationModule module,
      Provider<IntermittentFastingApplication> applicationProvider) {
    return new ApplicationModule_ProvideContextFactory(module, applicationProvider);
  }

  public static Context provideContext(ApplicationModule instance,
      IntermittentFastingApplication application) {
    // Preconditions.checkNotNull throws NullPointerException with this message if the module
    // returns null, because the provider method is not marked @Nullable.
    return Preconditions.checkNotNull(instance.provideContext(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}
