/*
 * Registers the fourteen fragments that Dagger-Android can inject, in the same way as the activity
 * module. Each annotated method makes Dagger generate a module and a subcomponent with
 * FragmentModule installed, and binds the subcomponent's factory into a map keyed by the fragment
 * class. Injecting a fragment looks up its class in that map and runs that factory. Each injection
 * call creates a new subcomponent, so FragmentModule bindings are built for that fragment instance
 * only.
 */
package com.pridedex.ifasting.di;

import com.pridedex.ifasting.di.modules.FragmentModule;
import com.pridedex.ifasting.ui.calendar.fragment.CalendarFragment;
import com.pridedex.ifasting.ui.fasting.fragment.FastingFragment;
import com.pridedex.ifasting.ui.main.fragment.EatingPeriodFragment;
import com.pridedex.ifasting.ui.main.fragment.QuickEditTargetFragment;
import com.pridedex.ifasting.ui.main.fragment.QuickSelectTargetFragment;
import com.pridedex.ifasting.ui.purchase.fragment.PurchaseFragment;
import com.pridedex.ifasting.ui.settings.SettingsFragment;
import com.pridedex.ifasting.ui.stat.fragment.StatBodyMassIndexFragment;
import com.pridedex.ifasting.ui.stat.fragment.StatFastingWeightFragment;
import com.pridedex.ifasting.ui.stat.fragment.StatGeneralFastsFragment;
import com.pridedex.ifasting.ui.stat.fragment.StatRecentFastsFragment;
import com.pridedex.ifasting.ui.stat.fragment.StatSummaryFragment;
import com.pridedex.ifasting.ui.stat.fragment.StatWeightFragment;
import com.pridedex.ifasting.ui.weight.fragment.WeightFragment;

import dagger.Module;
import dagger.android.ContributesAndroidInjector;

@Module
public abstract class FragmentBuilderModule {
    /**
     * Only the return type selects the fragment; the method name is used just to name the
     * generated module.
     */
    @ContributesAndroidInjector(modules = {FragmentModule.class})
    abstract EatingPeriodFragment provideEatingPeriodFragment();
    @ContributesAndroidInjector(modules = {FragmentModule.class})
    abstract QuickSelectTargetFragment provideQuickSelectTargetFragment();
    /**
     * The method name does not follow the pattern of the return type, so the generated module is
     * named after provideEditQuickTargetFragment, not after QuickEditTargetFragment.
     */
    @ContributesAndroidInjector(modules = {FragmentModule.class})
    abstract QuickEditTargetFragment provideEditQuickTargetFragment();
    @ContributesAndroidInjector(modules = {FragmentModule.class})
    abstract CalendarFragment provideCalendarFragment();
    @ContributesAndroidInjector(modules = {FragmentModule.class})
    abstract FastingFragment provideFastingFragment();
    /**
     * The stat fragments are each registered separately; a fragment class left off this list has
     * no injector, and injecting it throws at runtime.
     */
    @ContributesAndroidInjector(modules = {FragmentModule.class})
    abstract StatSummaryFragment provideStatSummaryFragment();
    @ContributesAndroidInjector(modules = {FragmentModule.class})
    abstract StatRecentFastsFragment provideStatRecentFastsFragment();
    @ContributesAndroidInjector(modules = {FragmentModule.class})
    abstract StatFastingWeightFragment provideStatFastingWeightFragment();
    @ContributesAndroidInjector(modules = {FragmentModule.class})
    abstract StatWeightFragment provideStatWeightFragment();
    @ContributesAndroidInjector(modules = {FragmentModule.class})
    abstract StatGeneralFastsFragment provideStatGeneralFastsFragment();
    @ContributesAndroidInjector(modules = {FragmentModule.class})
    abstract StatBodyMassIndexFragment provideStatBodyMassIndexFragment();
    /**
     * The method's body is never called, and the abstract method needs no implementation, because
     * Dagger reads only the annotation, the return type and the modules list.
     */
    @ContributesAndroidInjector(modules = {FragmentModule.class})
    abstract SettingsFragment provideSettingsFragment();
    @ContributesAndroidInjector(modules = {FragmentModule.class})
    abstract PurchaseFragment providePurchaseFragment();
    /**
     * A new fragment that needs injection must get a similar method here, with FragmentModule or
     * another module that supplies its dependencies.
     */
    @ContributesAndroidInjector(modules = {FragmentModule.class})
    abstract WeightFragment provideWeightFragment();
}
