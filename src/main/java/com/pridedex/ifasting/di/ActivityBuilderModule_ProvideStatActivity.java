package com.pridedex.ifasting.di;

import com.pridedex.ifasting.di.modules.ActivityModule;
import com.pridedex.ifasting.ui.stat.activity.StatActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * This module binds activities to subcomponents of {@link StatActivitySubcomponent}, which
 * provides the implementations of {@link AndroidInjector}.
 *
 * <p>The implementation of {@link AndroidInjector} binds the activity and then injects its members.
 */
@Module(subcomponents = ActivityBuilderModule_ProvideStatActivity.StatActivitySubcomponent.class)
public abstract class ActivityBuilderModule_ProvideStatActivity {
    /**
     * This module is never instantiated. StatActivity.class keys the factory below, and each
     * injection of a StatActivity builds a new subcomponent with ActivityModule. Repeating the key
     * in another binding fails the build.
     */
    private ActivityBuilderModule_ProvideStatActivity() {}

    /** Provides a {@link AndroidInjector} implementation of this activity. */
    @Binds
    @IntoMap
    @ClassKey(StatActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(StatActivitySubcomponent.Factory builder);


    /** Subcomponent that provides the injector implementation for {@link StatActivity}. */
    @Subcomponent(modules = ActivityModule.class)
    public interface StatActivitySubcomponent extends AndroidInjector<StatActivity> {
        /** The factory that creates the subcomponent. */
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<StatActivity> {}
    }
}
