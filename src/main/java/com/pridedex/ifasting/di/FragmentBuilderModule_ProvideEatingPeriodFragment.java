package com.pridedex.ifasting.di;

import com.pridedex.ifasting.di.modules.FragmentModule;
import com.pridedex.ifasting.ui.main.fragment.EatingPeriodFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * This module binds fragments to subcomponents of {@link EatingPeriodFragmentSubcomponent}, which
 * provides the implementations of {@link AndroidInjector}.
 *
 * <p>The implementation of {@link AndroidInjector} binds the fragment and then injects its
 * members.
 */
@Module(subcomponents = FragmentBuilderModule_ProvideEatingPeriodFragment.EatingPeriodFragmentSubcomponent.class)
public abstract class FragmentBuilderModule_ProvideEatingPeriodFragment {
    /**
     * The private constructor blocks instances. EatingPeriodFragment.class keys the factory below
     * in the injector map, and each injection of that fragment creates a fresh subcomponent from
     * FragmentModule. Binding that key twice fails the build.
     */
    private FragmentBuilderModule_ProvideEatingPeriodFragment() {}

    /** Provides a {@link AndroidInjector} implementation of this fragment. */
    @Binds
    @IntoMap
    @ClassKey(EatingPeriodFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(EatingPeriodFragmentSubcomponent.Factory builder);


    /** Subcomponent that provides the injector implementation for {@link EatingPeriodFragment}. */
    @Subcomponent(modules = FragmentModule.class)
    public interface EatingPeriodFragmentSubcomponent extends AndroidInjector<EatingPeriodFragment> {
        /** The factory that creates the subcomponent. */
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<EatingPeriodFragment> {}
    }
}
