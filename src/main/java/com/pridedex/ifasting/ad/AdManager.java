/*
 * Keeps one static interstitial ad for each of three screens. A create call builds its ad the
 * first time and loads a fresh request on every call. The matching create call must come before
 * the isLoaded and getter calls, because until then the field is null. Also loads banner views and
 * works out an adaptive banner size from the screen width.
 */
package com.pridedex.ifasting.ad;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public final class AdManager {

    public static final int LIMITER_BEFORE_SHOW_INTERSTITIAL_AD = 5;
    private static InterstitialAd mMainActivityAd;
    private static InterstitialAd mResultActivityAd;
    private static InterstitialAd mMainMenuAd;

    private AdManager() {
    }

    public static void createMainActivityInterstitialAd(Context context) {
        // Repeat calls reuse the existing ad, which keeps the context from the first call, and
        // only reload it.
        if (mMainActivityAd == null) {
            mMainActivityAd = new InterstitialAd(context);
            mMainActivityAd.setAdUnitId("ca-app-pub-0000000000000000/MAIN_ACTIVITY_AD_UNIT_ID");
        }
        mMainActivityAd.loadAd(createAdRequest());
    }

    public static void createResultActivityInterstitialAd(Context context) {
        if (mResultActivityAd == null) {
            mResultActivityAd = new InterstitialAd(context);
            mResultActivityAd.setAdUnitId("ca-app-pub-0000000000000000/RESULT_ACTIVITY_AD_UNIT_ID");
        }
        mResultActivityAd.loadAd(createAdRequest());
    }

    public static void createMainMenuInterstitialAd(Context context) {
        if (mMainMenuAd == null) {
            mMainMenuAd = new InterstitialAd(context);
            mMainMenuAd.setAdUnitId("ca-app-pub-0000000000000000/MAIN_MENU_AD_UNIT_ID");
        }
        mMainMenuAd.loadAd(createAdRequest());
    }

    /**
     * Plain request with no extras; each ad load gets its own.
     */
    private static AdRequest createAdRequest() {
        AdRequest adRequest = new AdRequest.Builder()
                .build();

        return adRequest;
    }

    public static boolean isMainActivityInterstitialAdLoaded() {
        // Throws NullPointerException if createMainActivityInterstitialAd has not run yet.
        return mMainActivityAd.isLoaded();
    }

    public static boolean isResultActivityInterstitialAdLoaded() {
        return mResultActivityAd.isLoaded();
    }

    public static boolean isMainMenuInterstitialAdLoaded() {
        return mMainMenuAd.isLoaded();
    }

    public static InterstitialAd getMainActivityInterstitialAd() {
        return mMainActivityAd;
    }

    public static InterstitialAd getResultActivityInterstitialAd() {
        return mResultActivityAd;
    }

    public static InterstitialAd getMainMenuInterstitialAd() {
        return mMainMenuAd;
    }

    public static void loadAdViewRequest(AdView mAdView) {
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);
    }

    public static AdSize getAdSize(Context context) {
        // The context must be an Activity, or the cast throws ClassCastException.
        Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = outMetrics.widthPixels;

        // Screen width in dp
        int adWidth = (int) (adWidthPixels / density);
        // The library picks the banner height for this width in the current orientation.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, adWidth);
    }

}
