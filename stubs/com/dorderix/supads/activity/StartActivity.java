// Stand-in for the supads ad and cross-promotion SDK (an ad SDK, not rebuilt): leaving shows no promotion.
package com.dorderix.supads.activity;

import android.app.Activity;

public final class StartActivity {
    private StartActivity() {
    }

    public static void onEventExit(Activity activity) {
        activity.finish();
    }
}
