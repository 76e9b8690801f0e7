/*
 * Briefly shows the launch screen, asks AdManager to create three interstitial ads for later
 * screens, then after 250 ms on the main thread opens the main activity with no extra intent
 * flags. It then finishes itself, so pressing back from the main activity does not return here.
 */
package com.pridedex.ifasting.ui.splash;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.pridedex.ifasting.ad.AdManager;
import com.pridedex.ifasting.navigation.Navigator;

import timber.log.Timber;

/**
 * Prepares the interstitial ads and then moves on to the main activity.
 */
public class SplashScreenActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initInterstitialAd();

        // The ad setup above runs synchronously before this post, so any ad creation call that
        // returns has been made before navigation is scheduled.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            Navigator.navigateToMainActivity(this, new int[0]);
            finish();
        }, 250);
    }

    private void initInterstitialAd() {
        try {
            AdManager.createMainActivityInterstitialAd(getApplicationContext());
            AdManager.createResultActivityInterstitialAd(getApplicationContext());
            AdManager.createMainMenuInterstitialAd(getApplicationContext());
        } catch (Exception e) {
            Timber.e(e);
        }
    }
}
