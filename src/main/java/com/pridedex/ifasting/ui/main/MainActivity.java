/*
 * Runs the home screen of a fasting timer. It starts, restarts and stops FastingService, and it
 * shows elapsed and remaining time as text, as percentages and on a ring chart. It also offers
 * date, time, target and preset pickers. Elapsed seconds, remaining seconds and completion reach
 * the activity as EventBus events, and the handlers turn them into labels and ring updates. The
 * start time, end time, target and running flag live in PreferencesHelper, so setStartDateTime and
 * setEndDateTime must store the new times before the service is restarted or the completion alarm
 * is armed. Changing times or the target during a fast always follows the same order: stop the
 * service, then 300 ms later start it and re-arm the alarm.
 */
package com.pridedex.ifasting.ui.main;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.format.DateFormat;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.dorderix.supads.activity.StartActivity;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.material.button.MaterialButton;
import com.hookedonplay.decoviewlib.DecoView;
import com.hookedonplay.decoviewlib.charts.SeriesItem;
import com.hookedonplay.decoviewlib.events.DecoEvent;
import com.kobakei.ratethisapp.RateThisApp;
import com.pridedex.ifasting.R;
import com.pridedex.ifasting.ad.AdManager;
import com.pridedex.ifasting.data.models.viewmodel.TimeModel;
import com.pridedex.ifasting.data.prefs.PreferencesHelper;
import com.pridedex.ifasting.data.repository.FastingRepository;
import com.pridedex.ifasting.event.EatingPeriodEvent;
import com.pridedex.ifasting.event.FastingCompletedEvent;
import com.pridedex.ifasting.event.FastingElapsedTimeEvent;
import com.pridedex.ifasting.event.FastingRemainingTimeEvent;
import com.pridedex.ifasting.event.ProgressBarColorChanged;
import com.pridedex.ifasting.event.PurchaseEvent;
import com.pridedex.ifasting.event.ShowAdEvent;
import com.pridedex.ifasting.event.ShowEatingPeriodEvent;
import com.pridedex.ifasting.event.ShowLastFastTimerEvent;
import com.pridedex.ifasting.navigation.Navigator;
import com.pridedex.ifasting.service.FastingService;
import com.pridedex.ifasting.ui.base.BaseActivity;
import com.pridedex.ifasting.ui.config.TipConfig;
import com.pridedex.ifasting.ui.main.fragment.EatingPeriodFragment;
import com.pridedex.ifasting.ui.main.fragment.QuickEditTargetFragment;
import com.pridedex.ifasting.ui.main.fragment.QuickSelectTargetFragment;
import com.pridedex.ifasting.ui.purchase.billing.BillingManager;
import com.pridedex.ifasting.ui.purchase.billing.BillingUpdatesListener;
import com.pridedex.ifasting.ui.result.ResultActivity;
import com.pridedex.ifasting.utils.AlarmUtils;
import com.pridedex.ifasting.utils.ColorUtil;
import com.pridedex.ifasting.utils.DateTimeUtils;
import com.pridedex.ifasting.utils.NumberUtils;
import com.pridedex.ifasting.utils.UnitUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.joda.time.DateTime;

import timber.log.Timber;

/**
 * Also acts as the callback for the two target sheets. The selection sheet reports a general
 * target or a preset target, and the edit sheet reports that its quick targets changed, after
 * which a fresh selection sheet is opened.
 */
