package com.pridedex.ifasting.di;

import com.pridedex.ifasting.di.modules.ActivityModule;
import com.pridedex.ifasting.ui.purchase.activity.PurchaseActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * This module binds activities to subcomponents of {@link PurchaseActivitySubcomponent}, which
 * provides the implementations of {@link AndroidInjector}.
 *
 * <p>The implementation of {@link AndroidInjector} binds the activity and then injects its members.
 */
@Module(subcomponents = ActivityBuilderModule_ProvidePurchaseActivity.PurchaseActivitySubcomponent.class)
public abstract class ActivityBuilderModule_ProvidePurchaseActivity {
    /**
     * Dagger only reads the abstract binding, so there are no instances. PurchaseActivity.class
     * keys the subcomponent factory in the injector map used during injection. A duplicate binding
     * for that key fails the build.
     */
    private ActivityBuilderModule_ProvidePurchaseActivity() {}

    /** Provides a {@link AndroidInjector} implementation of this activity. */
    @Binds
    @IntoMap
    @ClassKey(PurchaseActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(PurchaseActivitySubcomponent.Factory builder);


    /** Subcomponent that provides the injector implementation for {@link PurchaseActivity}. */
    @Subcomponent(modules = ActivityModule.class)
    public interface PurchaseActivitySubcomponent extends AndroidInjector<PurchaseActivity> {
        /** The factory that creates the subcomponent. */
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<PurchaseActivity> {}
    }
}
