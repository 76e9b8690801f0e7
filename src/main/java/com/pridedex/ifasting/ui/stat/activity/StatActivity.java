/*
 * Shows the statistics screen, built from six fragments added in two timed batches, with a banner
 * ad at the bottom only for non-premium users. After the first batch is added, the progress bar is
 * hidden and the premium flag from the injected PreferencesHelper decides whether a banner is
 * loaded or the ad container is hidden. The activity registers with the default EventBus in
 * onCreate and unregisters in onDestroy. Between those calls, each PurchaseEvent repeats the
 * banner decision. Back and menu actions are routed through Navigator.
 */
package com.pridedex.ifasting.ui.stat.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.pridedex.ifasting.R;
import com.pridedex.ifasting.ad.AdManager;
import com.pridedex.ifasting.data.prefs.PreferencesHelper;
import com.pridedex.ifasting.event.PurchaseEvent;
import com.pridedex.ifasting.navigation.Navigator;
import com.pridedex.ifasting.ui.base.BaseActivity;
import com.pridedex.ifasting.ui.calendar.activity.CalendarActivity;
import com.pridedex.ifasting.ui.stat.fragment.StatBodyMassIndexFragment;
import com.pridedex.ifasting.ui.stat.fragment.StatFastingWeightFragment;
import com.pridedex.ifasting.ui.stat.fragment.StatGeneralFastsFragment;
import com.pridedex.ifasting.ui.stat.fragment.StatRecentFastsFragment;
import com.pridedex.ifasting.ui.stat.fragment.StatSummaryFragment;
import com.pridedex.ifasting.ui.stat.fragment.StatWeightFragment;
import com.pridedex.ifasting.utils.UnitUtils;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the interaction listeners of the fragments it hosts, so those fragments can call back
 * into it, as onClickViewCalendar does.
 */