public class MainActivity extends BaseActivity implements QuickSelectTargetFragment.OnFragmentInteractionListener,
        QuickEditTargetFragment.OnFragmentInteractionListener {
    /**
     * Collects the subscriptions of both recent-fasting lookups so onDestroy can dispose them
     * together. Each lookup adds one more subscription, and none are removed before then.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    public static final int FASTING_COMPLETE_NOTIFICATION_ID = 101;
    public static final int STICKY_NOTIFICATION_ID = 202;

    private static final String TAG = "MainActivity";
    /**
     * setAlarmFastingComplete and cancelFastingCompleteAlarm both pass this action together with
     * FASTING_COMPLETE_REQUEST_CODE, so changing either value changes arming and cancelling
     * together.
     */
    public static final String FASTING_COMPLETE_ACTION = "fasting_complete_action";

    public static final int FASTING_COMPLETE_REQUEST_CODE = 202;


    /**
     * Injected store for all state this screen persists: the running and completed flags, start
     * and end times, general target, presets, eating period, premium flag and ad trigger counter.
     */
    @Inject
    PreferencesHelper preferencesHelper;

    /**
     * Supplies the most recent fasting record, which is read only while no fast is running.
     */
    @Inject
    FastingRepository fastingRepository;

    /**
     * Ring chart. initDecoView builds its two series and updateGraph animates the front one to the
     * current percent.
     */
    @BindView(R.id.decoview)
    DecoView decoView;

    @BindView(R.id.start_time)
    MaterialButton mStartTime;

    @BindView(R.id.end_time)
    MaterialButton mEndTime;

    @BindView(R.id.start_date)
    TextView mStartDate;

    @BindView(R.id.end_date)
    TextView mEndDate;

    @BindView(R.id.textview_main_elapsedtime)
    TextView elapsedTimeTextView;

    @BindView(R.id.textview_main_remainingtime)
    TextView remainingTimeTextView;

    @BindView(R.id.textview_main_elapsedpercent)
    TextView elapsedPercentTextView;

    @BindView(R.id.textview_main_remainingpercent)
    TextView remainingPercentTextView;

    @BindView(R.id.break_line_text)
    TextView mBreakLineText;

    /**
     * Toggles between start and end. updateFastingControlButtonText picks its label from the
     * running flag.
     */
    @BindView(R.id.materialbutton_main_fastingcontrolbutton)
    MaterialButton fastingControlMaterialButton;

    /**
     * Visibility of this layout and of the time-since-last-fast layout is always set as a pair by
     * initFastingCounterLayout.
     */
    @BindView(R.id.linearlayout_main_fastsprogresscounter)
    LinearLayout fastProgressCounterLinearLayout;

    @BindView(R.id.linearlayout_main_timelastfast)
    LinearLayout timeLastFastLinearLayout;

    @BindView(R.id.textview_main_timesincelastfast)
    TextView timeSinceLastFastTextView;

    @BindView(R.id.textview_main_timesincelastfasttitle)
    TextView timeSinceLastFastTitleTextView;

    @BindView(R.id.target_fasting)
    MaterialButton mTargetFasting;

    @BindView(R.id.materialbutton_main_eatingperiod)
    MaterialButton eatingPeriodMaterialButton;

    @BindView(R.id.ads_container)
    FrameLayout mAdsContainer;

    @BindView(R.id.preset_time_one)
    MaterialButton mPresetTimeOne;

    @BindView(R.id.preset_time_two)
    MaterialButton mPresetTimeTwo;

    @BindView(R.id.preset_time_three)
    MaterialButton mPresetTimeThree;


    /**
     * Both fields keep the sheet most recently shown, so the fragment callbacks can dismiss it.
     * Each new sheet replaces the reference.
     */
    private QuickSelectTargetFragment quickSelectTargetFragment;
    private QuickEditTargetFragment quickEditTargetFragment;

    /**
     * Start instant and its calendar parts, cached by setStartDateTime. They are handed to
     * ResultActivity together with the elapsed hours and minutes, target and percent.
     */
    private Date mStartDateTime;

    /**
     * Whole hours and leftover minutes from the latest elapsed event. setFastingElapsedTime sets
     * them, and stopFastingActivity resets them to 0 through it.
     */
    private int mElapseHours;
    private int mElapseMinutes;
    private int mMonth;
    private int mDateOfMonth;
    private int mWeekOfMonth;
    private int mYear;
    /**
     * Target hours as last shown by setTargetFasting, passed on to the result screen.
     */
    private int mTarget;
    /**
     * Percent from the latest setPercent call. It is not capped, so it can exceed 100 after the
     * target passes; only the ring is capped.
     */
    private float mPercent;

    /**
     * Index of the progress series returned by addSeries. updateGraph uses it, and it is
     * reassigned on every ring rebuild.
     */
    private int seriesFrontIndex;

    /**
     * End of the latest fast, or the current time when that fast has no end date.
     * initTimeDisplayWhenNoFasting fills it before either label method reads it.
     */
    private Calendar mRecentFastingEndDate = Calendar.getInstance();


    /**
     * Created only for non-premium users, so it stays null for premium ones; onDestroy checks for
     * that.
     */
    private AdView adView;

    private BillingManager mBillingManager;

    /**
     * Interstitials fetched from AdManager. Each listener asks AdManager for a new ad once the
     * shown one closes.
     */
    private InterstitialAd mainInterstitialAd;
    private InterstitialAd resultInterstitialAd;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The calls below use @BindView fields and injected helpers, so those must be ready once
        // super.onCreate returns.
        super.onCreate(savedInstanceState);

        // Registration lasts until onDestroy, so the @Subscribe handlers keep receiving events
        // even while the activity is stopped.
        EventBus.getDefault().register(this);

        setUpBillingManager();

        // Uses the premium flag as stored at creation. A PurchaseEvent runs the same check again
        // later.
        determineIfNeedToShowBannerAd();
        initInterstitialAd();

        displayCurrentDay();
        setStartTimeBackgroundAndIcon();
        setEndTimeBackgroundAndIcon();
        setPresetsTimeAndTarget();
        setEatingPeriod();
        setEatingPeriodVisibility();
        initDecoView();
        initFastingCounterLayout();
        initTipsDialog();

        // Hands this activity to a second class named MainActivity, from another package, for
        // launch handling and for a banner placed in the vip_banner_container view.
        com.dorderix.supads.activity.MainActivity.onMainLaunch(this);
        com.dorderix.supads.activity.MainActivity.setupForVipBanner(this, R.id.vip_banner_container);
    }

    @Override
    protected Integer getNavigationSelectedMenuItemId() {
        return R.id.navigation_home;
    }

    private void setUpBillingManager() {
        // Only the purchase callback acts. It acknowledges pending purchases first and then checks
        // for the ad-removal product; the other two callbacks only log.
        mBillingManager = new BillingManager(this, new BillingUpdatesListener() {
            @Override
            public void onBillingClientSetupFinished() {
                Timber.d("onBillingClientSetupFinished");

            }

            @Override
            public void onAcknowledgePurchaseResponse(BillingResult result) {
                Timber.d("onAcknowledgePurchaseResponse: %s", result.getResponseCode());
            }

            @Override
            public void onPurchasesUpdated(int resultCode, List<Purchase> purchases) {
                Timber.d("onPurchasesUpdated: %s", purchases);

                // Both passes read the same list independently, so the premium flag is set without
                // waiting for the acknowledgement response.
                acknowledgePurchase(purchases);
                verifyPurchase(purchases);

            }
        });
    }

    private void acknowledgePurchase(List<Purchase> purchases) {
        // A null or empty list means there is nothing to acknowledge.
        if (purchases == null || purchases.isEmpty()) return;

        for (Purchase purchase : purchases) {
            Timber.i("acknowledgePurchase: %s", purchase);
            // Purchases that are already acknowledged are skipped, so repeated updates for the
            // same purchase send no second request.
            if (!purchase.isAcknowledged()) {
                AcknowledgePurchaseParams acknowledgePurchaseParams =
                        AcknowledgePurchaseParams.newBuilder()
                                .setPurchaseToken(purchase.getPurchaseToken())
                                .build();

                // The response comes back through onAcknowledgePurchaseResponse above, which only
                // logs the code.
                mBillingManager.acknowledgePurchase(acknowledgePurchaseParams);
            }
        }

    }

    private void verifyPurchase(List<Purchase> purchases) {
        if (purchases == null || purchases.isEmpty()) return;

        for (Purchase purchase : purchases) {
            Timber.d("verifyPurchase: %s", purchase);
            // Only an item with this product ID in the PURCHASED state turns premium on; a pending
            // one does not. Nothing here turns the flag off, so a later empty or different list
            // leaves it as it was.
            if ("com.pridedex.ifasting_remove_ads".equals(purchase.getSku())
                    && purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                preferencesHelper.setPrefIsPremium(true);
            }
        }

    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_main;
    }

    /**
     * Static, and driven by a plain Context, so it can be called without this activity. It reads
     * the end time straight from the preference file named by PreferencesHelper.PREF_NAME, which
     * setEndDateTime writes, so the end must be stored before this call. If no end was ever
     * stored, the lookup falls back to 0.
     */
    public static void setAlarmFastingComplete(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(PreferencesHelper.PREF_NAME, Context.MODE_PRIVATE);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(preferences.getLong(PreferencesHelper.PREF_FASTING_END_DATETIME, 0));

        AlarmUtils.setAlarm(context, calendar.getTimeInMillis(), FASTING_COMPLETE_ACTION, FASTING_COMPLETE_REQUEST_CODE);
    }

    /**
     * Targets the alarm armed by setAlarmFastingComplete by passing the same action and request
     * code.
     */
    private void cancelFastingCompleteAlarm() {
        AlarmUtils.cancelAlarm(this, FASTING_COMPLETE_ACTION, FASTING_COMPLETE_REQUEST_CODE);
    }

    private void setEatingPeriod() {
        int eatingPeriod = preferencesHelper.getPrefEatingPeriod();
        // Label is the eating-period string, a dash and the hours, so a stored 8 reads as that
        // string followed by " - 8h".
        eatingPeriodMaterialButton.setText(getString(R.string.str_eating_period) + " - " + eatingPeriod + "h");
    }

    private void setEatingPeriodVisibility() {
        // Only visibility depends on the enable option; the label text is set by setEatingPeriod
        // either way.
        boolean isEnableEatingPeriod = preferencesHelper.getPrefIsEnableEatingPeriod(this);
        eatingPeriodMaterialButton.setVisibility(isEnableEatingPeriod ? View.VISIBLE : View.GONE);
    }

    /**
     * Each preset stores a start as epoch millis and a target in hours. Only the hour and minute
     * of the start are shown, as formatted by DateTimeUtils.formatHourMin, followed by " - " and
     * the target with "h", so 20:00 with a 16-hour target reads as the formatted 20:00 plus " -
     * 16h".
     */
    private void setPresetsTimeAndTarget() {
        // preset 1
        Calendar presetOneStartCalendar = Calendar.getInstance();
        presetOneStartCalendar.setTimeInMillis(preferencesHelper.getPrefPresetOneStartTime());
        mPresetTimeOne.setText(
                DateTimeUtils.formatHourMin(this, presetOneStartCalendar)
                        + " - "
                        + preferencesHelper.getPrefPresetOneTarget() + "h"
        );

        // preset 2
        Calendar presetTwoStartCalendar = Calendar.getInstance();
        presetTwoStartCalendar.setTimeInMillis(preferencesHelper.getPrefPresetTwoStartTime());
        mPresetTimeTwo.setText(
                DateTimeUtils.formatHourMin(this, presetTwoStartCalendar)
                        + " - "
                        + preferencesHelper.getPrefPresetTwoTarget() + "h"
        );

        // preset 3
        Calendar presetThreeStartCalendar = Calendar.getInstance();
        presetThreeStartCalendar.setTimeInMillis(preferencesHelper.getPrefPresetThreeStartTime());
        mPresetTimeThree.setText(
                DateTimeUtils.formatHourMin(this, presetThreeStartCalendar)
                        + " - "
                        + preferencesHelper.getPrefPresetThreeTarget() + "h"
        );
    }

    /**
     * Configures RateThisApp from the two stored counters and lets the library decide whether to
     * show its dialog. Each answer raises both stored thresholds through updateRateAppConfig: by
     * 20 after yes, by 15 after no or cancel.
     */
    private void initAppRater() {
        int launchCount = preferencesHelper.getPrefRateAppOnDaysCount();
        int days = preferencesHelper.getPrefRateAppOnLaunchCount();

        RateThisApp.Config config = new RateThisApp.Config(launchCount, days);
        config.setTitle(R.string.str_rate_us);
        config.setMessage(R.string.str_app_rate_message);

        RateThisApp.init(config);

        RateThisApp.onCreate(this);
        // If the condition is satisfied, "Rate this app" dialog will be shown
        RateThisApp.showRateDialogIfNeeded(this);

        RateThisApp.setCallback(new RateThisApp.Callback() {
            @Override
            public void onYesClicked() {
                // Adds 20 to both stored thresholds, so stored values of 5 and 10 become 25 and
                // 30.
                updateRateAppConfig(20, 20);

            }

            @Override
            public void onNoClicked() {
                updateRateAppConfig(15, 15);
            }

            @Override
            public void onCancelClicked() {
                updateRateAppConfig(15, 15);
            }
        });
    }

    /**
     * Rebuilds the ring from scratch. deleteAll comes first so that a rebuild after a color change
     * does not stack new series on top of old ones.
     */
    private void initDecoView() {
        decoView.deleteAll();

        // Create background track
        SeriesItem seriesItem1 = new SeriesItem.Builder(ColorUtil.getColorBaseOnTheme(this, R.attr.decoViewActiveBackgroundColor))
                .setRange(0, 100, 100)
                .setLineWidth(5f)
                .setInitialVisibility(false)
                .setCapRounded(true)
                .build();
        decoView.addSeries(seriesItem1);

        // The progress color is read on every rebuild, which is how a ProgressBarColorChanged
        // event takes effect.
        int progressBarColor = preferencesHelper.getPrefProgressBarColor(this);

        // Create data series track
        SeriesItem seriesItem2 = new SeriesItem.Builder(progressBarColor)
                .setRange(0, 100, 0)
                .setLineWidth(80f)
                .setInitialVisibility(false)
                .setCapRounded(true)
                .build();

        // Both series start hidden. This event reveals them after 100 ms with a 500 ms animation.
        decoView.addEvent(new DecoEvent.Builder(DecoEvent.EventType.EVENT_SHOW, true)
                .setDelay(100)
                .setDuration(500)
                .build());

        // The returned index must be stored on each rebuild, because updateGraph addresses the
        // front series through it.
        seriesFrontIndex = decoView.addSeries(seriesItem2);
    }

    /**
     * Animates the front series to the percent over 500 ms after a 100 ms delay. Values above 100
     * are capped, so 130 moves the ring to 100, while the text labels keep the uncapped value.
     */
    private void updateGraph(float percent) {
        percent = percent > 100 ? 100 : percent;

        decoView.addEvent(new DecoEvent.Builder(percent)
                .setIndex(seriesFrontIndex)
                .setDelay(100)
                .setDuration(500)
                .build());
    }


    /**
     * Exactly one of the two layouts is visible. The progress counter shows while fasting, or when
     * the since-last-fast option is off. The since-last-fast layout shows only when no fast runs
     * and that option is on.
     */
    private void initFastingCounterLayout() {
        boolean isFastingOnProgress = preferencesHelper.getPrefIsFastingOnProgress();
        if (isFastingOnProgress) {
            fastProgressCounterLinearLayout.setVisibility(View.VISIBLE);
            timeLastFastLinearLayout.setVisibility(View.GONE);
        } else {
            boolean shouldShowTimeSinceLastFast = preferencesHelper.getPrefShowTimeSinceLastFastCounter(this);
            if (shouldShowTimeSinceLastFast) {
                fastProgressCounterLinearLayout.setVisibility(View.GONE);
                timeLastFastLinearLayout.setVisibility(View.VISIBLE);
            } else {
                fastProgressCounterLinearLayout.setVisibility(View.VISIBLE);
                timeLastFastLinearLayout.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Shows the version-4 tips once. The dialog appears only when the stored tip version is lower,
     * and the version is stored right after show(), so later launches skip it even if the user
     * never taps a button.
     */
    private void initTipsDialog() {
        TipConfig tipConfig = TipConfig.builder()
                .version(4)
                .tips(getResources().getStringArray(R.array.tips_four))
                .build();

        int prefTipVersion = preferencesHelper.getPrefTipVersion();

        if (tipConfig.getVersion() > prefTipVersion) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(R.string.str_tips);
            builder.setPositiveButton(R.string.str_check, (dialog, which) -> {
                // Passes the reorder-to-front flag to the stats navigation before closing the
                // dialog.
                Navigator.navigateToStatActivity(this, new int[]{Intent.FLAG_ACTIVITY_REORDER_TO_FRONT});
                dialog.dismiss();
            });
            builder.setNeutralButton(R.string.str_close, (dialog, which) -> dialog.dismiss());

            // inflate message content view
            View viewInflated = getLayoutInflater().inflate(R.layout.layout_appupdate, null);

            LinearLayout linearLayout = viewInflated.findViewById(R.id.linearlayout_holder);
            for (String tip : tipConfig.getTips()) {
                // Each row is inflated against the holder without attaching it, then added
                // explicitly, so it gets the holder's layout params and is added exactly once.
                View v = getLayoutInflater().inflate(R.layout.item_appupdate, linearLayout, false);
                TextView textView = v.findViewById(R.id.textview_item_update);
                textView.setText(tip);
                linearLayout.addView(v);
            }

            builder.setView(viewInflated);

            // display dialog
            AlertDialog dialog = builder.create();
            dialog.show();

            // Stored only when the dialog was shown, so an equal or higher stored version skips
            // all of this.
            preferencesHelper.setPrefTipVersion(tipConfig.getVersion());
        }
    }

    /**
     * Only the ad unit is set here. loadBanner sets the size before loading.
     */
    private void initAdView() {
        adView = new AdView(this);
        adView.setAdUnitId(UnitUtils.getMainAdUnitID(this));
    }

    /**
     * Non-premium users get a banner that is created, attached and loaded. Premium users get a
     * hidden container. A PurchaseEvent runs this again, so the container hides once the premium
     * flag is stored.
     */
    private void determineIfNeedToShowBannerAd() {
        boolean isPremium = preferencesHelper.getPrefIsPremium();

        if (!isPremium) {
            initAdView();
            mAdsContainer.addView(adView);
            loadBanner();

        } else {
            // hide the ad layout
            mAdsContainer.setVisibility(View.GONE);
        }
    }

    private void loadBanner() {
        // Create an ad request.
        AdRequest adRequest = new AdRequest.Builder().build();

        // The size comes from AdManager for this activity and must be set before loadAd is called.
        AdSize adSize = AdManager.getAdSize(this);
        // Set the adaptive ad size on the ad view.
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        adView.loadAd(adRequest);
    }

    /**
     * Adds to the stored thresholds instead of replacing them, so each answer pushes the prompt
     * further out than the last.
     */
    private void updateRateAppConfig(int days, int launchCount) {
        int prefRateAppOnDaysCount = preferencesHelper.getPrefRateAppOnDaysCount();
        int prefRateAppOnLaunchCount = preferencesHelper.getPrefRateAppOnLaunchCount();

        preferencesHelper.setPrefRateAppOnDaysCount(prefRateAppOnDaysCount + days);
        preferencesHelper.setPrefRateAppOnLaunchCount(prefRateAppOnLaunchCount + launchCount);

    }

    /**
     * Each field is zero-padded to at least two digits, so if the converter yields 27 h 4 min 9 s
     * the text is 27:04:09, and 100 or more hours print three digits. stopFastingActivity calls
     * this with 0 to reset both the text and the result fields.
     */
    private void setFastingElapsedTime(int elapseSecond) {
        // get formatted time as hour, minute and seconds
        TimeModel formattedTime = DateTimeUtils.convertSecondsToFormattedTime(elapseSecond);

        // set my global variables for hours and minutes
        // these variables will be used in results view (hours and minutes separately)
        mElapseHours = formattedTime.getHours();
        mElapseMinutes = formattedTime.getMinutes();

        // set formatted elapsed string for display on view
        String elapsedString = String.format(Locale.US, "%02d", formattedTime.getHours()) + ":"
                + String.format(Locale.US, "%02d", formattedTime.getMinutes()) + ":"
                + String.format(Locale.US, "%02d", formattedTime.getSeconds());
        elapsedTimeTextView.setText(elapsedString);
    }

    /**
     * Zero or negative input skips the converter and shows 00:00:00, so the remaining time never
     * displays a negative value once the target has passed.
     */
    private void setFastingRemainingTime(int seconds) {
        TimeModel formattedTime = new TimeModel(0, 0, 0);
        if (seconds > 0) {
            formattedTime = DateTimeUtils.convertSecondsToFormattedTime(seconds);
        }

        // set formatted remaining string for display on view
        String elapsedString = String.format(Locale.US, "%02d", formattedTime.getHours()) + ":"
                + String.format(Locale.US, "%02d", formattedTime.getMinutes()) + ":"
                + String.format(Locale.US, "%02d", formattedTime.getSeconds());
        remainingTimeTextView.setText(elapsedString);

    }

    /**
     * Reads the target fresh on every event and converts it to seconds, so 16 hours becomes 57600
     * seconds. NumberUtils.computeAccumulatedPercentage then turns elapsed and target seconds into
     * the percent.
     */
    private float calculatePercentAccumulated(int elapsedSeconds) {
        int target = preferencesHelper.getPrefTargetFastingTime(this);
        long targetSeconds = TimeUnit.HOURS.toSeconds(target);

        // get and return the percent value
        return NumberUtils.computeAccumulatedPercentage(elapsedSeconds, targetSeconds);
    }

    /**
     * Truncates to an int for the two text labels, so 37.9 shows as 37. The ring and mPercent keep
     * the fraction.
     */
    private void setPercent(float percent) {
        // this variables will be used in results view (elapsed)
        mPercent = percent;
        int intPercent = (int) percent;
        // set the percent
        setElapsePercent(intPercent);

        // set the remaining percent
        setRemainingPercent(intPercent);

        // update the graph
        updateGraph(percent);
    }

    private void setElapsePercent(int elapsedPercent) {
        // set the percent as string for a placeholder.
        elapsedPercentTextView.setText(getString(R.string.str_elapsed_time) + " (" + elapsedPercent + "%)");
    }

    /**
     * Remaining is 100 minus elapsed only strictly between 0 and 100. For example, 37 gives 63,
     * while 0 and any value at or above 100 give 0.
     */
    private void setRemainingPercent(int elapsedPercent) {
        // recalculate remaining by subtracting the elapsed percent from 100%
        int remainingPercent = 0;

        if (elapsedPercent != 0 && elapsedPercent < 100) {
            remainingPercent = 100 - elapsedPercent;
        }

        // set the percent as string for a placeholder.
        remainingPercentTextView.setText(getString(R.string.str_remaining) + " (" + remainingPercent + "%)");
    }


    /**
     * Asks AdManager to create both interstitials, then fetches them and attaches listeners that
     * create a new ad after each close, so a later trigger has one to show. Failures while
     * fetching or wiring are only logged, which can leave a field null.
     */
    private void initInterstitialAd() {
        AdManager.createMainActivityInterstitialAd(getApplicationContext());
        AdManager.createResultActivityInterstitialAd(getApplicationContext());

        try {
            mainInterstitialAd = AdManager.getMainActivityInterstitialAd();
            resultInterstitialAd = AdManager.getResultActivityInterstitialAd();

            mainInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    AdManager.createMainActivityInterstitialAd(getApplicationContext());
                }
            });

            resultInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    AdManager.createResultActivityInterstitialAd(getApplicationContext());
                }
            });

        } catch (Exception e) {
            Timber.e(e);
        }

    }


    /**
     * Counts triggers in preferences. Each call adds one, and while the new count is below
     * AdManager.LIMITER_BEFORE_SHOW_INTERSTITIAL_AD it is only stored. At the limit the ad is
     * shown and the count is not stored; nothing in this class lowers it, so later calls keep
     * reaching showAd.
     */
    private void determineToShowAd(ShowAdEvent.TriggerType triggerType) {
        int newCount = preferencesHelper.getPrefShowAdTriggerCount() + 1;

        if (newCount < AdManager.LIMITER_BEFORE_SHOW_INTERSTITIAL_AD) {
            preferencesHelper.setPrefShowAdTriggerCount(newCount);
        } else {
            showAd(triggerType);
        }
    }

    /**
     * Shows the matching interstitial only when AdManager reports it loaded. Otherwise the trigger
     * passes without an ad.
     */
    private void showAd(ShowAdEvent.TriggerType triggerType) {
        switch (triggerType) {
            case MAIN:

                if (AdManager.isMainActivityInterstitialAdLoaded()) {
                    mainInterstitialAd.show();
                }

                break;
            case RESULT:

                if (AdManager.isResultActivityInterstitialAdLoaded()) {
                    resultInterstitialAd.show();
                }

                break;
        }
    }


    /**
     * Moves the start of the fast. A date picker opens first, and choosing a date opens the time
     * picker; both write into one calendar that begins at the current time. The target and the
     * running flag are read at click time, not when the time is picked.
     */
    @OnClick(R.id.start_time)
    public void onClickStartTime() {
        int targetFastingHours = preferencesHelper.getPrefTargetFastingTime(this);
        boolean isFastingOnProgress = preferencesHelper.getPrefIsFastingOnProgress();

        // get starting time
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());

        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);

        int year = calendar.get(Calendar.YEAR);
        int monthOfYear = calendar.get(Calendar.MONTH);
        int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);


        // On time set, the new start and the end (target hours after it, as computed by
        // computeFastingDurationEnd) are stored and shown before any restart, because
        // setAlarmFastingComplete reads the stored end.
        TimePickerDialog timePickerDialog = new TimePickerDialog(this, (view, hourOfDay, minuteOfHour) -> {
            calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
            calendar.set(Calendar.MINUTE, minuteOfHour);

            setStartDateTime(calendar);

            setEndDateTime(computeFastingDurationEnd(calendar, targetFastingHours));

            // With no fast running, only the stored times and labels change; the fast still has to
            // be started with the control button.
            if (isFastingOnProgress) {
                // stop the existing service
                stopFastingService(this);

                // create a handler delay to give time for service to be stopped gracefully
                new Handler(Looper.getMainLooper()).postDelayed(() -> {
                    // start the new fasting service with the updated fasting time
                    startFastingService(this, preferencesHelper.getPrefStickyNotification(this));

                    // re-register the fasting complete alarm with new time
                    setAlarmFastingComplete(this);
                }, 300);

            }

        }, hour, minute, DateFormat.is24HourFormat(this));

        // A chosen date only updates the shared calendar and opens the time picker. Dismissing the
        // date picker changes nothing.
        DatePickerDialog datePickerDialog = new DatePickerDialog(this, (view, year1, monthOfYear1, dayOfMonth1) -> {
            calendar.set(Calendar.YEAR, year1);
            calendar.set(Calendar.MONTH, monthOfYear1);
            calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth1);

            timePickerDialog.show();

        }, year, monthOfYear, dayOfMonth);

        datePickerDialog.show();
    }

    /**
     * Three cases. With no fast running, it starts one and posts a MAIN ad trigger. With a
     * completed fast, it shows the result and then stops. With a fast still running, it asks
     * first, offering to end (result, then stop), start over (stop, then reset the times to now)
     * or keep going.
     */
    @OnClick(R.id.materialbutton_main_fastingcontrolbutton)
    public void onClickFastingControlButton() {
        int targetHours = preferencesHelper.getPrefTargetFastingTime(this);
        boolean isFastingOnProgress = preferencesHelper.getPrefIsFastingOnProgress();
        boolean isFastingCompleted = preferencesHelper.getPrefIsFastingCompleted();

        if (isFastingOnProgress) {
            if (!isFastingCompleted) {
                new AlertDialog.Builder(this)
                        .setMessage(R.string.dialog_stop_fasting_question)
                        .setPositiveButton(R.string.str_yes, (dialog, which) -> {
                            // show result if there is data, else, invalid result dialog will be displayed.
                            if (isFastingResultValid()) {
                                // viewFastingResult builds its parameters from the current fields
                                // immediately, and the stop is posted one second later.
                                // stopFastingActivity zeroes elapsed time and percent, so it must
                                // not run before the parameters are built.
                                viewFastingResult(getString(R.string.str_result));
                            } else {
                                showDialogInvalidFastingResult();
                            }

                            // wait for activity to stop in order for start and end date time to be retrieved
                            // set some delay to give time to properly stop the activity
                            new Handler(Looper.getMainLooper()).postDelayed(this::stopFastingActivity, 1000);

                        })
                        .setNeutralButton(R.string.str_start_over, (dialog, which) -> {

                            // cancel and start over current fasting period
                            stopFastingActivity();

                            // reset start and end date time
                            Calendar calendar = Calendar.getInstance();
                            calendar.setTimeInMillis(System.currentTimeMillis());

                            setStartDateTime(calendar);
                            setEndDateTime(computeFastingDurationEnd(calendar, targetHours));

                        })
                        .setNegativeButton(R.string.str_no, (dialog, which) -> dialog.dismiss())
                        .create()
                        .show();
            } else {

                // show result of the completed fasting
                viewFastingResult(getString(R.string.str_result));

                // wait for activity to stop in order for start and end date time to be retrieved
                // set some delay to give time to properly stop the activity
                new Handler(Looper.getMainLooper()).postDelayed(this::stopFastingActivity, 1000);

            }
        } else {
            // This activity handles the posted event itself in onSubscribeShowAdEvent, which waits
            // 300 ms and skips premium users.
            startFastingActivity();

            // show ad
            EventBus.getDefault().post(new ShowAdEvent(ShowAdEvent.TriggerType.MAIN));
        }
    }

    private void showDialogFastingInProgress() {
        new AlertDialog.Builder(this)
                .setMessage(R.string.dialog_fasting_in_progress)
                .setPositiveButton(R.string.str_ok, (dialog, which) -> dialog.dismiss())
                .show();
    }

    /**
     * Opens the result screen in compose mode from the cached start, target and percent, but only
     * when no fast is running. A running fast gets an informational dialog instead.
     */
    @OnClick(R.id.textview_main_composeafast)
    public void onClickManuallyCreateFasting() {
        boolean isFastingOnProgress = preferencesHelper.getPrefIsFastingOnProgress();

        if (isFastingOnProgress) {
            showDialogFastingInProgress();
        } else {

            Navigator.navigateToResultActivity(this, new ResultActivity.Params(
                            MainActivity.class.getSimpleName(),
                            mElapseHours,
                            mElapseMinutes,
                            mMonth,
                            mDateOfMonth,
                            mWeekOfMonth,
                            mYear,
                            mStartDateTime, mStartDateTime, mTarget, mPercent,
                            getString(R.string.str_compose)
                    )
            );
        }

    }


    @OnClick(R.id.target_fasting)
    public void onClickTargetFasting() {
        // The sheet is kept in a field so the target callbacks below can dismiss it after a
        // choice.
        quickSelectTargetFragment = QuickSelectTargetFragment.newInstance(true, false, false, 0);
        quickSelectTargetFragment.show(getSupportFragmentManager(), quickSelectTargetFragment.getTag());
    }

    /**
     * While fasting, the start comes from preferences and the end is target hours after it.
     * Otherwise the start is now and the end is target hours from now. Both go through
     * setStartDateTime and setEndDateTime, so without a fast every call also stores the current
     * time as the start.
     */
    private void recalculateStartAndEndDateTime() {
        int targetHours = preferencesHelper.getPrefTargetFastingTime(this);
        boolean isFastingOnProgress = preferencesHelper.getPrefIsFastingOnProgress();

        Calendar startDateTimeCalendar = Calendar.getInstance();
        startDateTimeCalendar.setTimeInMillis(System.currentTimeMillis());

        Calendar endDateTimeCalendar = Calendar.getInstance();
        endDateTimeCalendar.setTimeInMillis(System.currentTimeMillis());


        if (isFastingOnProgress) {
            startDateTimeCalendar.setTimeInMillis(preferencesHelper.getPrefFastingStartDatetime());

            Calendar startCalendar = Calendar.getInstance();
            startCalendar.setTimeInMillis(preferencesHelper.getPrefFastingStartDatetime());

            // A second calendar built from the stored start is passed to
            // computeFastingDurationEnd, and only its millis are copied into the end calendar.
            endDateTimeCalendar.setTimeInMillis(computeFastingDurationEnd(startCalendar, targetHours).getTimeInMillis());
        } else {
            // if there is no fasting on progress we recalculate the start and end date time
            endDateTimeCalendar.setTimeInMillis(computeFastingDurationEnd(endDateTimeCalendar, targetHours).getTimeInMillis());
        }

        setStartDateTime(startDateTimeCalendar);
        setEndDateTime(endDateTimeCalendar);

    }

    /**
     * Loads the latest fast on the IO scheduler and handles it on the main thread, filling
     * mRecentFastingEndDate before a label is chosen. Nothing is loaded while a fast runs.
     */
    private void initTimeDisplayWhenNoFasting() {
        boolean isFastingOnProgress = preferencesHelper.getPrefIsFastingOnProgress();

        if (isFastingOnProgress) {
            return;
        }

        Disposable disposable = fastingRepository.getRecentFasting()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(fastingModel -> {
                    boolean timeShouldResetToZero = false;

                    // A record without an end date sets the end to now and forces the
                    // since-last-fast form, which then reads 00:00 because the gap is under a
                    // minute.
                    if (fastingModel.getEndDate() != null) {
                        mRecentFastingEndDate.setTime(fastingModel.getEndDate());

                    } else {
                        mRecentFastingEndDate.setTimeInMillis(System.currentTimeMillis());
                        timeShouldResetToZero = true;
                    }

                    determineTimeToDisplay(timeShouldResetToZero);

                }, throwable -> {
                    // Lookup errors are only logged, and the label keeps its previous text.
                    Timber.e(throwable);
                });
        compositeDisposable.add(disposable);
    }


    /**
     * The next-fasting time is shown only when the eating period is enabled, positive, and the
     * latest fast has a real end date. Every other case falls back to the time since the last
     * fast.
     */
    private void determineTimeToDisplay(boolean timeShouldResetToZero) {
        boolean isEnableEatingPeriod = preferencesHelper.getPrefIsEnableEatingPeriod(this);
        int eatingPeriod = preferencesHelper.getPrefEatingPeriod();

        if (isEnableEatingPeriod && eatingPeriod > 0 && !timeShouldResetToZero) {
            setNextFastingPeriod();
        } else {
            setTimeSinceLastFasts();
        }
    }

    /**
     * The next fast begins eating-period hours after the latest fast ended. For example, a fast
     * ended at 20:00 with an 8-hour period gives 04:00 the next day.
     */
    private void setNextFastingPeriod() {
        Calendar currentCalendar = Calendar.getInstance();
        currentCalendar.setTimeInMillis(System.currentTimeMillis());

        Calendar newCalendar = Calendar.getInstance();
        newCalendar.setTimeInMillis(mRecentFastingEndDate.getTimeInMillis());
        int eatingPeriod = preferencesHelper.getPrefEatingPeriod();
        newCalendar.add(Calendar.HOUR, eatingPeriod);


        StringBuilder nextFastingTitle = new StringBuilder();

        String eatingPeriodTime = String.valueOf(DateTimeUtils.formatHourMin(this, newCalendar));
        // While that moment is still ahead, the title gets a tomorrow tag, a month-and-day tag
        // (pattern MMM dd) when it is further away, or no tag when it is today. Once it has
        // passed, the eating-period-end title and 00:00 are shown instead.
        if (newCalendar.getTimeInMillis() > currentCalendar.getTimeInMillis()) {
            nextFastingTitle.append(getString(R.string.str_next_fasting));

            if (DateTimeUtils.isTomorrow(new DateTime(newCalendar.getTime()))) {
                nextFastingTitle.append(" (").append(getString(R.string.str_tomorrow)).append(")");
            } else if (!DateTimeUtils.isToday(new DateTime(newCalendar.getTime()))) {
                nextFastingTitle.append(" (").append(DateFormat.format("MMM dd", newCalendar)).append(")");
            }
        } else {
            nextFastingTitle.append(getString(R.string.str_eating_period_end));
            eatingPeriodTime = "00:00";
        }

        timeSinceLastFastTextView.setText(eatingPeriodTime);
        timeSinceLastFastTitleTextView.setText(nextFastingTitle);

    }

    /**
     * Shows only the largest useful units: days alone; else hours with minutes; else hours; else
     * minutes; else 00:00. For example, 1 day 5 h shows 1 with the singular day string, 3 h 25 min
     * shows "3 hr 25 min", and exactly 2 h shows 2 with the plural hour string.
     */
    private void setTimeSinceLastFasts() {
        Calendar currentCalendar = Calendar.getInstance();
        currentCalendar.setTimeInMillis(System.currentTimeMillis());

        long diffTime = (currentCalendar.getTimeInMillis() - mRecentFastingEndDate.getTimeInMillis());
        long seconds = TimeUnit.MILLISECONDS.toSeconds(diffTime);
        int days = (int) TimeUnit.SECONDS.toDays(seconds);
        // Hours and minutes are remainders: hours minus whole days times 24, minutes minus whole
        // hours times 60. For example, 12300 s is 3 h and 205 min, leaving 25 min.
        long hours = TimeUnit.SECONDS.toHours(seconds) - days * 24;
        long minute = TimeUnit.SECONDS.toMinutes(seconds) - TimeUnit.SECONDS.toHours(seconds) * 60;

        StringBuilder simpleTime = new StringBuilder();

        // When days are present, the hours and minutes are dropped entirely, so 1 day 23 h still
        // reads as one day.
        if (days != 0) {
            // if there are days, then just show the days with no time

            simpleTime.append(days);
            simpleTime.append(" ");
            int stringResId = days > 1 ? R.string.str_days : R.string.str_day;
            simpleTime.append(getString(stringResId));

        } else if (hours != 0 && minute != 0) {
            // if there are hours and minutes, display hours and minutes

            simpleTime.append(hours);
            simpleTime.append(" ").append("hr");

            simpleTime.append(" ");
            simpleTime.append(minute);
            simpleTime.append(" ").append("min");

        } else if (hours != 0) {
            // if there are only hours, then just show hours

            simpleTime.append(hours);
            simpleTime.append(" ");
            int stringResId = hours > 1 ? R.string.str_hours : R.string.str_hour;
            simpleTime.append(getString(stringResId));

        } else if (minute != 0) {
            // if there are only minute, then just show minutes

            simpleTime.append(minute);
            simpleTime.append(" ").append("min");

        } else {
            // if all are zeros, default to 00:00
            simpleTime.append("00:00");
        }


        timeSinceLastFastTextView.setText(simpleTime);
        timeSinceLastFastTitleTextView.setText(getString(R.string.str_time_since_last_fast));
    }


    /**
     * Marks the fast as running before the service starts and the alarm is armed. The start and
     * end must already be stored, since setAlarmFastingComplete reads the stored end.
     */
    private void startFastingActivity() {
        Toast.makeText(this, R.string.str_fasting_started, Toast.LENGTH_LONG).show();

        // update state in shared preferences to Fasting On Progress.
        preferencesHelper.setPrefIsFastingOnProgress(true);

        // set the text content of fasting control button.
        updateFastingControlButtonText(preferencesHelper.getPrefIsFastingOnProgress());

        // start the new fasting service with the updated fasting time
        startFastingService(this, preferencesHelper.getPrefStickyNotification(this));

        // register fasting complete alarm
        setAlarmFastingComplete(this);

        // update fasting counter layout
        initFastingCounterLayout();
    }


    /**
     * Resets both flags, stops the service, zeroes the on-screen counters and cached result
     * fields, cancels the completion alarm and clears notifications. onResume calls it on every
     * resume when no fast is running.
     */
    private void stopFastingActivity() {
        // reset data in shared preferences to default value.
        preferencesHelper.setPrefIsFastingOnProgress(false);
        preferencesHelper.setPrefIsFastingCompleted(false);

        // stop fasting service
        stopFastingService(this);

        // set the text content of fasting control button.
        updateFastingControlButtonText(preferencesHelper.getPrefIsFastingOnProgress());

        // reset fasting time to default value.
        setFastingElapsedTime(0);

        // reset remaining fasting time
        setFastingRemainingTime(0);

        //reset percent to 0.
        setPercent(0f);

        // cancel fasting complete alarm
        cancelFastingCompleteAlarm();

        // cancel all notifications
        removeAllNotification();
    }

    private boolean isFastingResultValid() {
        // Accepts any percent of zero or more as a result worth showing.
        return mPercent >= 0f;
    }


    private void updateFastingControlButtonText(boolean isFastingOnProgress) {
        if (isFastingOnProgress) {
            fastingControlMaterialButton.setText(R.string.str_end_fasting);

        } else {
            fastingControlMaterialButton.setText(R.string.str_start_fasting);

        }
    }

    /**
     * With the sticky-notification option on API 26 and above, the service is started as a
     * foreground service; every other case uses a plain start. Exceptions from either start are
     * logged and swallowed, so callers get no signal that the service did not start.
     */
    public static void startFastingService(Context context, boolean showStickyNotification) {
        try {
            Intent serviceIntent = new Intent(context, FastingService.class);

            if (showStickyNotification) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    context.startForegroundService(serviceIntent);
                } else {
                    context.startService(serviceIntent);
                }

            } else {
                context.startService(serviceIntent);

            }

        } catch (Exception e) {
            Timber.e(e);

        }
    }

    /**
     * Static like startFastingService, so any component with a Context can stop the service.
     */
    public static void stopFastingService(Context context) {
        Intent serviceIntent = new Intent(context, FastingService.class);
        context.stopService(serviceIntent);
    }


    /**
     * The end is taken as the current time, not the stored end, so the result covers the fast up
     * to the moment it is ended, even if that is past the target.
     */
    private void viewFastingResult(String result) {
        Calendar currentTime = Calendar.getInstance();
        currentTime.setTimeInMillis(System.currentTimeMillis());

        // set the current time to pass the vars for Results
        Date endDateTime = currentTime.getTime();

        Navigator.navigateToResultActivity(this, new ResultActivity.Params(
                        MainActivity.class.getSimpleName(),
                        mElapseHours,
                        mElapseMinutes,
                        mMonth,
                        mDateOfMonth,
                        mWeekOfMonth,
                        mYear,
                        mStartDateTime, endDateTime, mTarget, mPercent,
                        result
                )
        );
    }

    /**
     * Updates the start button and its date label, caches the date parts for the result screen,
     * and stores the start. The date label is the abbreviated month plus the day, and the year is
     * added only when it differs from the current year.
     */
    private void setStartDateTime(Calendar calendar) {
        CharSequence startTime = DateTimeUtils.formatHourMin(this, calendar);
        mStartTime.setText(startTime);

        Calendar calendarToday = Calendar.getInstance();
        calendarToday.setTimeInMillis(System.currentTimeMillis());

        StringBuilder simpleDate = new StringBuilder();
        simpleDate.append(DateTimeUtils.formatDate("MMM", calendar.getTimeInMillis())).append(" ").append(calendar.get(Calendar.DAY_OF_MONTH));

        if (calendarToday.get(Calendar.YEAR) != calendar.get(Calendar.YEAR)) {
            simpleDate.append(" ").append(calendar.get(Calendar.YEAR));
        }

        mStartDate.setText(simpleDate);

        mStartDateTime = calendar.getTime();
        mMonth = calendar.get(Calendar.MONTH);
        mDateOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
        mWeekOfMonth = calendar.get(Calendar.WEEK_OF_MONTH);
        mYear = calendar.get(Calendar.YEAR);

        // Every caller stores a start here. onResume with no running fast therefore overwrites the
        // stored start with the current time.
        preferencesHelper.setPrefFastingStartDatetime(mStartDateTime.getTime());


    }

    /**
     * Uses the same label rule as setStartDateTime. The stored end is what setAlarmFastingComplete
     * arms the completion alarm with.
     */
    private void setEndDateTime(Calendar calendar) {
        CharSequence endTime = DateTimeUtils.formatHourMin(this, calendar);
        mEndTime.setText(endTime);

        Calendar calendarToday = Calendar.getInstance();
        calendarToday.setTimeInMillis(System.currentTimeMillis());

        StringBuilder simpleDate = new StringBuilder();
        simpleDate.append(DateTimeUtils.formatDate("MMM", calendar.getTimeInMillis())).append(" ").append(calendar.get(Calendar.DAY_OF_MONTH));

        if (calendarToday.get(Calendar.YEAR) != calendar.get(Calendar.YEAR)) {
            simpleDate.append(" ").append(calendar.get(Calendar.YEAR));
        }

        mEndDate.setText(simpleDate);

        preferencesHelper.setPrefFastingEndDatetime(calendar.getTimeInMillis());
    }

    private void displayCurrentDay() {
        Calendar currentCalendar = Calendar.getInstance();
        currentCalendar.setTimeInMillis(System.currentTimeMillis());

        // Full weekday name (pattern EEEE), set once at creation, so it is not refreshed if the
        // day changes while the activity lives.
        mBreakLineText.setText(DateTimeUtils.formatDate("EEEE", currentCalendar.getTimeInMillis()));
    }

    /**
     * Styles the start button as the editable one, with a white background, primary-colored text
     * and a pencil icon. Styling errors are only logged.
     */
    private void setStartTimeBackgroundAndIcon() {
        try {
            mStartTime.setBackgroundColor(ContextCompat.getColor(this, android.R.color.white));
            mStartTime.setTextColor(ColorStateList.valueOf(ColorUtil.getColorBaseOnTheme(this, R.attr.colorPrimary)));
            mStartTime.setIcon(ContextCompat.getDrawable(this, R.drawable.ic_create_white_24dp));
            mStartTime.setIconTint(ColorStateList.valueOf(ColorUtil.getColorBaseOnTheme(this, R.attr.colorPrimary)));

        } catch (Exception e) {
            Timber.e(e);
        }
    }

    /**
     * Styles the end button as plain text with no icon, since only the start is edited directly.
     */
    private void setEndTimeBackgroundAndIcon() {
        try {
            mEndTime.setBackgroundColor(ContextCompat.getColor(this, android.R.color.transparent));
            mEndTime.setTextColor(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.colorWhite)));
            mEndTime.setIcon(null);

        } catch (Exception e) {
            Timber.e(e);
        }
    }

    /**
     * A target of 16 shows "16 " followed by the capitalised hour string. mTarget keeps the number
     * for the result screen.
     */
    private void setTargetFasting(int target) {
        String preString = String.valueOf(target) + " " + getString(R.string.str_hour_capital);
        mTargetFasting.setText(preString);

        mTarget = target;
    }

    private void showDialogInvalidFastingResult() {
        new AlertDialog.Builder(this)
                .setMessage(R.string.str_invalid_fasting_result)
                .setPositiveButton(R.string.str_ok, (dialog, which) -> dialog.dismiss())
                .create()
                .show();
    }

    public static Intent getIntent(Context context) {
        return new Intent(context, MainActivity.class);
    }

    @OnClick(R.id.image_info)
    void onClickInfoIcon() {
        Navigator.navigateToFastingInfoActivity(this);
    }

    /**
     * Preset one editor. The user picks a start on today's date, and it is stored. Then the
     * selection sheet opens with preset number 1, the same number updatePresetsTarget uses for
     * preset one. The labels refresh at once with the new time and the old target.
     */
    @OnClick(R.id.fab_preset_one)
    void onClickFabEditPresetOne() {

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());

        int hourOfDay = calendar.get(Calendar.HOUR_OF_DAY);
        int minuteOfHour = calendar.get(Calendar.MINUTE);

        TimePickerDialog timePickerDialog = new TimePickerDialog(this, (view, hour, minute) -> {
            calendar.set(Calendar.HOUR_OF_DAY, hour);
            calendar.set(Calendar.MINUTE, minute);

            preferencesHelper.setPrefPresetOneStartTime(calendar.getTimeInMillis());

            quickSelectTargetFragment = QuickSelectTargetFragment.newInstance(false, true, true, 1);
            quickSelectTargetFragment.show(getSupportFragmentManager(), quickSelectTargetFragment.getTag());

            setPresetsTimeAndTarget();

        }, hourOfDay, minuteOfHour, DateFormat.is24HourFormat(this));

        timePickerDialog.show();
    }

    /**
     * Same flow as the preset one editor, with preset number 2.
     */
    @OnClick(R.id.fab_preset_two)
    void onClickFabEditPresetTwo() {

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());

        int hourOfDay = calendar.get(Calendar.HOUR_OF_DAY);
        int minuteOfHour = calendar.get(Calendar.MINUTE);

        TimePickerDialog timePickerDialog = new TimePickerDialog(this, (view, hour, minute) -> {
            calendar.set(Calendar.HOUR_OF_DAY, hour);
            calendar.set(Calendar.MINUTE, minute);

            preferencesHelper.setPrefPresetTwoStartTime(calendar.getTimeInMillis());

            quickSelectTargetFragment = QuickSelectTargetFragment.newInstance(false, true, true, 2);
            quickSelectTargetFragment.show(getSupportFragmentManager(), quickSelectTargetFragment.getTag());

            setPresetsTimeAndTarget();

        }, hourOfDay, minuteOfHour, DateFormat.is24HourFormat(this));

        timePickerDialog.show();
    }

    /**
     * Same flow as the preset one editor, with preset number 3.
     */
    @OnClick(R.id.fab_preset_three)
    void onClickFabEditPresetThree() {

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());

        int hourOfDay = calendar.get(Calendar.HOUR_OF_DAY);
        int minuteOfHour = calendar.get(Calendar.MINUTE);

        TimePickerDialog timePickerDialog = new TimePickerDialog(this, (view, hour, minute) -> {
            calendar.set(Calendar.HOUR_OF_DAY, hour);
            calendar.set(Calendar.MINUTE, minute);

            preferencesHelper.setPrefPresetThreeStartTime(calendar.getTimeInMillis());

            quickSelectTargetFragment = QuickSelectTargetFragment.newInstance(false, true, true, 3);
            quickSelectTargetFragment.show(getSupportFragmentManager(), quickSelectTargetFragment.getTag());

            setPresetsTimeAndTarget();

        }, hourOfDay, minuteOfHour, DateFormat.is24HourFormat(this));

        timePickerDialog.show();

    }

    /**
     * Applies preset one through initOnClickPresets with its stored target and start time.
     */
    @OnClick(R.id.preset_time_one)
    void onClickPresetTimeOne() {
        int targetFastingHours = preferencesHelper.getPrefPresetOneTarget();

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(preferencesHelper.getPrefPresetOneStartTime());

        initOnClickPresets(targetFastingHours, calendar);
    }

    /**
     * Applies preset two the same way.
     */
    @OnClick(R.id.preset_time_two)
    void onClickPresetTimeTwo() {
        int targetFastingHours = preferencesHelper.getPrefPresetTwoTarget();

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(preferencesHelper.getPrefPresetTwoStartTime());

        initOnClickPresets(targetFastingHours, calendar);
    }

    /**
     * Applies preset three the same way.
     */
    @OnClick(R.id.preset_time_three)
    void onClickPresetTimeThree() {
        int targetFastingHours = preferencesHelper.getPrefPresetThreeTarget();

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(preferencesHelper.getPrefPresetThreeStartTime());

        initOnClickPresets(targetFastingHours, calendar);
    }

    @OnClick(R.id.materialbutton_main_eatingperiod)
    void onClickEatingPeriodButton() {
        EatingPeriodFragment eatingPeriodFragment = new EatingPeriodFragment();
        eatingPeriodFragment.show(getSupportFragmentManager(), eatingPeriodFragment.getTag());
    }

    /**
     * Makes the preset's target the general target, then builds a start from today's date with the
     * preset's hour and minute; a preset stored days ago at 20:00 becomes today at 20:00. The
     * start, end and target labels update, then a running fast is restarted with the new times, or
     * a new fast starts if none was running.
     */
    private void initOnClickPresets(int targetFastingHours, Calendar calendar) {
        preferencesHelper.setPrefTargetFastingTime(this, targetFastingHours);
        // Reads the target back after storing it, so the value used is the one PreferencesHelper
        // returns.
        int target = preferencesHelper.getPrefTargetFastingTime(this);
        boolean isFastingOnProgress = preferencesHelper.getPrefIsFastingOnProgress();

        // get starting time
        Calendar newCalendar = Calendar.getInstance();
        newCalendar.setTimeInMillis(System.currentTimeMillis());

        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);

        newCalendar.set(Calendar.HOUR_OF_DAY, hour);
        newCalendar.set(Calendar.MINUTE, minute);

        setStartDateTime(newCalendar);

        setEndDateTime(computeFastingDurationEnd(newCalendar, target));

        setTargetFasting(target);

        if (isFastingOnProgress) {
            // stop the existing service
            stopFastingService(this);

            // create a handler delay to give time for service to be stopped gracefully
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                // start the new fasting service with the updated fasting time
                Toast.makeText(this, R.string.str_fasting_started, Toast.LENGTH_LONG).show();
                startFastingService(this, preferencesHelper.getPrefStickyNotification(this));

                // re-register the fasting complete alarm with new time
                setAlarmFastingComplete(this);
            }, 300);

        } else {
            startFastingActivity();
        }
    }


    /**
     * Rebuilds the whole ring so the new color applies. The front series starts again at 0 until
     * the next elapsed event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSubscribeProgressBarColorChanged(ProgressBarColorChanged event) {
        initDecoView();
    }

    /**
     * Premium users never see interstitials. Others have the trigger counted after a 300 ms delay.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSubscribeShowAdEvent(ShowAdEvent event) {
        boolean isPremium = preferencesHelper.getPrefIsPremium();

        if (isPremium) return;

        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            determineToShowAd(event.getTriggerType());
        }, 300);
    }

    /**
     * Each elapsed event updates the elapsed text, both percent labels and the ring in one pass.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSubscribeFastingElapsedTimeEvent(FastingElapsedTimeEvent event) {
        int elapseTimeInSeconds = event.getTimeInSeconds();

        setFastingElapsedTime(elapseTimeInSeconds);

        float percentAccumulated = calculatePercentAccumulated(elapseTimeInSeconds);

        setPercent(percentAccumulated);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSubscribeFastingRemainingTimeEvent(FastingRemainingTimeEvent event) {
        int remainingTimeInSeconds = event.getTimeInSeconds();

        setFastingRemainingTime(remainingTimeInSeconds);

    }

    /**
     * Only the flag changes. The control button then shows the result without asking first.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSubscribeFastingCompletedEvent(FastingCompletedEvent event) {
        preferencesHelper.setPrefIsFastingCompleted(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSubscribePurchaseEvent(PurchaseEvent event) {
        // Runs the banner check again, so a stored premium flag hides the container without
        // restarting the screen.
        determineIfNeedToShowBannerAd();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSubscribeShowLastFastTimerEvent(ShowLastFastTimerEvent event) {
        // Re-applies the counter-layout rule, so toggling the since-last-fast option takes effect
        // at once.
        initFastingCounterLayout();
    }

    /**
     * Stores the new eating-period hours, refreshes the button label, re-arms the end-of-eating
     * alarms and refreshes the time label. Both lookups return early while a fast is running.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSubscribeEatingPeriodEvent(EatingPeriodEvent event) {
        preferencesHelper.setPrefEatingPeriod(event.getHour());
        setEatingPeriod();

        determineEatingPeriodAlarmInitialization();
        initTimeDisplayWhenNoFasting();
    }

    /**
     * Alarms are armed only when the latest fast has an end date. Otherwise nothing is scheduled.
     */
    private void determineEatingPeriodAlarmInitialization() {
        boolean isFastingOnProgress = preferencesHelper.getPrefIsFastingOnProgress();

        if (isFastingOnProgress) return;

        Disposable disposable = fastingRepository.getRecentFasting()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(fastingModel -> {
                    if (fastingModel.getEndDate() != null) {
                        initEatingPeriodAlarm(fastingModel.getEndDate().getTime());
                    }

                }, throwable -> {
                    Timber.e(throwable);
                });
        compositeDisposable.add(disposable);
    }

    /**
     * Eating ends eating-period hours after the fast's end. For example, an end at 12:00 with 8
     * hours arms the completion alarm for 20:00, plus a 19:30 reminder when the 30-minute option
     * is on.
     */
    private void initEatingPeriodAlarm(long endDateTime) {
        Calendar calendarCurrent = Calendar.getInstance();
        calendarCurrent.setTimeInMillis(System.currentTimeMillis());

        Calendar calendarNew = Calendar.getInstance();
        calendarNew.setTimeInMillis(endDateTime);

        int eatingPeriodHour = preferencesHelper.getPrefEatingPeriod();
        calendarNew.add(Calendar.HOUR, eatingPeriodHour);


        // skip if the eating period has already ended
        if (calendarCurrent.getTimeInMillis() > calendarNew.getTimeInMillis()) {
            return;
        }

        // eating period *EOP* completion alarm
        AlarmUtils.setAlarm(this, calendarNew.getTimeInMillis(), ResultActivity.EATING_PERIOD_COMPLETE_ACTION, ResultActivity.EATING_PERIOD_COMPLETE_REQUEST_CODE);

        // eating period *EOP* 30 min before reminder
        boolean eopThirtyMinEnable = preferencesHelper.getPrefRemindThirtyMinBeforeEatingPeriodEnd();
        // calendarNew is shifted in place, so the reminder is set only after the completion alarm
        // has already used the unshifted time.
        if (eopThirtyMinEnable) {
            // subtracts 30 minute
            calendarNew.add(Calendar.MINUTE, -30);
            // eating period *EOP* 30 min before reminder
            AlarmUtils.setAlarm(this, calendarNew.getTimeInMillis(), ResultActivity.EATING_PERIOD_THIRTY_MIN_REMINDER_ACTION, ResultActivity.EATING_PERIOD_THIRTY_MIN_REMINDER_REQUEST_CODE);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSubscribeShowEatingPeriodEvent(ShowEatingPeriodEvent event) {
        setEatingPeriodVisibility();
    }

    /**
     * Brings the screen in line with the stored state on every resume. A running fast gets its
     * service back if the service's flag says it is not running, and a non-running state is fully
     * reset. Then the time label, the target label and the start and end labels are refreshed.
     */
    @Override
    protected void onResume() {
        super.onResume();

        boolean isFastingOnProgress = preferencesHelper.getPrefIsFastingOnProgress();

        updateFastingControlButtonText(isFastingOnProgress);

        if (isFastingOnProgress) {
            // The service is restarted only when its running flag is off, so a running service is
            // left as it is.
            if (!FastingService.isServiceRunning) {
                startFastingService(this, preferencesHelper.getPrefStickyNotification(this));
            }

        } else {
            stopFastingActivity();
        }

        initTimeDisplayWhenNoFasting();
        setTargetFasting(preferencesHelper.getPrefTargetFastingTime(this));
        recalculateStartAndEndDateTime();

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Disable transition animation
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Unregisters the registration made in onCreate, so no handler runs on a destroyed
        // activity.
        EventBus.getDefault().unregister(this);

        // clear disposable object
        if (!compositeDisposable.isDisposed()) {
            compositeDisposable.dispose();
        }

        // adView exists only for non-premium users, hence the null check.
        if (adView != null) {
            adView.destroy();
        }

        // Detaching the listeners stops them from calling back into this activity's context after
        // it is gone. Errors here are only logged.
        try {
            if (mainInterstitialAd != null) {
                mainInterstitialAd.setAdListener(null);
            }

            if (resultInterstitialAd != null) {
                resultInterstitialAd.setAdListener(null);
            }
        } catch (Exception e) {
            Timber.e(e);
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The back key calls StartActivity.onEventExit. For every key, including back, the method
        // returns false without calling the superclass method.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            StartActivity.onEventExit(this);
        }

        return false;
    }

    private boolean doublePressedBackToExit = false;

    private void resetDoublePressedBackToExit() {
        this.doublePressedBackToExit = false;
    }

    /**
     * Stores and shows the new general target and recalculates the start and end. A running fast's
     * service and alarm are then restarted after the 300 ms gap, and the selection sheet is closed
     * if one was shown.
     */
    @Override
    public void updateGeneralFastingTarget(int fastingTargetHour) {
        preferencesHelper.setPrefTargetFastingTime(this, fastingTargetHour);
        Toast.makeText(this, getString(R.string.str_fasting_target_set_to) + " " + fastingTargetHour, Toast.LENGTH_SHORT).show();

        setTargetFasting(preferencesHelper.getPrefTargetFastingTime(this));

        recalculateStartAndEndDateTime();

        boolean isFastingOnProgress = preferencesHelper.getPrefIsFastingOnProgress();
        if (isFastingOnProgress) {
            stopFastingService(this);

            // create a handler delay to give time for service to be stopped gracefully
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                // start the new fasting service with the updated fasting time
                startFastingService(this, preferencesHelper.getPrefStickyNotification(this));

                // re-register the fasting complete alarm with new time
                setAlarmFastingComplete(this);
            }, 300);
        }

        if (quickSelectTargetFragment != null) {
            quickSelectTargetFragment.dismiss();
        }
    }


    /**
     * Pin numbers outside 1 to 3 store nothing, but the labels still refresh and the sheet still
     * closes.
     */
    @Override
    public void updatePresetsTarget(int fastingTargetHour, int presetPinNumber) {
        if (presetPinNumber == 1) {
            preferencesHelper.setPrefPresetOneTarget(fastingTargetHour);
        } else if (presetPinNumber == 2) {
            preferencesHelper.setPrefPresetTwoTarget(fastingTargetHour);
        } else if (presetPinNumber == 3) {
            preferencesHelper.setPrefPresetThreeTarget(fastingTargetHour);
        }

        setPresetsTimeAndTarget();

        if (quickSelectTargetFragment != null) {
            quickSelectTargetFragment.dismiss();
        }

    }

    /**
     * Closes the selection sheet before opening the edit sheet, so only one of the two is shown.
     */
    @Override
    public void editQuickTargetFasting() {
        if (quickSelectTargetFragment != null) {
            quickSelectTargetFragment.dismiss();
        }

        quickEditTargetFragment = new QuickEditTargetFragment();
        quickEditTargetFragment.show(getSupportFragmentManager(), quickEditTargetFragment.getTag());
    }


    /**
     * Closes the edit sheet and, only if a selection sheet had been created before, opens a fresh
     * one with the same arguments as onClickTargetFasting, replacing the stored reference.
     */
    @Override
    public void quickTargetFastingUpdated() {
        if (quickEditTargetFragment != null) {
            quickEditTargetFragment.dismiss();
        }

        if (quickSelectTargetFragment != null) {
            quickSelectTargetFragment = QuickSelectTargetFragment.newInstance(true, false, false, 0);
            quickSelectTargetFragment.show(getSupportFragmentManager(), quickSelectTargetFragment.getTag());
        }
    }
}
