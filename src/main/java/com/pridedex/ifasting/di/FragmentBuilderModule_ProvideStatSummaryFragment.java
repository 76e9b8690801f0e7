package com.pridedex.ifasting.di;

import com.pridedex.ifasting.di.modules.FragmentModule;
import com.pridedex.ifasting.ui.stat.fragment.StatSummaryFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * This module binds fragments to subcomponents of {@link StatSummaryFragmentSubcomponent}, which
 * provides the implementations of {@link AndroidInjector}.
 *
 * <p>The implementation of {@link AndroidInjector} binds the fragment and then injects its
 * members.
 */
@Module(subcomponents = FragmentBuilderModule_ProvideStatSummaryFragment.StatSummaryFragmentSubcomponent.class)
public abstract class FragmentBuilderModule_ProvideStatSummaryFragment {
    /**
     * This module is never instantiated. The binding below maps StatSummaryFragment.class to its
     * subcomponent factory, which dagger-android looks up when the fragment is injected. A second
     * binding under the same key fails the build.
     */
    private FragmentBuilderModule_ProvideStatSummaryFragment() {}

    /** Provides a {@link AndroidInjector} implementation of this fragment. */
    @Binds
    @IntoMap
    @ClassKey(StatSummaryFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(StatSummaryFragmentSubcomponent.Factory builder);


    /** Subcomponent that provides the injector implementation for {@link StatSummaryFragment}. */
    @Subcomponent(modules = FragmentModule.class)
    public interface StatSummaryFragmentSubcomponent extends AndroidInjector<StatSummaryFragment> {
        /** The factory that creates the subcomponent. */
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<StatSummaryFragment> {}
    }
}
