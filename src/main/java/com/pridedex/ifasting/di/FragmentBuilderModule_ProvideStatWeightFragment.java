package com.pridedex.ifasting.di;

import com.pridedex.ifasting.di.modules.FragmentModule;
import com.pridedex.ifasting.ui.stat.fragment.StatWeightFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * This module binds fragments to subcomponents of {@link StatWeightFragmentSubcomponent}, which
 * provides the implementations of {@link AndroidInjector}.
 *
 * <p>The implementation of {@link AndroidInjector} binds the fragment and then injects its
 * members.
 */
@Module(subcomponents = FragmentBuilderModule_ProvideStatWeightFragment.StatWeightFragmentSubcomponent.class)
public abstract class FragmentBuilderModule_ProvideStatWeightFragment {
    /**
     * This module is never instantiated. The binding below maps StatWeightFragment.class to its
     * subcomponent factory, which dagger-android looks up when the fragment is injected. A second
     * binding under the same key fails the build.
     */
    private FragmentBuilderModule_ProvideStatWeightFragment() {}

    /** Provides a {@link AndroidInjector} implementation of this fragment. */
    @Binds
    @IntoMap
    @ClassKey(StatWeightFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(StatWeightFragmentSubcomponent.Factory builder);


    /** Subcomponent that provides the injector implementation for {@link StatWeightFragment}. */
    @Subcomponent(modules = FragmentModule.class)
    public interface StatWeightFragmentSubcomponent extends AndroidInjector<StatWeightFragment> {
        /** The factory that creates the subcomponent. */
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<StatWeightFragment> {}
    }
}
