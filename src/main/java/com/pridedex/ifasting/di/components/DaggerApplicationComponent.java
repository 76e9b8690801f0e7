/*
 * Builds the dependency graph for the fasting app: a single application-level component gives each
 * activity and fragment a small per-screen injector that fills its fields. The static factory
 * makes the component from the application object, and initialize sets up one provider per screen
 * type plus two cached repository providers. Injecting the application gives it a dispatching
 * injector, whose map keys every activity and fragment class to the provider of that screen's
 * subcomponent factory. Each screen is later routed through that map to its own subcomponent.
 * Subcomponents share the component's repositories and context, but they build a new
 * PreferencesHelper for every field they fill.
 */
package com.pridedex.ifasting.di.components;

import android.content.Context;

import com.pridedex.ifasting.IntermittentFastingApplication;
import com.pridedex.ifasting.data.prefs.PreferencesHelper;
import com.pridedex.ifasting.data.repository.FastingRepository;
import com.pridedex.ifasting.data.repository.WeightRepository;
import com.pridedex.ifasting.di.ActivityBuilderModule_ProvideCalendarActivity;
import com.pridedex.ifasting.di.ActivityBuilderModule_ProvideFastingActivity;
import com.pridedex.ifasting.di.ActivityBuilderModule_ProvideFastingInfoActivity;
import com.pridedex.ifasting.di.ActivityBuilderModule_ProvideMainActivity;
import com.pridedex.ifasting.di.ActivityBuilderModule_ProvidePurchaseActivity;
import com.pridedex.ifasting.di.ActivityBuilderModule_ProvideResultActivity;
import com.pridedex.ifasting.di.ActivityBuilderModule_ProvideSettingsActivity;
import com.pridedex.ifasting.di.ActivityBuilderModule_ProvideStatActivity;
import com.pridedex.ifasting.di.ActivityBuilderModule_ProvideWeightActivity;
import com.pridedex.ifasting.di.FragmentBuilderModule_ProvideCalendarFragment;
import com.pridedex.ifasting.di.FragmentBuilderModule_ProvideEatingPeriodFragment;
import com.pridedex.ifasting.di.FragmentBuilderModule_ProvideEditQuickTargetFragment;
import com.pridedex.ifasting.di.FragmentBuilderModule_ProvideFastingFragment;
import com.pridedex.ifasting.di.FragmentBuilderModule_ProvidePurchaseFragment;
import com.pridedex.ifasting.di.FragmentBuilderModule_ProvideQuickSelectTargetFragment;
import com.pridedex.ifasting.di.FragmentBuilderModule_ProvideSettingsFragment;
import com.pridedex.ifasting.di.FragmentBuilderModule_ProvideStatBodyMassIndexFragment;
import com.pridedex.ifasting.di.FragmentBuilderModule_ProvideStatFastingWeightFragment;
import com.pridedex.ifasting.di.FragmentBuilderModule_ProvideStatGeneralFastsFragment;
import com.pridedex.ifasting.di.FragmentBuilderModule_ProvideStatRecentFastsFragment;
import com.pridedex.ifasting.di.FragmentBuilderModule_ProvideStatSummaryFragment;
import com.pridedex.ifasting.di.FragmentBuilderModule_ProvideStatWeightFragment;
import com.pridedex.ifasting.di.FragmentBuilderModule_ProvideWeightFragment;
import com.pridedex.ifasting.di.modules.ApplicationModule;
import com.pridedex.ifasting.di.modules.ApplicationModule_ProvideContextFactory;
import com.pridedex.ifasting.di.modules.DataModule;
import com.pridedex.ifasting.di.modules.DataModule_ProvideFastingRepositoryFactory;
import com.pridedex.ifasting.di.modules.DataModule_ProvideWeightRepositoryFactory;
import com.pridedex.ifasting.ui.base.BaseActivity_MembersInjector;
import com.pridedex.ifasting.ui.base.DaggerBottomSheetDialogFragment_MembersInjector;
import com.pridedex.ifasting.ui.base.DaggerPreferenceFragmentCompat_MembersInjector;
import com.pridedex.ifasting.ui.calendar.activity.CalendarActivity;
import com.pridedex.ifasting.ui.calendar.fragment.CalendarFragment;
import com.pridedex.ifasting.ui.calendar.fragment.CalendarFragment_MembersInjector;
import com.pridedex.ifasting.ui.fasting.activity.FastingActivity;
import com.pridedex.ifasting.ui.fasting.activity.FastingActivity_MembersInjector;
import com.pridedex.ifasting.ui.fasting.fragment.FastingFragment;
import com.pridedex.ifasting.ui.info.FastingInfoActivity;
import com.pridedex.ifasting.ui.main.MainActivity;
import com.pridedex.ifasting.ui.main.MainActivity_MembersInjector;
import com.pridedex.ifasting.ui.main.fragment.EatingPeriodFragment;
import com.pridedex.ifasting.ui.main.fragment.EatingPeriodFragment_MembersInjector;
import com.pridedex.ifasting.ui.main.fragment.QuickEditTargetFragment;
import com.pridedex.ifasting.ui.main.fragment.QuickEditTargetFragment_MembersInjector;
import com.pridedex.ifasting.ui.main.fragment.QuickSelectTargetFragment;
import com.pridedex.ifasting.ui.main.fragment.QuickSelectTargetFragment_MembersInjector;
import com.pridedex.ifasting.ui.purchase.activity.PurchaseActivity;
import com.pridedex.ifasting.ui.purchase.activity.PurchaseActivity_MembersInjector;
import com.pridedex.ifasting.ui.purchase.fragment.PurchaseFragment;
import com.pridedex.ifasting.ui.result.ResultActivity;
import com.pridedex.ifasting.ui.result.ResultActivity_MembersInjector;
import com.pridedex.ifasting.ui.settings.SettingsActivity;
import com.pridedex.ifasting.ui.settings.SettingsActivity_MembersInjector;
import com.pridedex.ifasting.ui.settings.SettingsFragment;
import com.pridedex.ifasting.ui.settings.SettingsFragment_MembersInjector;
import com.pridedex.ifasting.ui.stat.activity.StatActivity;
import com.pridedex.ifasting.ui.stat.activity.StatActivity_MembersInjector;
import com.pridedex.ifasting.ui.stat.fragment.StatBaseFragment_MembersInjector;
import com.pridedex.ifasting.ui.stat.fragment.StatBodyMassIndexFragment;
import com.pridedex.ifasting.ui.stat.fragment.StatBodyMassIndexFragment_MembersInjector;
import com.pridedex.ifasting.ui.stat.fragment.StatFastingWeightFragment;
import com.pridedex.ifasting.ui.stat.fragment.StatFastingWeightFragment_MembersInjector;
import com.pridedex.ifasting.ui.stat.fragment.StatGeneralFastsFragment;
import com.pridedex.ifasting.ui.stat.fragment.StatGeneralFastsFragment_MembersInjector;
import com.pridedex.ifasting.ui.stat.fragment.StatRecentFastsFragment;
import com.pridedex.ifasting.ui.stat.fragment.StatRecentFastsFragment_MembersInjector;
import com.pridedex.ifasting.ui.stat.fragment.StatSummaryFragment;
import com.pridedex.ifasting.ui.stat.fragment.StatSummaryFragment_MembersInjector;
import com.pridedex.ifasting.ui.stat.fragment.StatWeightFragment;
import com.pridedex.ifasting.ui.stat.fragment.StatWeightFragment_MembersInjector;
import com.pridedex.ifasting.ui.weight.activity.WeightActivity;
import com.pridedex.ifasting.ui.weight.activity.WeightActivity_MembersInjector;
import com.pridedex.ifasting.ui.weight.fragment.WeightFragment;
import com.pridedex.ifasting.ui.weight.fragment.WeightFragment_MembersInjector;

import dagger.android.AndroidInjector;
import dagger.android.DaggerApplication_MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

public final class DaggerApplicationComponent implements ApplicationComponent {
  /**
   * Stored only so context() can pass it to the module's context method on each request. The
   * DataModule, by contrast, is used up inside initialize and is not kept as a field.
   */
  private final ApplicationModule applicationModule;

