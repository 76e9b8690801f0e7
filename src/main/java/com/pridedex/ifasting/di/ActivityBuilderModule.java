/*
 * Registers the nine activities that Dagger-Android can inject. Each annotated method makes Dagger
 * generate a subcomponent for its activity with ActivityModule installed, and binds that
 * subcomponent's factory into a map keyed by the activity class. At runtime, injecting an activity
 * looks up its class in that map.
 */
package com.pridedex.ifasting.di;

import com.pridedex.ifasting.di.modules.ActivityModule;
import com.pridedex.ifasting.ui.calendar.activity.CalendarActivity;
import com.pridedex.ifasting.ui.fasting.activity.FastingActivity;
import com.pridedex.ifasting.ui.info.FastingInfoActivity;
import com.pridedex.ifasting.ui.main.MainActivity;
import com.pridedex.ifasting.ui.purchase.activity.PurchaseActivity;
import com.pridedex.ifasting.ui.result.ResultActivity;
import com.pridedex.ifasting.ui.settings.SettingsActivity;
import com.pridedex.ifasting.ui.stat.activity.StatActivity;
import com.pridedex.ifasting.ui.weight.activity.WeightActivity;

import dagger.Module;
import dagger.android.ContributesAndroidInjector;

@Module
public abstract class ActivityBuilderModule {
    /**
     * An activity without a matching method here has no map entry, and injecting it fails at
     * runtime.
     */
    @ContributesAndroidInjector(modules = {ActivityModule.class})
    abstract MainActivity provideMainActivity();

    @ContributesAndroidInjector(modules = {ActivityModule.class})
    abstract FastingActivity provideFastingActivity();

    @ContributesAndroidInjector(modules = {ActivityModule.class})
    abstract StatActivity provideStatActivity();

    @ContributesAndroidInjector(modules = {ActivityModule.class})
    abstract CalendarActivity provideCalendarActivity();
    /**
     * The methods are never called; only their return type and the modules list matter to Dagger.
     */
    @ContributesAndroidInjector(modules = {ActivityModule.class})
    abstract SettingsActivity provideSettingsActivity();
    @ContributesAndroidInjector(modules = {ActivityModule.class})
    abstract FastingInfoActivity provideFastingInfoActivity();
    @ContributesAndroidInjector(modules = {ActivityModule.class})
    abstract PurchaseActivity providePurchaseActivity();
    @ContributesAndroidInjector(modules = {ActivityModule.class})
    abstract WeightActivity provideWeightActivity();
    @ContributesAndroidInjector(modules = {ActivityModule.class})
    abstract ResultActivity provideResultActivity();
}
