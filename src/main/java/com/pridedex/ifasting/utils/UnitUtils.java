/*
 * Gives each screen its banner ad unit ID, a fixed constant from MobileAdsUnit, the same on every
 * call.
 */
package com.pridedex.ifasting.utils;

import android.content.Context;

import com.pridedex.ifasting.ui.config.constants.MobileAdsUnit;

public final class UnitUtils {

    private UnitUtils() {
    }

    public static String getMainAdUnitID(Context context) {
        return MobileAdsUnit.BannerAdUnitId.MAIN_ACTIVITY;
    }

    public static String getStreakAdUnitID(Context context) {
        return MobileAdsUnit.BannerAdUnitId.DAILY_STAT;
    }
}