public class StatActivity extends BaseActivity implements
    StatGeneralFastsFragment.OnFragmentInteractionListener,
    StatRecentFastsFragment.OnFragmentInteractionListener,
    StatSummaryFragment.OnFragmentInteractionListener,
    StatWeightFragment.OnFragmentInteractionListener,
    StatBodyMassIndexFragment.OnFragmentInteractionListener {

  /**
   * Stays null until a non-premium banner is built in initAdView, which is why onDestroy checks it
   * before destroying.
   */
  private AdView adView;

  @BindView(R.id.toolbar)
  Toolbar mToolbar;

  @BindView(R.id.ads_container)
  FrameLayout mAdsContainer;

  @BindView(R.id.scrollview_stat)
  ScrollView scrollView;

  @BindView(R.id.progressbar_stat)
  ProgressBar progressBar;

  /**
   * Set by StatActivity_MembersInjector; it must be present before the delayed banner decision
   * reads the premium flag.
   */
  @Inject
  PreferencesHelper preferencesHelper;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Paired with the unregister in onDestroy; without it onSubscribePurchaseEvent would never be
    // called.
    EventBus.getDefault().register(this);

    setToolbar();
    addFragments();
  }

  @Override
  protected int getLayoutResourceId() {
    return R.layout.activity_stat;
  }

  @Override
  protected Integer getNavigationSelectedMenuItemId() {
    return R.id.navigation_stat;
  }

  private void setToolbar() {
    setSupportActionBar(mToolbar);
  }

  private void hideProgressBar() {
    progressBar.setVisibility(View.GONE);
  }

  private void addFragments() {
    // All six fragments are created here and captured by the two delayed tasks below, which add
    // them to their containers.
    StatSummaryFragment statSummaryFragment = new StatSummaryFragment();
    StatRecentFastsFragment statRecentFastsFragment = new StatRecentFastsFragment();
    StatGeneralFastsFragment statGeneralFastsFragment = new StatGeneralFastsFragment();
    StatFastingWeightFragment statFastingWeightFragment = new StatFastingWeightFragment();
    StatWeightFragment statWeightFragment = new StatWeightFragment();
    StatBodyMassIndexFragment statBodyMassIndexFragment = new StatBodyMassIndexFragment();

    // Both delays count from this same moment in onCreate: the first batch is added at 1000 ms,
    // and the second at 1200 ms, 200 ms later.
    new Handler(Looper.getMainLooper()).postDelayed(() -> {
      // add fragments
      addFragment(R.id.framelayout_stat_statsummarycontainer, statSummaryFragment,
          StatSummaryFragment.class.getSimpleName(), false);
      addFragment(R.id.framelayout_stat_statrecentfastscontainer,
          statRecentFastsFragment, StatRecentFastsFragment.class.getSimpleName(), false);
      addFragment(R.id.framelayout_stat_statgeneralfastscontainer,
          statGeneralFastsFragment, StatGeneralFastsFragment.class.getSimpleName(), false);

      // The progress bar is hidden after the first batch only, so it is already gone while the
      // second batch is still pending.
      hideProgressBar();
      determineIfNeedToShowBannerAd();
    }, 1000);
    new Handler(Looper.getMainLooper()).postDelayed(() -> {
      addFragment(R.id.framelayout_stat_fastingvsweight,
          statFastingWeightFragment, StatFastingWeightFragment.class.getSimpleName(), false);

      addFragment(R.id.framelayout_stat_weightstatcontainer,
          statWeightFragment, StatWeightFragment.class.getSimpleName(), false);

      addFragment(R.id.framelayout_stat_bmistatcontainer,
          statBodyMassIndexFragment, StatBodyMassIndexFragment.class.getSimpleName(), false);
    }, 1200);
  }

  private void initAdView() {
    adView = new AdView(this);
    adView.setAdUnitId(UnitUtils.getStreakAdUnitID(this));
  }

  /**
   * Runs after the first fragment batch and again on every PurchaseEvent. For a non-premium user
   * each call builds a new AdView, adds it to the container and loads it. For a premium user the
   * container is hidden.
   */
  private void determineIfNeedToShowBannerAd() {
    // don't have premium account => show ads
    if (!preferencesHelper.getPrefIsPremium()) {
      initAdView();
      mAdsContainer.addView(adView);
      // Relies on adView having just been assigned by initAdView.
      loadBanner();
    } else {
      mAdsContainer.setVisibility(View.GONE);
    }
  }

  private void loadBanner() {
    // Create an ad request.
    AdRequest adRequest = new AdRequest.Builder().build();

    // The size comes from AdManager for this activity and must be set on the AdView before loadAd
    // is called.
    AdSize adSize = AdManager.getAdSize(this);

    // Set the adSize in the AdView.
    adView.setAdSize(adSize);

    // Start loading the ad in the background.
    adView.loadAd(adRequest);
  }

  public static Intent getIntent(Context context) {
    return new Intent(context, StatActivity.class);
  }

  /**
   * Delivered on the main thread, because the handler adds or hides views.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onSubscribePurchaseEvent(PurchaseEvent event) {
    determineIfNeedToShowBannerAd();
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    this.getMenuInflater().inflate(R.menu.menu_stat, menu);
    return super.onCreateOptionsMenu(menu);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      // Only the settings item is handled here; any other item falls through to the superclass.
      case R.id.menu_settings:
        Navigator.navigateToSettingsActivity(this);
        return true;
    }

    return super.onOptionsItemSelected(item);
  }

  @Override
  public void onClickViewCalendar(long timestamp) {
    Navigator.navigateToCalendarActivity(this, new CalendarActivity.Params(timestamp));
  }

  @Override
  protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    // Passing 0 for both animations suppresses the transition when an existing instance of this
    // activity receives a new intent.
    overridePendingTransition(0, 0);
  }

  @Override
  public void onBackPressed() {
    // Brings an existing main activity forward with REORDER_TO_FRONT instead of calling super, so
    // this activity is not finished on back.
    Navigator.navigateToMainActivity(this, new int[]{Intent.FLAG_ACTIVITY_REORDER_TO_FRONT});
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();

    // Unregistering stops the bus from holding and calling this destroyed activity.
    EventBus.getDefault().unregister(this);
    if (adView != null) {
      // Releases the banner held in the field; adView is null when no banner was ever built.
      adView.destroy();
    }
  }
}
