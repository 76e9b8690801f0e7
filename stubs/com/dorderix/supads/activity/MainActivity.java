// Stand-in for the supads ad and cross-promotion SDK (an ad SDK, not rebuilt): no promotion is shown.
package com.dorderix.supads.activity;

import android.app.Activity;

public final class MainActivity {
    private MainActivity() {
    }

    public static void onMainLaunch(Activity activity) {
    }

    /** The banner container keeps no banner: it is left empty. */
    public static void setupForVipBanner(Activity activity, int containerViewId) {
    }
}
