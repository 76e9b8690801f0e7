/*
 * Binds Context to the application instance given to the component factory, so every Context
 * request receives the application.
 */
package com.pridedex.ifasting.di.modules;

import android.content.Context;

import com.pridedex.ifasting.IntermittentFastingApplication;

import dagger.Module;
import dagger.Provides;

@Module
public class ApplicationModule {

    @Provides
    Context provideContext(IntermittentFastingApplication application) {
        return application;
    }
}
