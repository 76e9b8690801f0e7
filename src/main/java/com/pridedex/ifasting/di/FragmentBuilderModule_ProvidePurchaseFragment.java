package com.pridedex.ifasting.di;

import com.pridedex.ifasting.di.modules.FragmentModule;
import com.pridedex.ifasting.ui.purchase.fragment.PurchaseFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * This module binds fragments to subcomponents of {@link PurchaseFragmentSubcomponent}, which
 * provides the implementations of {@link AndroidInjector}.
 *
 * <p>The implementation of {@link AndroidInjector} binds the fragment and then injects its
 * members.
 */
@Module(subcomponents = FragmentBuilderModule_ProvidePurchaseFragment.PurchaseFragmentSubcomponent.class)
public abstract class FragmentBuilderModule_ProvidePurchaseFragment {
    /**
     * This module is never instantiated. The binding below maps PurchaseFragment.class to its
     * subcomponent factory, which dagger-android looks up when the fragment is injected. A second
     * binding under the same key fails the build.
     */
    private FragmentBuilderModule_ProvidePurchaseFragment() {}

    /** Provides a {@link AndroidInjector} implementation of this fragment. */
    @Binds
    @IntoMap
    @ClassKey(PurchaseFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(PurchaseFragmentSubcomponent.Factory builder);


    /** Subcomponent that provides the injector implementation for {@link PurchaseFragment}. */
    @Subcomponent(modules = FragmentModule.class)
    public interface PurchaseFragmentSubcomponent extends AndroidInjector<PurchaseFragment> {
        /** The factory that creates the subcomponent. */
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<PurchaseFragment> {}
    }
}
