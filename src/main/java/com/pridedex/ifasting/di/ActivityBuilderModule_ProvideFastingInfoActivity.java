package com.pridedex.ifasting.di;

import com.pridedex.ifasting.di.modules.ActivityModule;
import com.pridedex.ifasting.ui.info.FastingInfoActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * This module binds activities to subcomponents of {@link FastingInfoActivitySubcomponent}, which
 * provides the implementations of {@link AndroidInjector}.
 *
 * <p>The implementation of {@link AndroidInjector} binds the activity and then injects its members.
 */
@Module(subcomponents = ActivityBuilderModule_ProvideFastingInfoActivity.FastingInfoActivitySubcomponent.class)
public abstract class ActivityBuilderModule_ProvideFastingInfoActivity {
    /**
     * The private constructor blocks instances. The binding below maps FastingInfoActivity.class
     * to its subcomponent factory, and dagger-android looks up that map entry each time the
     * activity is injected. Two bindings under one key fail the build.
     */
    private ActivityBuilderModule_ProvideFastingInfoActivity() {}

    /** Provides a {@link AndroidInjector} implementation of this activity. */
    @Binds
    @IntoMap
    @ClassKey(FastingInfoActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(FastingInfoActivitySubcomponent.Factory builder);


    /** Subcomponent that provides the injector implementation for {@link FastingInfoActivity}. */
    @Subcomponent(modules = ActivityModule.class)
    public interface FastingInfoActivitySubcomponent extends AndroidInjector<FastingInfoActivity> {
        /** The factory that creates the subcomponent. */
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<FastingInfoActivity> {}
    }
}
