package com.pridedex.ifasting.di;

import com.pridedex.ifasting.di.modules.ActivityModule;
import com.pridedex.ifasting.ui.result.ResultActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * This module binds activities to subcomponents of {@link ResultActivitySubcomponent}, which
 * provides the implementations of {@link AndroidInjector}.
 *
 * <p>The implementation of {@link AndroidInjector} binds the activity and then injects its members.
 */
@Module(subcomponents = ActivityBuilderModule_ProvideResultActivity.ResultActivitySubcomponent.class)
public abstract class ActivityBuilderModule_ProvideResultActivity {
    /**
     * The private constructor keeps this module from being instantiated. The binding files the
     * factory under ResultActivity.class, and each injection of that activity creates its own
     * subcomponent. A duplicate key fails the build.
     */
    private ActivityBuilderModule_ProvideResultActivity() {}

    /** Provides a {@link AndroidInjector} implementation of this activity. */
    @Binds
    @IntoMap
    @ClassKey(ResultActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ResultActivitySubcomponent.Factory builder);


    /** Subcomponent that provides the injector implementation for {@link ResultActivity}. */
    @Subcomponent(modules = ActivityModule.class)
    public interface ResultActivitySubcomponent extends AndroidInjector<ResultActivity> {
        /** The factory that creates the subcomponent. */
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<ResultActivity> {}
    }
}
