/*
 * Static helpers that get each screen's Intent from that activity's own getIntent method and start
 * it from the given Context. Some methods take an int array of Intent flags, which are added to
 * the intent before launch. Others take a Params object that is passed straight to the target's
 * getIntent. The private constructor keeps the class from being instantiated.
 */
package com.pridedex.ifasting.navigation;

import android.content.Context;
import android.content.Intent;

import com.pridedex.ifasting.ui.calendar.activity.CalendarActivity;
import com.pridedex.ifasting.ui.fasting.activity.FastingActivity;
import com.pridedex.ifasting.ui.info.FastingInfoActivity;
import com.pridedex.ifasting.ui.main.MainActivity;
import com.pridedex.ifasting.ui.purchase.activity.PurchaseActivity;
import com.pridedex.ifasting.ui.result.ResultActivity;
import com.pridedex.ifasting.ui.settings.SettingsActivity;
import com.pridedex.ifasting.ui.stat.activity.StatActivity;
import com.pridedex.ifasting.ui.weight.activity.WeightActivity;

public class Navigator {

    /**
     * Prevents instances, since every member is static.
     */
    private Navigator() {
    }

    /**
     * flags must not be null, because reading flags.length throws NullPointerException; pass an
     * empty array for no flags. Each entry is OR-ed in by addFlags, so {FLAG_ACTIVITY_NEW_TASK,
     * FLAG_ACTIVITY_CLEAR_TASK} sets both bits.
     */
    public static void navigateToMainActivity(Context context, int[] flags) {
        Intent intent = MainActivity.getIntent(context);
        if (flags.length != 0) {
            for (int flag : flags) {
                intent.addFlags(flag);
            }
        }
        context.startActivity(intent);
    }

    public static void navigateToSettingsActivity(Context context) {
        context.startActivity(SettingsActivity.getIntent(context));
    }

    /**
     * params goes unchanged to ResultActivity.getIntent, which decides how it is stored in the
     * intent.
     */
    public static void navigateToResultActivity(Context context, ResultActivity.Params params) {
        context.startActivity(ResultActivity.getIntent(context, params));
    }

    /**
     * Handles flags the same way as navigateToMainActivity, so a null array also fails here.
     */
    public static void navigateToFastingActivity(Context context, int[] flags) {
        Intent intent = FastingActivity.getIntent(context);
        if (flags.length != 0) {
            for (int flag : flags) {
                intent.addFlags(flag);
            }
        }
        context.startActivity(intent);
    }

    /**
     * Same flag rules as the other flag-taking helpers: non-null array, every entry added.
     */
    public static void navigateToWeightActivity(Context context, int[] flags) {
        Intent intent = WeightActivity.getIntent(context);
        if (flags.length != 0) {
            for (int flag : flags) {
                intent.addFlags(flag);
            }
        }
        context.startActivity(intent);
    }

    /**
     * Same flag handling: the array must be non-null, and an empty array launches with no extra
     * flags.
     */
    public static void navigateToStatActivity(Context context, int[] flags) {
        Intent intent = StatActivity.getIntent(context);
        if (flags.length != 0) {
            for (int flag : flags) {
                intent.addFlags(flag);
            }
        }
        context.startActivity(intent);
    }

    /**
     * The Params object is handed to CalendarActivity.getIntent, which packs it into the intent.
     */
    public static void navigateToCalendarActivity(Context context, CalendarActivity.Params params) {
        context.startActivity(CalendarActivity.getIntent(context, params));
    }

    public static void navigateToPurchaseActivity(Context context) {
        context.startActivity(PurchaseActivity.getIntent(context));
    }

    public static void navigateToFastingInfoActivity(Context context) {
        context.startActivity(FastingInfoActivity.getIntent(context));
    }
}
