/*
 * Root Dagger component for the application, scoped with @AppScope so that bindings carrying the
 * same scope, such as the repositories in DataModule, are created once per component instance.
 * AndroidInjectionModule and the builder modules supply the injection for activities and
 * fragments.
 */
package com.pridedex.ifasting.di.components;

import com.pridedex.ifasting.IntermittentFastingApplication;
import com.pridedex.ifasting.di.ActivityBuilderModule;
import com.pridedex.ifasting.di.FragmentBuilderModule;
import com.pridedex.ifasting.di.modules.ApplicationModule;
import com.pridedex.ifasting.di.modules.DataModule;
import com.pridedex.ifasting.di.scopes.AppScope;

import dagger.Component;
import dagger.android.AndroidInjectionModule;
import dagger.android.AndroidInjector;

/**
 * Application-wide Dagger component that injects {@link IntermittentFastingApplication}.
 */
@AppScope
@Component(modules = { AndroidInjectionModule.class, ApplicationModule.class, DataModule.class,
        ActivityBuilderModule.class, FragmentBuilderModule.class})
public interface ApplicationComponent extends AndroidInjector<IntermittentFastingApplication> {

    // The inherited create method takes the IntermittentFastingApplication instance and binds it
    // into the graph, which is how ApplicationModule can ask for it as a parameter.
    @Component.Factory
    interface Factory extends AndroidInjector.Factory<IntermittentFastingApplication> {
    }
}
