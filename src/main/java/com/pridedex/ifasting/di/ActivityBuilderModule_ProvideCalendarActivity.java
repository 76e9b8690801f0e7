package com.pridedex.ifasting.di;

import com.pridedex.ifasting.di.modules.ActivityModule;
import com.pridedex.ifasting.ui.calendar.activity.CalendarActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * This module binds activities to subcomponents of {@link CalendarActivitySubcomponent}, which
 * provides the implementations of {@link AndroidInjector}.
 *
 * <p>The implementation of {@link AndroidInjector} binds the activity and then injects its members.
 */
@Module(subcomponents = ActivityBuilderModule_ProvideCalendarActivity.CalendarActivitySubcomponent.class)
public abstract class ActivityBuilderModule_ProvideCalendarActivity {
    /**
     * This module is never instantiated. The binding below puts the subcomponent factory into the
     * injector map under CalendarActivity.class, and dagger-android reads that map when the
     * activity is injected. A second binding for the same key fails the build.
     */
    private ActivityBuilderModule_ProvideCalendarActivity() {}

    /** Provides a {@link AndroidInjector} implementation of this activity. */
    @Binds
    @IntoMap
    @ClassKey(CalendarActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(CalendarActivitySubcomponent.Factory builder);


    /** Subcomponent that provides the injector implementation for {@link CalendarActivity}. */
    @Subcomponent(modules = ActivityModule.class)
    public interface CalendarActivitySubcomponent extends AndroidInjector<CalendarActivity> {
        /** The factory that creates the subcomponent. */
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<CalendarActivity> {}
    }
}