  /**
   * The object passed to the factory's create, already checked for null there. context() derives
   * from it the Context that every PreferencesHelper in the subcomponents is built with.
   */
  private final IntermittentFastingApplication application;

  /**
   * First of nine activity provider fields. Each is assigned once in initialize and stays null
   * until then. The map builder reads them when it runs, not when the component is built, so they
   * must be set before any injection takes place.
   */
  private Provider<ActivityBuilderModule_ProvideMainActivity.MainActivitySubcomponent.Factory> mainActivitySubcomponentFactoryProvider;

  private Provider<ActivityBuilderModule_ProvideResultActivity.ResultActivitySubcomponent.Factory> resultActivitySubcomponentFactoryProvider;

  private Provider<ActivityBuilderModule_ProvideFastingActivity.FastingActivitySubcomponent.Factory> fastingActivitySubcomponentFactoryProvider;

  private Provider<ActivityBuilderModule_ProvideWeightActivity.WeightActivitySubcomponent.Factory> weightActivitySubcomponentFactoryProvider;

  private Provider<ActivityBuilderModule_ProvideSettingsActivity.SettingsActivitySubcomponent.Factory> settingsActivitySubcomponentFactoryProvider;

  private Provider<ActivityBuilderModule_ProvideStatActivity.StatActivitySubcomponent.Factory> statActivitySubcomponentFactoryProvider;

  private Provider<ActivityBuilderModule_ProvideCalendarActivity.CalendarActivitySubcomponent.Factory> calendarActivitySubcomponentFactoryProvider;

  private Provider<ActivityBuilderModule_ProvidePurchaseActivity.PurchaseActivitySubcomponent.Factory> purchaseActivitySubcomponentFactoryProvider;

  /**
   * Last activity provider. The nine activity fields match the nine activity entries that open the
   * injector map, in the same order.
   */
  private Provider<ActivityBuilderModule_ProvideFastingInfoActivity.FastingInfoActivitySubcomponent.Factory> fastingInfoActivitySubcomponentFactoryProvider;

  /**
   * First of fourteen fragment provider fields. Like the activity ones, each get() on them returns
   * a new, stateless factory rather than a cached one.
   */
  private Provider<FragmentBuilderModule_ProvideCalendarFragment.CalendarFragmentSubcomponent.Factory> calendarFragmentSubcomponentFactoryProvider;

  private Provider<FragmentBuilderModule_ProvideQuickSelectTargetFragment.QuickSelectTargetFragmentSubcomponent.Factory> quickSelectTargetFragmentSubcomponentFactoryProvider;

  /**
   * The field type comes from FragmentBuilderModule_ProvideEditQuickTargetFragment, but the map
   * registers this provider under QuickEditTargetFragment's class. Lookup goes by that class key,
   * not by the module's name.
   */
  private Provider<FragmentBuilderModule_ProvideEditQuickTargetFragment.QuickEditTargetFragmentSubcomponent.Factory> quickEditTargetFragmentSubcomponentFactoryProvider;

  private Provider<FragmentBuilderModule_ProvideFastingFragment.FastingFragmentSubcomponent.Factory> fastingFragmentSubcomponentFactoryProvider;

  private Provider<FragmentBuilderModule_ProvideWeightFragment.WeightFragmentSubcomponent.Factory> weightFragmentSubcomponentFactoryProvider;

  private Provider<FragmentBuilderModule_ProvideStatGeneralFastsFragment.StatGeneralFastsFragmentSubcomponent.Factory> statGeneralFastsFragmentSubcomponentFactoryProvider;

  private Provider<FragmentBuilderModule_ProvideSettingsFragment.SettingsFragmentSubcomponent.Factory> settingsFragmentSubcomponentFactoryProvider;

  private Provider<FragmentBuilderModule_ProvideStatSummaryFragment.StatSummaryFragmentSubcomponent.Factory> statSummaryFragmentSubcomponentFactoryProvider;

  private Provider<FragmentBuilderModule_ProvideStatRecentFastsFragment.StatRecentFastsFragmentSubcomponent.Factory> statRecentFastsFragmentSubcomponentFactoryProvider;

  private Provider<FragmentBuilderModule_ProvideStatWeightFragment.StatWeightFragmentSubcomponent.Factory> statWeightFragmentSubcomponentFactoryProvider;

  private Provider<FragmentBuilderModule_ProvideStatBodyMassIndexFragment.StatBodyMassIndexFragmentSubcomponent.Factory> statBodyMassIndexFragmentSubcomponentFactoryProvider;

  private Provider<FragmentBuilderModule_ProvidePurchaseFragment.PurchaseFragmentSubcomponent.Factory> purchaseFragmentSubcomponentFactoryProvider;

  private Provider<FragmentBuilderModule_ProvideEatingPeriodFragment.EatingPeriodFragmentSubcomponent.Factory> eatingPeriodFragmentSubcomponentFactoryProvider;

  /**
   * Last fragment provider. With it, the count reaches the twenty-three entries the injector map
   * is sized for.
   */
  private Provider<FragmentBuilderModule_ProvideStatFastingWeightFragment.StatFastingWeightFragmentSubcomponent.Factory> statFastingWeightFragmentSubcomponentFactoryProvider;

  /**
   * Wrapped in DoubleCheck in initialize. The first get() creates the FastingRepository, and every
   * later get() returns that same object, so all screens injected by this component share one
   * instance.
   */
  private Provider<FastingRepository> provideFastingRepositoryProvider;

  /**
   * Cached like the fasting repository but kept apart from it. Each repository is created only
   * when the first screen needing it is injected.
   */
  private Provider<WeightRepository> provideWeightRepositoryProvider;

  /**
   * Private, so the nested Factory's create is the only caller. That guarantees the application
   * passed Preconditions.checkNotNull before reaching this constructor.
   */
  private DaggerApplicationComponent(ApplicationModule applicationModuleParam, DataModule dataModuleParam,
      IntermittentFastingApplication applicationParam) {
    // Both final fields are set before initialize. initialize does not read them, but context()
    // reads both on every later call.
    this.application = applicationParam;
    this.applicationModule = applicationModuleParam;
    // The DataModule is handed straight through and never stored. It is only needed to build the
    // two repository providers inside initialize.
    initialize(applicationModuleParam, dataModuleParam, applicationParam);

  }

  /**
   * Public entry point. It returns a new stateless Factory on each call, and that Factory's create
   * builds a component with fresh module instances.
   */
  public static ApplicationComponent.Factory factory() {
    return new Factory();
  }

  // Raw casts widen each subcomponent factory provider to the map's value type.
  private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(
      ) {
    // Builds a new map on every call. It holds nine activity classes followed by fourteen fragment
    // classes, twenty-three in all, matching the capacity passed to newMapBuilder. Each key is the
    // concrete screen class the dispatching injector looks up. Each value is the matching provider
    // field, read at this moment, which is why initialize must already have run.
    return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(23).put(MainActivity.class, (Provider) mainActivitySubcomponentFactoryProvider).put(ResultActivity.class, (Provider) resultActivitySubcomponentFactoryProvider).put(FastingActivity.class, (Provider) fastingActivitySubcomponentFactoryProvider).put(WeightActivity.class, (Provider) weightActivitySubcomponentFactoryProvider).put(SettingsActivity.class, (Provider) settingsActivitySubcomponentFactoryProvider).put(StatActivity.class, (Provider) statActivitySubcomponentFactoryProvider).put(CalendarActivity.class, (Provider) calendarActivitySubcomponentFactoryProvider).put(PurchaseActivity.class, (Provider) purchaseActivitySubcomponentFactoryProvider).put(FastingInfoActivity.class, (Provider) fastingInfoActivitySubcomponentFactoryProvider).put(CalendarFragment.class, (Provider) calendarFragmentSubcomponentFactoryProvider).put(QuickSelectTargetFragment.class, (Provider) quickSelectTargetFragmentSubcomponentFactoryProvider).put(QuickEditTargetFragment.class, (Provider) quickEditTargetFragmentSubcomponentFactoryProvider).put(FastingFragment.class, (Provider) fastingFragmentSubcomponentFactoryProvider).put(WeightFragment.class, (Provider) weightFragmentSubcomponentFactoryProvider).put(StatGeneralFastsFragment.class, (Provider) statGeneralFastsFragmentSubcomponentFactoryProvider).put(SettingsFragment.class, (Provider) settingsFragmentSubcomponentFactoryProvider).put(StatSummaryFragment.class, (Provider) statSummaryFragmentSubcomponentFactoryProvider).put(StatRecentFastsFragment.class, (Provider) statRecentFastsFragmentSubcomponentFactoryProvider).put(StatWeightFragment.class, (Provider) statWeightFragmentSubcomponentFactoryProvider).put(StatBodyMassIndexFragment.class, (Provider) statBodyMassIndexFragmentSubcomponentFactoryProvider).put(PurchaseFragment.class, (Provider) purchaseFragmentSubcomponentFactoryProvider).put(EatingPeriodFragment.class, (Provider) eatingPeriodFragmentSubcomponentFactoryProvider).put(StatFastingWeightFragment.class, (Provider) statFastingWeightFragmentSubcomponentFactoryProvider).build();
  }

