package com.pridedex.ifasting.di;

import com.pridedex.ifasting.di.modules.FragmentModule;
import com.pridedex.ifasting.ui.main.fragment.QuickSelectTargetFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * This module binds fragments to subcomponents of {@link QuickSelectTargetFragmentSubcomponent}, which
 * provides the implementations of {@link AndroidInjector}.
 *
 * <p>The implementation of {@link AndroidInjector} binds the fragment and then injects its
 * members.
 */
@Module(subcomponents = FragmentBuilderModule_ProvideQuickSelectTargetFragment.QuickSelectTargetFragmentSubcomponent.class)
public abstract class FragmentBuilderModule_ProvideQuickSelectTargetFragment {
    /**
     * This module is never instantiated. The binding below maps QuickSelectTargetFragment.class to its
     * subcomponent factory, which dagger-android looks up when the fragment is injected. A second
     * binding under the same key fails the build.
     */
    private FragmentBuilderModule_ProvideQuickSelectTargetFragment() {}

    /** Provides a {@link AndroidInjector} implementation of this fragment. */
    @Binds
    @IntoMap
    @ClassKey(QuickSelectTargetFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(QuickSelectTargetFragmentSubcomponent.Factory builder);


    /** Subcomponent that provides the injector implementation for {@link QuickSelectTargetFragment}. */
    @Subcomponent(modules = FragmentModule.class)
    public interface QuickSelectTargetFragmentSubcomponent extends AndroidInjector<QuickSelectTargetFragment> {
        /** The factory that creates the subcomponent. */
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<QuickSelectTargetFragment> {}
    }
}
