package com.pridedex.ifasting.di;

import com.pridedex.ifasting.di.modules.ActivityModule;
import com.pridedex.ifasting.ui.weight.activity.WeightActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * This module binds activities to subcomponents of {@link WeightActivitySubcomponent}, which
 * provides the implementations of {@link AndroidInjector}.
 *
 * <p>The implementation of {@link AndroidInjector} binds the activity and then injects its members.
 */
@Module(subcomponents = ActivityBuilderModule_ProvideWeightActivity.WeightActivitySubcomponent.class)
public abstract class ActivityBuilderModule_ProvideWeightActivity {
    /**
     * Dagger reads only the abstract binding. It maps WeightActivity.class to the subcomponent
     * factory that dagger-android looks up at injection time. Each injection gets a fresh
     * subcomponent, and a duplicate key fails the build.
     */
    private ActivityBuilderModule_ProvideWeightActivity() {}

    /** Provides a {@link AndroidInjector} implementation of this activity. */
    @Binds
    @IntoMap
    @ClassKey(WeightActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(WeightActivitySubcomponent.Factory builder);


    /** Subcomponent that provides the injector implementation for {@link WeightActivity}. */
    @Subcomponent(modules = ActivityModule.class)
    public interface WeightActivitySubcomponent extends AndroidInjector<WeightActivity> {
        /** The factory that creates the subcomponent. */
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<WeightActivity> {}
    }
}