  /**
   * Creates a new DispatchingAndroidInjector on each call, so every injection rebuilds the
   * class-keyed map. For example, injecting a StatWeightFragment finds StatWeightFragment.class in
   * the map, calls the provider's get() for a fresh factory, and calls create with the fragment.
   * It then calls inject on the resulting subcomponent.
   */
  private DispatchingAndroidInjector<Object> dispatchingAndroidInjectorOfObject() {
    // The second map, keyed by String, is empty. The class-keyed map is therefore the only source
    // of injector factories.
    return DispatchingAndroidInjector_Factory.newInstance(mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
  }

  /**
   * Not cached. Each call asks ApplicationModule_ProvideContextFactory again with the stored
   * module and application, and every preferencesHelper() in the subcomponents goes through here.
   */
  private Context context() {
    return ApplicationModule_ProvideContextFactory.provideContext(applicationModule, application);
  }

  /**
   * Called once from the constructor. Of its three parameters, only dataModuleParam is read, and
   * only by the two repository providers at the end.
   */
  private void initialize(final ApplicationModule applicationModuleParam,
      final DataModule dataModuleParam, final IntermittentFastingApplication applicationParam) {
    // Each anonymous provider creates a new subcomponent factory per get() and caches nothing. The
    // factory classes are inner, non-static classes, so through the enclosing instance they reach
    // this component's context and repository providers.
    this.mainActivitySubcomponentFactoryProvider = new Provider<ActivityBuilderModule_ProvideMainActivity.MainActivitySubcomponent.Factory>() {
      @Override
      public ActivityBuilderModule_ProvideMainActivity.MainActivitySubcomponent.Factory get() {
        return new MainActivitySubcomponentFactory();
      }
    };
    // Same shape as the main-screen provider. Its factory builds a subcomponent that gives
    // ResultActivity the shared FastingRepository and two new PreferencesHelper objects.
    this.resultActivitySubcomponentFactoryProvider = new Provider<ActivityBuilderModule_ProvideResultActivity.ResultActivitySubcomponent.Factory>() {
      @Override
      public ActivityBuilderModule_ProvideResultActivity.ResultActivitySubcomponent.Factory get() {
        return new ResultActivitySubcomponentFactory();
      }
    };
    // Its factory leads to a subcomponent that gives FastingActivity the shared FastingRepository.
    this.fastingActivitySubcomponentFactoryProvider = new Provider<ActivityBuilderModule_ProvideFastingActivity.FastingActivitySubcomponent.Factory>() {
      @Override
      public ActivityBuilderModule_ProvideFastingActivity.FastingActivitySubcomponent.Factory get() {
        return new FastingActivitySubcomponentFactory();
      }
    };
    // Its factory leads to a subcomponent that gives WeightActivity the shared WeightRepository.
    this.weightActivitySubcomponentFactoryProvider = new Provider<ActivityBuilderModule_ProvideWeightActivity.WeightActivitySubcomponent.Factory>() {
      @Override
      public ActivityBuilderModule_ProvideWeightActivity.WeightActivitySubcomponent.Factory get() {
        return new WeightActivitySubcomponentFactory();
      }
    };
    // Its factory leads to the only activity subcomponent that hands out both repositories.
    this.settingsActivitySubcomponentFactoryProvider = new Provider<ActivityBuilderModule_ProvideSettingsActivity.SettingsActivitySubcomponent.Factory>() {
      @Override
      public ActivityBuilderModule_ProvideSettingsActivity.SettingsActivitySubcomponent.Factory get(
          ) {
        return new SettingsActivitySubcomponentFactory();
      }
    };
    // Its factory leads to a subcomponent that gives StatActivity only PreferencesHelper objects
    // and no repository.
    this.statActivitySubcomponentFactoryProvider = new Provider<ActivityBuilderModule_ProvideStatActivity.StatActivitySubcomponent.Factory>() {
      @Override
      public ActivityBuilderModule_ProvideStatActivity.StatActivitySubcomponent.Factory get() {
        return new StatActivitySubcomponentFactory();
      }
    };
    // Calendar and fasting-info activities use the same kind of subcomponent, which fills only
    // base-class fields.
    this.calendarActivitySubcomponentFactoryProvider = new Provider<ActivityBuilderModule_ProvideCalendarActivity.CalendarActivitySubcomponent.Factory>() {
      @Override
      public ActivityBuilderModule_ProvideCalendarActivity.CalendarActivitySubcomponent.Factory get(
          ) {
        return new CalendarActivitySubcomponentFactory();
      }
    };
    this.purchaseActivitySubcomponentFactoryProvider = new Provider<ActivityBuilderModule_ProvidePurchaseActivity.PurchaseActivitySubcomponent.Factory>() {
      @Override
      public ActivityBuilderModule_ProvidePurchaseActivity.PurchaseActivitySubcomponent.Factory get(
          ) {
        return new PurchaseActivitySubcomponentFactory();
      }
    };
    this.fastingInfoActivitySubcomponentFactoryProvider = new Provider<ActivityBuilderModule_ProvideFastingInfoActivity.FastingInfoActivitySubcomponent.Factory>() {
      @Override
      public ActivityBuilderModule_ProvideFastingInfoActivity.FastingInfoActivitySubcomponent.Factory get(
          ) {
        return new FastingInfoActivitySubcomponentFactory();
      }
    };
    // Fragment providers begin here and follow the activity pattern. The order in which these
    // fields are assigned has no effect, because nothing reads them until
    // dispatchingAndroidInjectorOfObject builds the map.
    this.calendarFragmentSubcomponentFactoryProvider = new Provider<FragmentBuilderModule_ProvideCalendarFragment.CalendarFragmentSubcomponent.Factory>() {
      @Override
      public FragmentBuilderModule_ProvideCalendarFragment.CalendarFragmentSubcomponent.Factory get(
          ) {
        return new CalendarFragmentSubcomponentFactory();
      }
    };
    // Its factory leads to a subcomponent that injects through the bottom-sheet base class rather
    // than DaggerFragment.
    this.quickSelectTargetFragmentSubcomponentFactoryProvider = new Provider<FragmentBuilderModule_ProvideQuickSelectTargetFragment.QuickSelectTargetFragmentSubcomponent.Factory>() {
      @Override
      public FragmentBuilderModule_ProvideQuickSelectTargetFragment.QuickSelectTargetFragmentSubcomponent.Factory get(
          ) {
        return new QuickSelectTargetFragmentSubcomponentFactory();
      }
    };
    // Provider type and factory class use different names (EditQuickTarget here, QuickEditTarget
    // for the factory), but both serve QuickEditTargetFragment.
    this.quickEditTargetFragmentSubcomponentFactoryProvider = new Provider<FragmentBuilderModule_ProvideEditQuickTargetFragment.QuickEditTargetFragmentSubcomponent.Factory>() {
      @Override
      public FragmentBuilderModule_ProvideEditQuickTargetFragment.QuickEditTargetFragmentSubcomponent.Factory get(
          ) {
        return new QuickEditTargetFragmentSubcomponentFactory();
      }
    };
    // Its factory leads to a subcomponent that gives FastingFragment only the dispatching
    // injector.
    this.fastingFragmentSubcomponentFactoryProvider = new Provider<FragmentBuilderModule_ProvideFastingFragment.FastingFragmentSubcomponent.Factory>() {
      @Override
      public FragmentBuilderModule_ProvideFastingFragment.FastingFragmentSubcomponent.Factory get(
          ) {
        return new FastingFragmentSubcomponentFactory();
      }
    };
    this.weightFragmentSubcomponentFactoryProvider = new Provider<FragmentBuilderModule_ProvideWeightFragment.WeightFragmentSubcomponent.Factory>() {
      @Override
      public FragmentBuilderModule_ProvideWeightFragment.WeightFragmentSubcomponent.Factory get() {
        return new WeightFragmentSubcomponentFactory();
      }
    };
    // First of the stat fragment providers. Six stat fragment types are registered, and they
    // differ in which repositories and helpers they receive.
    this.statGeneralFastsFragmentSubcomponentFactoryProvider = new Provider<FragmentBuilderModule_ProvideStatGeneralFastsFragment.StatGeneralFastsFragmentSubcomponent.Factory>() {
      @Override
      public FragmentBuilderModule_ProvideStatGeneralFastsFragment.StatGeneralFastsFragmentSubcomponent.Factory get(
          ) {
        return new StatGeneralFastsFragmentSubcomponentFactory();
      }
    };
    // Its factory leads to the only subcomponent that injects through
    // DaggerPreferenceFragmentCompat's member injector.
    this.settingsFragmentSubcomponentFactoryProvider = new Provider<FragmentBuilderModule_ProvideSettingsFragment.SettingsFragmentSubcomponent.Factory>() {
      @Override
      public FragmentBuilderModule_ProvideSettingsFragment.SettingsFragmentSubcomponent.Factory get(
          ) {
        return new SettingsFragmentSubcomponentFactory();
      }
    };
    this.statSummaryFragmentSubcomponentFactoryProvider = new Provider<FragmentBuilderModule_ProvideStatSummaryFragment.StatSummaryFragmentSubcomponent.Factory>() {
      @Override
      public FragmentBuilderModule_ProvideStatSummaryFragment.StatSummaryFragmentSubcomponent.Factory get(
          ) {
        return new StatSummaryFragmentSubcomponentFactory();
      }
    };
    this.statRecentFastsFragmentSubcomponentFactoryProvider = new Provider<FragmentBuilderModule_ProvideStatRecentFastsFragment.StatRecentFastsFragmentSubcomponent.Factory>() {
      @Override
      public FragmentBuilderModule_ProvideStatRecentFastsFragment.StatRecentFastsFragmentSubcomponent.Factory get(
          ) {
        return new StatRecentFastsFragmentSubcomponentFactory();
      }
    };
    this.statWeightFragmentSubcomponentFactoryProvider = new Provider<FragmentBuilderModule_ProvideStatWeightFragment.StatWeightFragmentSubcomponent.Factory>() {
      @Override
      public FragmentBuilderModule_ProvideStatWeightFragment.StatWeightFragmentSubcomponent.Factory get(
          ) {
        return new StatWeightFragmentSubcomponentFactory();
      }
    };
    this.statBodyMassIndexFragmentSubcomponentFactoryProvider = new Provider<FragmentBuilderModule_ProvideStatBodyMassIndexFragment.StatBodyMassIndexFragmentSubcomponent.Factory>() {
      @Override
      public FragmentBuilderModule_ProvideStatBodyMassIndexFragment.StatBodyMassIndexFragmentSubcomponent.Factory get(
          ) {
        return new StatBodyMassIndexFragmentSubcomponentFactory();
      }
    };
    // Its factory leads to a subcomponent that, like the fasting fragment's, sets only the
    // dispatching injector.
    this.purchaseFragmentSubcomponentFactoryProvider = new Provider<FragmentBuilderModule_ProvidePurchaseFragment.PurchaseFragmentSubcomponent.Factory>() {
      @Override
      public FragmentBuilderModule_ProvidePurchaseFragment.PurchaseFragmentSubcomponent.Factory get(
          ) {
        return new PurchaseFragmentSubcomponentFactory();
      }
    };
    this.eatingPeriodFragmentSubcomponentFactoryProvider = new Provider<FragmentBuilderModule_ProvideEatingPeriodFragment.EatingPeriodFragmentSubcomponent.Factory>() {
      @Override
      public FragmentBuilderModule_ProvideEatingPeriodFragment.EatingPeriodFragmentSubcomponent.Factory get(
          ) {
        return new EatingPeriodFragmentSubcomponentFactory();
      }
    };
    // Last screen provider. The two repository providers that follow are the only ones in the
    // component that cache their result.
    this.statFastingWeightFragmentSubcomponentFactoryProvider = new Provider<FragmentBuilderModule_ProvideStatFastingWeightFragment.StatFastingWeightFragmentSubcomponent.Factory>() {
      @Override
      public FragmentBuilderModule_ProvideStatFastingWeightFragment.StatFastingWeightFragmentSubcomponent.Factory get(
          ) {
        return new StatFastingWeightFragmentSubcomponentFactory();
      }
    };
    // DoubleCheck memoizes the DataModule factory with double-checked locking. The module method
    // therefore runs once on the first get(), and later gets from any subcomponent return that
    // same FastingRepository.
    this.provideFastingRepositoryProvider = DoubleCheck.provider(DataModule_ProvideFastingRepositoryFactory.create(dataModuleParam));
    // Same caching for the weight repository. The two providers are independent, so a screen that
    // needs only one repository never causes the other to be created.
    this.provideWeightRepositoryProvider = DoubleCheck.provider(DataModule_ProvideWeightRepositoryFactory.create(dataModuleParam));
  }

  /**
   * Hands the application its dispatching injector. That injector, with its class-keyed map, is
   * how activities and fragments reach their subcomponents.
   */
  @Override
  public void inject(IntermittentFastingApplication application) {
    injectIntermittentFastingApplication(application);
  }

  /**
   * Sets the application's injector field through DaggerApplication_MembersInjector, using a newly
   * built dispatching injector, and returns the same instance. inject ignores the return value.
   */
  private IntermittentFastingApplication injectIntermittentFastingApplication(
      IntermittentFastingApplication instance) {
    DaggerApplication_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
    return instance;
  }

  /**
   * Every subcomponent factory works like this one. create rejects a null activity with
   * Preconditions.checkNotNull before building the subcomponent, so a null screen fails at
   * creation rather than during injection.
   */
  private final class MainActivitySubcomponentFactory implements ActivityBuilderModule_ProvideMainActivity.MainActivitySubcomponent.Factory {
    @Override
    public ActivityBuilderModule_ProvideMainActivity.MainActivitySubcomponent create(
        MainActivity activity) {
      Preconditions.checkNotNull(activity);
      return new MainActivitySubcomponentImpl(activity);
    }
  }

  /**
   * Produces the result-screen subcomponent. Like every factory here it holds no fields, so a
   * fresh instance from each provider get() costs only an allocation.
   */
  private final class ResultActivitySubcomponentFactory implements ActivityBuilderModule_ProvideResultActivity.ResultActivitySubcomponent.Factory {
    @Override
    public ActivityBuilderModule_ProvideResultActivity.ResultActivitySubcomponent create(
        ResultActivity activity) {
      Preconditions.checkNotNull(activity);
      return new ResultActivitySubcomponentImpl(activity);
    }
  }

  /**
   * Produces the fasting-activity subcomponent after the null check. The activity is passed in but
   * not kept by the subcomponent.
   */
  private final class FastingActivitySubcomponentFactory implements ActivityBuilderModule_ProvideFastingActivity.FastingActivitySubcomponent.Factory {
    @Override
    public ActivityBuilderModule_ProvideFastingActivity.FastingActivitySubcomponent create(
        FastingActivity activity) {
      Preconditions.checkNotNull(activity);
      return new FastingActivitySubcomponentImpl(activity);
    }
  }

  /**
   * Produces the weight-activity subcomponent. That subcomponent is the first user of the weight
   * repository provider if no other screen has asked for it yet.
   */
  private final class WeightActivitySubcomponentFactory implements ActivityBuilderModule_ProvideWeightActivity.WeightActivitySubcomponent.Factory {
    @Override
    public ActivityBuilderModule_ProvideWeightActivity.WeightActivitySubcomponent create(
        WeightActivity activity) {
      Preconditions.checkNotNull(activity);
      return new WeightActivitySubcomponentImpl(activity);
    }
  }

  /**
   * Produces the settings-activity subcomponent, which draws on both cached repository providers.
   */
  private final class SettingsActivitySubcomponentFactory implements ActivityBuilderModule_ProvideSettingsActivity.SettingsActivitySubcomponent.Factory {
    @Override
    public ActivityBuilderModule_ProvideSettingsActivity.SettingsActivitySubcomponent create(
        SettingsActivity activity) {
      Preconditions.checkNotNull(activity);
      return new SettingsActivitySubcomponentImpl(activity);
    }
  }

  /**
   * Produces the stat-activity subcomponent, which needs only the component's Context.
   */
  private final class StatActivitySubcomponentFactory implements ActivityBuilderModule_ProvideStatActivity.StatActivitySubcomponent.Factory {
    @Override
    public ActivityBuilderModule_ProvideStatActivity.StatActivitySubcomponent create(
        StatActivity activity) {
      Preconditions.checkNotNull(activity);
      return new StatActivitySubcomponentImpl(activity);
    }
  }

  /**
   * Produces the calendar-activity subcomponent. That subcomponent fills base-class fields only;
   * the repository reaches calendar screens through CalendarFragment instead.
   */
  private final class CalendarActivitySubcomponentFactory implements ActivityBuilderModule_ProvideCalendarActivity.CalendarActivitySubcomponent.Factory {
    @Override
    public ActivityBuilderModule_ProvideCalendarActivity.CalendarActivitySubcomponent create(
        CalendarActivity activity) {
      Preconditions.checkNotNull(activity);
      return new CalendarActivitySubcomponentImpl(activity);
    }
  }

  /**
   * Produces the purchase-activity subcomponent, which supplies two PreferencesHelper objects.
   */
  private final class PurchaseActivitySubcomponentFactory implements ActivityBuilderModule_ProvidePurchaseActivity.PurchaseActivitySubcomponent.Factory {
    @Override
    public ActivityBuilderModule_ProvidePurchaseActivity.PurchaseActivitySubcomponent create(
        PurchaseActivity activity) {
      Preconditions.checkNotNull(activity);
      return new PurchaseActivitySubcomponentImpl(activity);
    }
  }

  /**
   * Produces the fasting-info subcomponent, which fills the same base-class fields as the calendar
   * activity's.
   */
  private final class FastingInfoActivitySubcomponentFactory implements ActivityBuilderModule_ProvideFastingInfoActivity.FastingInfoActivitySubcomponent.Factory {
    @Override
    public ActivityBuilderModule_ProvideFastingInfoActivity.FastingInfoActivitySubcomponent create(
        FastingInfoActivity activity) {
      Preconditions.checkNotNull(activity);
      return new FastingInfoActivitySubcomponentImpl(activity);
    }
  }

  /**
   * Fragment factories mirror the activity ones. The null check is on the fragment, and the
   * created subcomponent ignores the fragment once the check passes.
   */
  private final class CalendarFragmentSubcomponentFactory implements FragmentBuilderModule_ProvideCalendarFragment.CalendarFragmentSubcomponent.Factory {
    @Override
    public FragmentBuilderModule_ProvideCalendarFragment.CalendarFragmentSubcomponent create(
        CalendarFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new CalendarFragmentSubcomponentImpl(fragment);
    }
  }

  /**
   * Produces the subcomponent for QuickSelectTargetFragment, a bottom-sheet screen given one
   * PreferencesHelper.
   */
  private final class QuickSelectTargetFragmentSubcomponentFactory implements FragmentBuilderModule_ProvideQuickSelectTargetFragment.QuickSelectTargetFragmentSubcomponent.Factory {
    @Override
    public FragmentBuilderModule_ProvideQuickSelectTargetFragment.QuickSelectTargetFragmentSubcomponent create(
        QuickSelectTargetFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new QuickSelectTargetFragmentSubcomponentImpl(fragment);
    }
  }

  /**
   * Produces the subcomponent for QuickEditTargetFragment, set up the same way as
   * QuickSelectTargetFragment.
   */
  private final class QuickEditTargetFragmentSubcomponentFactory implements FragmentBuilderModule_ProvideEditQuickTargetFragment.QuickEditTargetFragmentSubcomponent.Factory {
    @Override
    public FragmentBuilderModule_ProvideEditQuickTargetFragment.QuickEditTargetFragmentSubcomponent create(
        QuickEditTargetFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new QuickEditTargetFragmentSubcomponentImpl(fragment);
    }
  }

  /**
   * Produces a subcomponent that gives the fasting fragment no application-level objects.
   */
  private final class FastingFragmentSubcomponentFactory implements FragmentBuilderModule_ProvideFastingFragment.FastingFragmentSubcomponent.Factory {
    @Override
    public FragmentBuilderModule_ProvideFastingFragment.FastingFragmentSubcomponent create(
        FastingFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new FastingFragmentSubcomponentImpl(fragment);
    }
  }

  /**
   * Produces the weight-fragment subcomponent, which supplies a PreferencesHelper but no
   * repository.
   */
  private final class WeightFragmentSubcomponentFactory implements FragmentBuilderModule_ProvideWeightFragment.WeightFragmentSubcomponent.Factory {
    @Override
    public FragmentBuilderModule_ProvideWeightFragment.WeightFragmentSubcomponent create(
        WeightFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new WeightFragmentSubcomponentImpl(fragment);
    }
  }

  /**
   * Produces the general-fasts stat subcomponent, which fills fields on both StatBaseFragment and
   * the fragment's own class.
   */
  private final class StatGeneralFastsFragmentSubcomponentFactory implements FragmentBuilderModule_ProvideStatGeneralFastsFragment.StatGeneralFastsFragmentSubcomponent.Factory {
    @Override
    public FragmentBuilderModule_ProvideStatGeneralFastsFragment.StatGeneralFastsFragmentSubcomponent create(
        StatGeneralFastsFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new StatGeneralFastsFragmentSubcomponentImpl(fragment);
    }
  }

  /**
   * Produces the settings-fragment subcomponent for the preference-screen base class.
   */
  private final class SettingsFragmentSubcomponentFactory implements FragmentBuilderModule_ProvideSettingsFragment.SettingsFragmentSubcomponent.Factory {
    @Override
    public FragmentBuilderModule_ProvideSettingsFragment.SettingsFragmentSubcomponent create(
        SettingsFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new SettingsFragmentSubcomponentImpl(fragment);
    }
  }

  /**
   * Produces the summary stat subcomponent, which uses both repositories.
   */
  private final class StatSummaryFragmentSubcomponentFactory implements FragmentBuilderModule_ProvideStatSummaryFragment.StatSummaryFragmentSubcomponent.Factory {
    @Override
    public FragmentBuilderModule_ProvideStatSummaryFragment.StatSummaryFragmentSubcomponent create(
        StatSummaryFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new StatSummaryFragmentSubcomponentImpl(fragment);
    }
  }

  /**
   * Produces the recent-fasts stat subcomponent, which uses only the fasting repository.
   */
  private final class StatRecentFastsFragmentSubcomponentFactory implements FragmentBuilderModule_ProvideStatRecentFastsFragment.StatRecentFastsFragmentSubcomponent.Factory {
    @Override
    public FragmentBuilderModule_ProvideStatRecentFastsFragment.StatRecentFastsFragmentSubcomponent create(
        StatRecentFastsFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new StatRecentFastsFragmentSubcomponentImpl(fragment);
    }
  }

  /**
   * Produces the weight stat subcomponent, which uses only the weight repository.
   */
  private final class StatWeightFragmentSubcomponentFactory implements FragmentBuilderModule_ProvideStatWeightFragment.StatWeightFragmentSubcomponent.Factory {
    @Override
    public FragmentBuilderModule_ProvideStatWeightFragment.StatWeightFragmentSubcomponent create(
        StatWeightFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new StatWeightFragmentSubcomponentImpl(fragment);
    }
  }

  /**
   * Produces the body-mass-index stat subcomponent, which uses only the weight repository and no
   * StatBaseFragment helper.
   */
  private final class StatBodyMassIndexFragmentSubcomponentFactory implements FragmentBuilderModule_ProvideStatBodyMassIndexFragment.StatBodyMassIndexFragmentSubcomponent.Factory {
    @Override
    public FragmentBuilderModule_ProvideStatBodyMassIndexFragment.StatBodyMassIndexFragmentSubcomponent create(
        StatBodyMassIndexFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new StatBodyMassIndexFragmentSubcomponentImpl(fragment);
    }
  }

  /**
   * Produces the purchase-fragment subcomponent, which sets only the dispatching injector.
   */
  private final class PurchaseFragmentSubcomponentFactory implements FragmentBuilderModule_ProvidePurchaseFragment.PurchaseFragmentSubcomponent.Factory {
    @Override
    public FragmentBuilderModule_ProvidePurchaseFragment.PurchaseFragmentSubcomponent create(
        PurchaseFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new PurchaseFragmentSubcomponentImpl(fragment);
    }
  }

  /**
   * Produces the eating-period subcomponent, another bottom-sheet screen given one
   * PreferencesHelper.
   */
  private final class EatingPeriodFragmentSubcomponentFactory implements FragmentBuilderModule_ProvideEatingPeriodFragment.EatingPeriodFragmentSubcomponent.Factory {
    @Override
    public FragmentBuilderModule_ProvideEatingPeriodFragment.EatingPeriodFragmentSubcomponent create(
        EatingPeriodFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new EatingPeriodFragmentSubcomponentImpl(fragment);
    }
  }

  /**
   * Produces the fasting-weight stat subcomponent, which fills more fields than any other fragment
   * here.
   */
  private final class StatFastingWeightFragmentSubcomponentFactory implements FragmentBuilderModule_ProvideStatFastingWeightFragment.StatFastingWeightFragmentSubcomponent.Factory {
    @Override
    public FragmentBuilderModule_ProvideStatFastingWeightFragment.StatFastingWeightFragmentSubcomponent create(
        StatFastingWeightFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new StatFastingWeightFragmentSubcomponentImpl(fragment);
    }
  }

  /**
   * Per-screen injector for MainActivity. Its constructor discards the activity, so the object
   * holds no state, and everything it injects comes from the enclosing component.
   */
  private final class MainActivitySubcomponentImpl implements ActivityBuilderModule_ProvideMainActivity.MainActivitySubcomponent {
    private MainActivitySubcomponentImpl(MainActivity activity) {

    }

    /**
     * Builds a new PreferencesHelper from the component's Context on every call. Each field filled
     * through this method gets its own object.
     */
    private PreferencesHelper preferencesHelper() {
      return new PreferencesHelper(context());
    }

    @Override
    public void inject(MainActivity activity) {
      injectMainActivity(activity);
    }

    /**
     * Fills fields from the base classes down: first the dispatching injector for
     * DaggerAppCompatActivity, then BaseActivity's PreferencesHelper, then MainActivity's own
     * fields. preferencesHelper() runs twice, so the BaseActivity and MainActivity fields hold two
     * separate helper objects. The FastingRepository, by contrast, is the component-wide cached
     * instance.
     */
    private MainActivity injectMainActivity(MainActivity instance) {
      // A new dispatching injector with the full screen map. Fragments hosted in this activity are
      // resolved through this map.
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
      BaseActivity_MembersInjector.injectPreferencesHelper(instance, preferencesHelper());
      MainActivity_MembersInjector.injectPreferencesHelper(instance, preferencesHelper());
      // Goes through the outer instance to the cached provider. If this is the first screen to
      // ask, the FastingRepository is created at this call.
      MainActivity_MembersInjector.injectFastingRepository(instance, DaggerApplicationComponent.this.provideFastingRepositoryProvider.get());
      return instance;
    }
  }

  private final class ResultActivitySubcomponentImpl implements ActivityBuilderModule_ProvideResultActivity.ResultActivitySubcomponent {
    private ResultActivitySubcomponentImpl(ResultActivity activity) {

    }

    /**
     * Same per-call helper construction as in the main-screen subcomponent.
     */
    private PreferencesHelper preferencesHelper() {
      return new PreferencesHelper(context());
    }

    @Override
    public void inject(ResultActivity activity) {
      injectResultActivity(activity);
    }

    /**
     * Sets the FastingRepository before ResultActivity's own PreferencesHelper, the reverse of
     * MainActivity's order. The repository is the shared one, and both helpers are new.
     */
    private ResultActivity injectResultActivity(ResultActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
      BaseActivity_MembersInjector.injectPreferencesHelper(instance, preferencesHelper());
      ResultActivity_MembersInjector.injectFastingRepository(instance, DaggerApplicationComponent.this.provideFastingRepositoryProvider.get());
      ResultActivity_MembersInjector.injectPreferencesHelper(instance, preferencesHelper());
      return instance;
    }
  }

  private final class FastingActivitySubcomponentImpl implements ActivityBuilderModule_ProvideFastingActivity.FastingActivitySubcomponent {
    private FastingActivitySubcomponentImpl(FastingActivity activity) {

    }

    private PreferencesHelper preferencesHelper() {
      return new PreferencesHelper(context());
    }

    @Override
    public void inject(FastingActivity activity) {
      injectFastingActivity(activity);
    }

    /**
     * Only the BaseActivity field gets a PreferencesHelper here; FastingActivity's own members
     * receive just the shared FastingRepository.
     */
    private FastingActivity injectFastingActivity(FastingActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
      BaseActivity_MembersInjector.injectPreferencesHelper(instance, preferencesHelper());
      FastingActivity_MembersInjector.injectFastingRepository(instance, DaggerApplicationComponent.this.provideFastingRepositoryProvider.get());
      return instance;
    }
  }

  private final class WeightActivitySubcomponentImpl implements ActivityBuilderModule_ProvideWeightActivity.WeightActivitySubcomponent {
    private WeightActivitySubcomponentImpl(WeightActivity activity) {

    }

    private PreferencesHelper preferencesHelper() {
      return new PreferencesHelper(context());
    }

    @Override
    public void inject(WeightActivity activity) {
      injectWeightActivity(activity);
    }

    /**
     * Two new PreferencesHelper objects plus the shared WeightRepository, which is created at this
     * point if no earlier screen needed it.
     */
    private WeightActivity injectWeightActivity(WeightActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
      BaseActivity_MembersInjector.injectPreferencesHelper(instance, preferencesHelper());
      WeightActivity_MembersInjector.injectPreferencesHelper(instance, preferencesHelper());
      WeightActivity_MembersInjector.injectWeightRepository(instance, DaggerApplicationComponent.this.provideWeightRepositoryProvider.get());
      return instance;
    }
  }

  private final class SettingsActivitySubcomponentImpl implements ActivityBuilderModule_ProvideSettingsActivity.SettingsActivitySubcomponent {
    private SettingsActivitySubcomponentImpl(SettingsActivity activity) {

    }

    private PreferencesHelper preferencesHelper() {
      return new PreferencesHelper(context());
    }

    @Override
    public void inject(SettingsActivity activity) {
      injectSettingsActivity(activity);
    }

    /**
     * The only activity given both repositories. Both come from cached providers, so they are the
     * same objects every other screen of this component receives. The two helpers for BaseActivity
     * and SettingsActivity are separate objects.
     */
    private SettingsActivity injectSettingsActivity(SettingsActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
      BaseActivity_MembersInjector.injectPreferencesHelper(instance, preferencesHelper());
      SettingsActivity_MembersInjector.injectFastingRepository(instance, DaggerApplicationComponent.this.provideFastingRepositoryProvider.get());
      SettingsActivity_MembersInjector.injectWeightRepository(instance, DaggerApplicationComponent.this.provideWeightRepositoryProvider.get());
      SettingsActivity_MembersInjector.injectPreferencesHelper(instance, preferencesHelper());
      return instance;
    }
  }

  private final class StatActivitySubcomponentImpl implements ActivityBuilderModule_ProvideStatActivity.StatActivitySubcomponent {
    private StatActivitySubcomponentImpl(StatActivity activity) {

    }

    private PreferencesHelper preferencesHelper() {
      return new PreferencesHelper(context());
    }

    @Override
    public void inject(StatActivity activity) {
      injectStatActivity(activity);
    }

    /**
     * No repository at all: StatActivity gets only the base and subclass PreferencesHelper
     * objects, each built separately.
     */
    private StatActivity injectStatActivity(StatActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
      BaseActivity_MembersInjector.injectPreferencesHelper(instance, preferencesHelper());
      StatActivity_MembersInjector.injectPreferencesHelper(instance, preferencesHelper());
      return instance;
    }
  }

  private final class CalendarActivitySubcomponentImpl implements ActivityBuilderModule_ProvideCalendarActivity.CalendarActivitySubcomponent {
    private CalendarActivitySubcomponentImpl(CalendarActivity activity) {

    }

    private PreferencesHelper preferencesHelper() {
      return new PreferencesHelper(context());
    }

    @Override
    public void inject(CalendarActivity activity) {
      injectCalendarActivity(activity);
    }

    /**
     * Only base-class fields are filled: the dispatching injector and BaseActivity's
     * PreferencesHelper.
     */
    private CalendarActivity injectCalendarActivity(CalendarActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
      BaseActivity_MembersInjector.injectPreferencesHelper(instance, preferencesHelper());
      return instance;
    }
  }

  private final class PurchaseActivitySubcomponentImpl implements ActivityBuilderModule_ProvidePurchaseActivity.PurchaseActivitySubcomponent {
    private PurchaseActivitySubcomponentImpl(PurchaseActivity activity) {

    }

    private PreferencesHelper preferencesHelper() {
      return new PreferencesHelper(context());
    }

    @Override
    public void inject(PurchaseActivity activity) {
      injectPurchaseActivity(activity);
    }

    /**
     * Two separate PreferencesHelper objects, for BaseActivity and PurchaseActivity, and no
     * repository.
     */
    private PurchaseActivity injectPurchaseActivity(PurchaseActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
      BaseActivity_MembersInjector.injectPreferencesHelper(instance, preferencesHelper());
      PurchaseActivity_MembersInjector.injectPreferencesHelper(instance, preferencesHelper());
      return instance;
    }
  }

  private final class FastingInfoActivitySubcomponentImpl implements ActivityBuilderModule_ProvideFastingInfoActivity.FastingInfoActivitySubcomponent {
    private FastingInfoActivitySubcomponentImpl(FastingInfoActivity activity) {

    }

    private PreferencesHelper preferencesHelper() {
      return new PreferencesHelper(context());
    }

    @Override
    public void inject(FastingInfoActivity activity) {
      injectFastingInfoActivity(activity);
    }

    /**
     * Same fields as the calendar activity: the dispatching injector and one PreferencesHelper on
     * BaseActivity.
     */
    private FastingInfoActivity injectFastingInfoActivity(FastingInfoActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
      BaseActivity_MembersInjector.injectPreferencesHelper(instance, preferencesHelper());
      return instance;
    }
  }

  /**
   * No preferencesHelper() method in this subcomponent, because CalendarFragment's fields need
   * only the repository.
   */
  private final class CalendarFragmentSubcomponentImpl implements FragmentBuilderModule_ProvideCalendarFragment.CalendarFragmentSubcomponent {
    private CalendarFragmentSubcomponentImpl(CalendarFragment fragment) {

    }

    @Override
    public void inject(CalendarFragment fragment) {
      injectCalendarFragment(fragment);
    }

    /**
     * DaggerFragment's injector field is filled first with a new dispatching injector, then the
     * shared FastingRepository is set.
     */
    private CalendarFragment injectCalendarFragment(CalendarFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
      CalendarFragment_MembersInjector.injectFastingRepository(instance, DaggerApplicationComponent.this.provideFastingRepositoryProvider.get());
      return instance;
    }
  }

  private final class QuickSelectTargetFragmentSubcomponentImpl implements FragmentBuilderModule_ProvideQuickSelectTargetFragment.QuickSelectTargetFragmentSubcomponent {
    private QuickSelectTargetFragmentSubcomponentImpl(QuickSelectTargetFragment fragment) {

    }

    private PreferencesHelper preferencesHelper() {
      return new PreferencesHelper(context());
    }

    @Override
    public void inject(QuickSelectTargetFragment fragment) {
      injectQuickSelectTargetFragment(fragment);
    }

    /**
     * Uses DaggerBottomSheetDialogFragment's member injector instead of DaggerFragment's for the
     * injector field, then sets one new PreferencesHelper.
     */
    private QuickSelectTargetFragment injectQuickSelectTargetFragment(
        QuickSelectTargetFragment instance) {
      DaggerBottomSheetDialogFragment_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
      QuickSelectTargetFragment_MembersInjector.injectPreferencesHelper(instance, preferencesHelper());
      return instance;
    }
  }

  private final class QuickEditTargetFragmentSubcomponentImpl implements FragmentBuilderModule_ProvideEditQuickTargetFragment.QuickEditTargetFragmentSubcomponent {
    private QuickEditTargetFragmentSubcomponentImpl(QuickEditTargetFragment fragment) {

    }

    private PreferencesHelper preferencesHelper() {
      return new PreferencesHelper(context());
    }

    @Override
    public void inject(QuickEditTargetFragment fragment) {
      injectQuickEditTargetFragment(fragment);
    }

    /**
     * Mirrors the quick-select fragment: bottom-sheet injector field, then one PreferencesHelper.
     */
    private QuickEditTargetFragment injectQuickEditTargetFragment(QuickEditTargetFragment instance) {
      DaggerBottomSheetDialogFragment_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
      QuickEditTargetFragment_MembersInjector.injectPreferencesHelper(instance, preferencesHelper());
      return instance;
    }
  }

  private final class FastingFragmentSubcomponentImpl implements FragmentBuilderModule_ProvideFastingFragment.FastingFragmentSubcomponent {
    private FastingFragmentSubcomponentImpl(FastingFragment fragment) {

    }

    @Override
    public void inject(FastingFragment fragment) {
      injectFastingFragment(fragment);
    }

    /**
     * Only the dispatching injector is set; this fragment receives neither repository nor
     * PreferencesHelper.
     */
    private FastingFragment injectFastingFragment(FastingFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
      return instance;
    }
  }

  private final class WeightFragmentSubcomponentImpl implements FragmentBuilderModule_ProvideWeightFragment.WeightFragmentSubcomponent {
    private WeightFragmentSubcomponentImpl(WeightFragment fragment) {

    }

    private PreferencesHelper preferencesHelper() {
      return new PreferencesHelper(context());
    }

    @Override
    public void inject(WeightFragment fragment) {
      injectWeightFragment(fragment);
    }

    /**
     * Gets a PreferencesHelper but no WeightRepository. WeightActivity, by contrast, receives
     * both.
     */
    private WeightFragment injectWeightFragment(WeightFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
      WeightFragment_MembersInjector.injectPreferencesHelper(instance, preferencesHelper());
      return instance;
    }
  }

  private final class StatGeneralFastsFragmentSubcomponentImpl implements FragmentBuilderModule_ProvideStatGeneralFastsFragment.StatGeneralFastsFragmentSubcomponent {
    private StatGeneralFastsFragmentSubcomponentImpl(StatGeneralFastsFragment fragment) {

    }

    private PreferencesHelper preferencesHelper() {
      return new PreferencesHelper(context());
    }

    @Override
    public void inject(StatGeneralFastsFragment fragment) {
      injectStatGeneralFastsFragment(fragment);
    }

    /**
     * Three stat fragments (this one, StatWeightFragment and StatFastingWeightFragment) get
     * StatBaseFragment's PreferencesHelper as well as their own, which makes two separate helpers.
     * StatSummaryFragment, StatRecentFastsFragment and StatBodyMassIndexFragment get only their
     * own class's helper.
     */
    private StatGeneralFastsFragment injectStatGeneralFastsFragment(StatGeneralFastsFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
      StatBaseFragment_MembersInjector.injectPreferencesHelper(instance, preferencesHelper());
      StatGeneralFastsFragment_MembersInjector.injectPreferencesHelper(instance, preferencesHelper());
      StatGeneralFastsFragment_MembersInjector.injectFastingRepository(instance, DaggerApplicationComponent.this.provideFastingRepositoryProvider.get());
      return instance;
    }
  }

  private final class SettingsFragmentSubcomponentImpl implements FragmentBuilderModule_ProvideSettingsFragment.SettingsFragmentSubcomponent {
    private SettingsFragmentSubcomponentImpl(SettingsFragment fragment) {

    }

    private PreferencesHelper preferencesHelper() {
      return new PreferencesHelper(context());
    }

    @Override
    public void inject(SettingsFragment fragment) {
      injectSettingsFragment(fragment);
    }

    /**
     * The only screen injected through DaggerPreferenceFragmentCompat's member injector, followed
     * by a single PreferencesHelper.
     */
    private SettingsFragment injectSettingsFragment(SettingsFragment instance) {
      DaggerPreferenceFragmentCompat_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
      SettingsFragment_MembersInjector.injectPreferencesHelper(instance, preferencesHelper());
      return instance;
    }
  }

  private final class StatSummaryFragmentSubcomponentImpl implements FragmentBuilderModule_ProvideStatSummaryFragment.StatSummaryFragmentSubcomponent {
    private StatSummaryFragmentSubcomponentImpl(StatSummaryFragment fragment) {

    }

    private PreferencesHelper preferencesHelper() {
      return new PreferencesHelper(context());
    }

    @Override
    public void inject(StatSummaryFragment fragment) {
      injectStatSummaryFragment(fragment);
    }

    /**
     * One helper and both repositories. Showing this fragment first may therefore create both
     * cached repositories in a single injection.
     */
    private StatSummaryFragment injectStatSummaryFragment(StatSummaryFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
      StatSummaryFragment_MembersInjector.injectPreferencesHelper(instance, preferencesHelper());
      StatSummaryFragment_MembersInjector.injectFastingRepository(instance, DaggerApplicationComponent.this.provideFastingRepositoryProvider.get());
      StatSummaryFragment_MembersInjector.injectWeightRepository(instance, DaggerApplicationComponent.this.provideWeightRepositoryProvider.get());
      return instance;
    }
  }

  private final class StatRecentFastsFragmentSubcomponentImpl implements FragmentBuilderModule_ProvideStatRecentFastsFragment.StatRecentFastsFragmentSubcomponent {
    private StatRecentFastsFragmentSubcomponentImpl(StatRecentFastsFragment fragment) {

    }

    private PreferencesHelper preferencesHelper() {
      return new PreferencesHelper(context());
    }

    @Override
    public void inject(StatRecentFastsFragment fragment) {
      injectStatRecentFastsFragment(fragment);
    }

    /**
     * One helper and the shared FastingRepository; no StatBaseFragment helper and no weight
     * repository.
     */
    private StatRecentFastsFragment injectStatRecentFastsFragment(StatRecentFastsFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
      StatRecentFastsFragment_MembersInjector.injectPreferencesHelper(instance, preferencesHelper());
      StatRecentFastsFragment_MembersInjector.injectFastingRepository(instance, DaggerApplicationComponent.this.provideFastingRepositoryProvider.get());
      return instance;
    }
  }

  private final class StatWeightFragmentSubcomponentImpl implements FragmentBuilderModule_ProvideStatWeightFragment.StatWeightFragmentSubcomponent {
    private StatWeightFragmentSubcomponentImpl(StatWeightFragment fragment) {

    }

    private PreferencesHelper preferencesHelper() {
      return new PreferencesHelper(context());
    }

    @Override
    public void inject(StatWeightFragment fragment) {
      injectStatWeightFragment(fragment);
    }

    /**
     * Base and subclass helpers, two separate objects, followed by the shared WeightRepository.
     */
    private StatWeightFragment injectStatWeightFragment(StatWeightFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
      StatBaseFragment_MembersInjector.injectPreferencesHelper(instance, preferencesHelper());
      StatWeightFragment_MembersInjector.injectPreferencesHelper(instance, preferencesHelper());
      StatWeightFragment_MembersInjector.injectWeightRepository(instance, DaggerApplicationComponent.this.provideWeightRepositoryProvider.get());
      return instance;
    }
  }

  private final class StatBodyMassIndexFragmentSubcomponentImpl implements FragmentBuilderModule_ProvideStatBodyMassIndexFragment.StatBodyMassIndexFragmentSubcomponent {
    private StatBodyMassIndexFragmentSubcomponentImpl(StatBodyMassIndexFragment fragment) {

    }

    private PreferencesHelper preferencesHelper() {
      return new PreferencesHelper(context());
    }

    @Override
    public void inject(StatBodyMassIndexFragment fragment) {
      injectStatBodyMassIndexFragment(fragment);
    }

    /**
     * One helper on the fragment's own class and the shared WeightRepository.
     */
    private StatBodyMassIndexFragment injectStatBodyMassIndexFragment(
        StatBodyMassIndexFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
      StatBodyMassIndexFragment_MembersInjector.injectPreferencesHelper(instance, preferencesHelper());
      StatBodyMassIndexFragment_MembersInjector.injectWeightRepository(instance, DaggerApplicationComponent.this.provideWeightRepositoryProvider.get());
      return instance;
    }
  }

  private final class PurchaseFragmentSubcomponentImpl implements FragmentBuilderModule_ProvidePurchaseFragment.PurchaseFragmentSubcomponent {
    private PurchaseFragmentSubcomponentImpl(PurchaseFragment fragment) {

    }

    @Override
    public void inject(PurchaseFragment fragment) {
      injectPurchaseFragment(fragment);
    }

    /**
     * Same as the fasting fragment: only the dispatching injector is set.
     */
    private PurchaseFragment injectPurchaseFragment(PurchaseFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
      return instance;
    }
  }

  private final class EatingPeriodFragmentSubcomponentImpl implements FragmentBuilderModule_ProvideEatingPeriodFragment.EatingPeriodFragmentSubcomponent {
    private EatingPeriodFragmentSubcomponentImpl(EatingPeriodFragment fragment) {

    }

    private PreferencesHelper preferencesHelper() {
      return new PreferencesHelper(context());
    }

    @Override
    public void inject(EatingPeriodFragment fragment) {
      injectEatingPeriodFragment(fragment);
    }

    /**
     * Bottom-sheet injector field plus one PreferencesHelper, matching the two quick-target
     * fragments.
     */
    private EatingPeriodFragment injectEatingPeriodFragment(EatingPeriodFragment instance) {
      DaggerBottomSheetDialogFragment_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
      EatingPeriodFragment_MembersInjector.injectPreferencesHelper(instance, preferencesHelper());
      return instance;
    }
  }

  private final class StatFastingWeightFragmentSubcomponentImpl implements FragmentBuilderModule_ProvideStatFastingWeightFragment.StatFastingWeightFragmentSubcomponent {
    private StatFastingWeightFragmentSubcomponentImpl(StatFastingWeightFragment fragment) {

    }

    private PreferencesHelper preferencesHelper() {
      return new PreferencesHelper(context());
    }

    @Override
    public void inject(StatFastingWeightFragment fragment) {
      injectStatFastingWeightFragment(fragment);
    }

    private StatFastingWeightFragment injectStatFastingWeightFragment(
        StatFastingWeightFragment instance) {
      // Five members in all, the most of any fragment here: the injector, two separate
      // PreferencesHelper objects, and both shared repositories.
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
      StatBaseFragment_MembersInjector.injectPreferencesHelper(instance, preferencesHelper());
      StatFastingWeightFragment_MembersInjector.injectPreferencesHelper(instance, preferencesHelper());
      StatFastingWeightFragment_MembersInjector.injectFastingRepository(instance, DaggerApplicationComponent.this.provideFastingRepositoryProvider.get());
      StatFastingWeightFragment_MembersInjector.injectWeightRepository(instance, DaggerApplicationComponent.this.provideWeightRepositoryProvider.get());
      return instance;
    }
  }

  /**
   * Stateless and static, so it holds no reference to any component. Each create builds an
   * independent graph.
   */
  private static final class Factory implements ApplicationComponent.Factory {
    @Override
    public ApplicationComponent create(IntermittentFastingApplication application) {
      // Throws for a null application before any module or component exists. Because this is the
      // only caller of the private constructor, the component's application field is never null.
      Preconditions.checkNotNull(application);
      // Creates new module instances on each call. Two components from this factory therefore
      // share no repositories, since each has its own caching providers.
      return new DaggerApplicationComponent(new ApplicationModule(), new DataModule(), application);
    }
  }
}
