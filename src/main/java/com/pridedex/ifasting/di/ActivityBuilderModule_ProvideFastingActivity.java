package com.pridedex.ifasting.di;

import com.pridedex.ifasting.di.modules.ActivityModule;
import com.pridedex.ifasting.ui.fasting.activity.FastingActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * This module binds activities to subcomponents of {@link FastingActivitySubcomponent}, which
 * provides the implementations of {@link AndroidInjector}.
 *
 * <p>The implementation of {@link AndroidInjector} binds the activity and then injects its members.
 */
@Module(subcomponents = ActivityBuilderModule_ProvideFastingActivity.FastingActivitySubcomponent.class)
public abstract class ActivityBuilderModule_ProvideFastingActivity {
    /**
     * No instances are made. Dagger reads the abstract binding, which files the factory under the
     * key FastingActivity.class. Injecting a FastingActivity then creates a fresh subcomponent
     * with ActivityModule. Binding that key twice fails the build.
     */
    private ActivityBuilderModule_ProvideFastingActivity() {}

    /** Provides a {@link AndroidInjector} implementation of this activity. */
    @Binds
    @IntoMap
    @ClassKey(FastingActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(FastingActivitySubcomponent.Factory builder);


    /** Subcomponent that provides the injector implementation for {@link FastingActivity}. */
    @Subcomponent(modules = ActivityModule.class)
    public interface FastingActivitySubcomponent extends AndroidInjector<FastingActivity> {
        /** The factory that creates the subcomponent. */
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<FastingActivity> {}
    }
}
