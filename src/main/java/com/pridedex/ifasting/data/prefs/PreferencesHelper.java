/*
 * Stores app settings and fasting state as key/value pairs in two SharedPreferences stores: a
 * private file named by PREF_NAME, opened once in the constructor, and the default shared
 * preferences, reached through a Context passed on each call. Setters write with apply, while
 * removeItem and clearAll use commit and return whether the write succeeded. Every getter falls
 * back to a default when its key is absent. Enums are saved as strings and parsed back with
 * valueOf. Fasting start and end times are cut to the whole minute, and the weight goal is kept in
 * kilograms and converted on the way in and out.
 */
package com.pridedex.ifasting.data.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;

import androidx.preference.PreferenceManager;

import com.pridedex.ifasting.data.enums.ChartType;
import com.pridedex.ifasting.data.enums.ThemeType;
import com.pridedex.ifasting.data.enums.WeightUnit;
import com.pridedex.ifasting.utils.WeightUtils;

import java.util.Calendar;

import javax.inject.Inject;

public class PreferencesHelper {

    /**
     * Name of the private store file. Keys written here live apart from the default store, so a
     * key written through one store cannot be read back through the other.
     */
    public static final String PREF_NAME = "PREFS";

    private static final String PREF_DATE_MAIN_ACTIVITY_INTERSTITIAL = "pref_date_main_activity_interstitial";
    private static final String PREF_RATE_APP_ON_LAUNCH_COUNT = "pref_rate_app_on_launch_count";
    private static final String PREF_RATE_APP_ON_DAYS_COUNT = "pref_rate_app_on_days_count";
    /**
     * These public keys are split between stores: the fasting progress flag and the start and end
     * times are read from the private file, while the target time and weight unit keys are read
     * from the default store.
     */
    public static final String PREF_IS_FASTING_ON_PROGRESS = "pref_is_fasting_on_progress";
    public static final String PREF_FASTING_START_DATETIME = "pref_fasting_start_datetime";
    public static final String PREF_FASTING_END_DATETIME = "pref_fasting_end_datetime";
    public static final String PREF_TARGET_FASTING_TIME = "pref_target_fasting_time";
    public static final String PREF_WEIGHT_UNIT = "pref_weight_unit";
    private static final String PREF_IS_FASTING_COMPLETED = "pref_is_fasting_completed";
    private static final String PREF_SHOW_AD_TRIGGER_COUNT = "pref_show_ad_trigger_count";
    public static final String PREF_NOTIFICATIONS_NEW_FASTING_COMPLETED = "pref_notifications_new_fasting_completed";
    public static final String PREF_NOTIFICATIONS_NEW_FASTING_COMPLETED_VIBRATE = "pref_notifications_new_fasting_completed_vibrate";
    public static final String PREF_AUTO_STOP_FASTING_COUNT_WHEN_TARGET_ACHIEVED = "pref_auto_stop_fasting_count_when_target_achieved";
    public static final String PREF_THEME = "pref_theme";
    private static final String PREF_DATE_RESULT_ACTIVITY_INTERSTITIAL = "pref_date_result_activity_interstitial";

    /**
     * The sticky notification and enable eating period keys are read only from the default store,
     * while the eating period length key below is read and written in the private file.
     */
    public static final String PREF_STICKY_NOTIFICATION = "pref_sticky_notification";
    public static final String PREF_ENABLE_EATING_PERIOD = "pref_enable_eating_period";
    private static final String PREF_EATING_PERIOD = "pref_eating_period";
    private static final String PREF_REMIND_THIRTY_MIN_BEFORE_EATING_PERIOD_END = "pref_remind_thirty_min_before_eating_period_end";


    /**
     * Three preset slots each pair a target with a start time. A start time stored as 0 is treated
     * as unset and replaced by a computed default.
     */
    private static final String PREF_PRESET_ONE_TARGET = "pref_preset_one_target";
    private static final String PREF_PRESET_ONE_START_TIME = "pref_preset_one_start_time";
    private static final String PREF_PRESET_TWO_TARGET = "pref_preset_two_target";
    private static final String PREF_PRESET_TWO_START_TIME = "pref_preset_two_start_time";
    private static final String PREF_PRESET_THREE_TARGET = "pref_preset_three_target";
    private static final String PREF_PRESET_THREE_START_TIME = "pref_preset_three_start_time";

    private static final String PREF_LAST_SEVEN_DAYS_CHART = "pref_last_seven_days_chart";

    private static final String PREF_GENERAL_FASTS_CHART = "pref_general_fasts_chart";
    private static final String PREF_WEIGHT_STAT_CHART = "pref_weight_stat_chart";
    private static final String PREF_WEIGHT_GOAL = "pref_weight_goal";
    private static final String PREF_GENERAL_FASTS_SHOW_SUMMARY = "pref_general_fasts_show_summary";
    private static final String PREF_HEIGHT = "pref_height";
    private static final String PREF_PROGRESS_BAR_COLOR = "pref_progress_bar_color";

    private static final String PREF_TIP_VERSION = "pref_tip_version";

    private static final String PREF_FIRST_FASTING_TARGET = "pref_first_fasting_target";
    private static final String PREF_SECOND_FASTING_TARGET = "pref_second_fasting_target";
    private static final String PREF_THIRD_FASTING_TARGET = "pref_third_fasting_target";
    private static final String PREF_FOURTH_FASTING_TARGET = "pref_fourth_fasting_target";
    private static final String PREF_IS_PREMIUM = "pref_is_premium";

    private static final String PREF_SHOW_TIME_SINCE_LAST_FAST_COUNTER = "pref_show_time_since_last_fast_counter";

    /**
     * Handle to the private file. Every method that takes no Context reads or writes through it.
     */
    private SharedPreferences preferences;

    @Inject
    public PreferencesHelper(Context context) {
        preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public boolean removeItem(String key) {
        // Uses commit, so the removal is written synchronously and the boolean reports success. It
        // acts only on the private file, so keys kept in the default store, such as the theme or
        // weight unit, are left untouched.
        return preferences.edit().remove(key).commit();
    }

    public boolean clearAll() {
        // Wipes every key in the private file only. Settings in the default store survive, so
        // after this call a fast can read as not in progress while the chosen theme and target
        // time remain.
        return preferences.edit().clear().commit();
    }

    /**
     * SharedPreferences: PreferenceManager.getDefaultSharedPreferences(context)
     */
    public void setPrefTargetFastingTime(Context context, int time) {
        // Written to the default store, so it pairs only with the Context-taking getter below and
        // not with the private file.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(PreferencesHelper.PREF_TARGET_FASTING_TIME, time).apply();
    }

    public int getPrefTargetFastingTime(Context context) {
        // Returns 16 until a target has been saved.
        return PreferenceManager.getDefaultSharedPreferences(context).getInt(PreferencesHelper.PREF_TARGET_FASTING_TIME, 16);
    }

    public boolean getPrefStickyNotification(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(PreferencesHelper.PREF_STICKY_NOTIFICATION, false);
    }

    public boolean getPrefIsEnableEatingPeriod(Context context) {
        // Defaults to true, so the eating period counts as enabled until the user turns it off.
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(PreferencesHelper.PREF_ENABLE_EATING_PERIOD, true);
    }

    public void setPrefWeightUnit(Context context, WeightUnit weightUnit) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(PreferencesHelper.PREF_WEIGHT_UNIT, weightUnit.toString()).apply();
    }

    public WeightUnit getPrefWeightUnit(Context context) {
        // valueOf needs the stored text to match a WeightUnit constant name exactly. Both the
        // setter's toString output and the fallback "kg" must therefore be constant names, or this
        // throws IllegalArgumentException.
        return WeightUnit.valueOf(PreferenceManager.getDefaultSharedPreferences(context).getString(PreferencesHelper.PREF_WEIGHT_UNIT, "kg"));
    }

    /**
     * SharedPreferences: context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
     */
    public boolean getPrefIsFastingOnProgress() {
        // False when never set, so a fresh install starts with no fast running.
        return preferences.getBoolean(PreferencesHelper.PREF_IS_FASTING_ON_PROGRESS, false);
    }

    public void setPrefIsFastingOnProgress(boolean isFastingOnProgress) {
        preferences.edit().putBoolean(PreferencesHelper.PREF_IS_FASTING_ON_PROGRESS, isFastingOnProgress).apply();
    }

    public long getPrefFastingStartDatetime() {
        // Returns 0 when no start time has been saved.
        return preferences.getLong(PreferencesHelper.PREF_FASTING_START_DATETIME, 0);
    }

    public void setPrefFastingStartDatetime(long date) {
        // The time is rebuilt in a Calendar so seconds and milliseconds can be zeroed before
        // saving. For example, 10:15:42.500 is stored as 10:15:00.000.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(date);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        preferences.edit().putLong(PreferencesHelper.PREF_FASTING_START_DATETIME, calendar.getTimeInMillis()).apply();
    }

    public long getPrefFastingEndDatetime() {
        return preferences.getLong(PreferencesHelper.PREF_FASTING_END_DATETIME, 0);
    }

    /**
     * Applies the same truncation to the minute as the start time, so both stored ends of a fast
     * fall on whole minutes.
     */
    public void setPrefFastingEndDatetime(long date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(date);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        preferences.edit().putLong(PreferencesHelper.PREF_FASTING_END_DATETIME, calendar.getTimeInMillis()).apply();
    }

    public boolean getPrefIsFastingCompleted() {
        return preferences.getBoolean(PreferencesHelper.PREF_IS_FASTING_COMPLETED, false);
    }

    public void setPrefIsFastingCompleted(boolean isFastingCompleted) {
        preferences.edit().putBoolean(PreferencesHelper.PREF_IS_FASTING_COMPLETED, isFastingCompleted).apply();
    }

    public void setPrefRateAppOnLaunchCount(int value) {
        preferences.edit().putInt(PreferencesHelper.PREF_RATE_APP_ON_LAUNCH_COUNT, value).apply();
    }

    public int getPrefRateAppOnLaunchCount() {
        // Falls back to 10 until a value has been saved.
        return preferences.getInt(PreferencesHelper.PREF_RATE_APP_ON_LAUNCH_COUNT, 10);
    }

    public void setPrefRateAppOnDaysCount(int value) {
        preferences.edit().putInt(PreferencesHelper.PREF_RATE_APP_ON_DAYS_COUNT, value).apply();
    }

    public int getPrefRateAppOnDaysCount() {
        // Falls back to 10 until a value has been saved.
        return preferences.getInt(PreferencesHelper.PREF_RATE_APP_ON_DAYS_COUNT, 10);
    }

    public void setPrefDateMainActivityInterstitial(long date) {
        preferences.edit().putLong(PreferencesHelper.PREF_DATE_MAIN_ACTIVITY_INTERSTITIAL, date).apply();
    }

    public long getPrefDateMainActivityInterstitial() {
        // Returns 0 if no date has been stored, which reads as the epoch.
        return preferences.getLong(PreferencesHelper.PREF_DATE_MAIN_ACTIVITY_INTERSTITIAL, 0);
    }

    public void setPrefDateResultActivityInterstitial(long date) {
        preferences.edit().putLong(PreferencesHelper.PREF_DATE_RESULT_ACTIVITY_INTERSTITIAL, date).apply();
    }

    public long getPrefDateResultActivityInterstitial() {
        return preferences.getLong(PreferencesHelper.PREF_DATE_RESULT_ACTIVITY_INTERSTITIAL, 0);
    }

    public void setPrefFirstFastingTarget(int value) {
        preferences.edit().putInt(PreferencesHelper.PREF_FIRST_FASTING_TARGET, value).apply();
    }

    public int getPrefFirstFastingTarget() {
        // The four target slots have separate fallbacks of 16, 18, 20 and 36, given in the getters
        // below.
        return preferences.getInt(PreferencesHelper.PREF_FIRST_FASTING_TARGET, 16);
    }

    public void setPrefSecondFastingTarget(int value) {
        preferences.edit().putInt(PreferencesHelper.PREF_SECOND_FASTING_TARGET, value).apply();
    }

    public int getPrefSecondFastingTarget() {
        return preferences.getInt(PreferencesHelper.PREF_SECOND_FASTING_TARGET, 18);
    }

    public void setPrefThirdFastingTarget(int value) {
        preferences.edit().putInt(PreferencesHelper.PREF_THIRD_FASTING_TARGET, value).apply();
    }

    public int getPrefThirdFastingTarget() {
        return preferences.getInt(PreferencesHelper.PREF_THIRD_FASTING_TARGET, 20);
    }

    public void setPrefFourthFastingTarget(int value) {
        preferences.edit().putInt(PreferencesHelper.PREF_FOURTH_FASTING_TARGET, value).apply();
    }

    public int getPrefFourthFastingTarget() {
        return preferences.getInt(PreferencesHelper.PREF_FOURTH_FASTING_TARGET, 36);
    }

    public void setPrefPresetOneStartTime(long value) {
        preferences.edit().putLong(PreferencesHelper.PREF_PRESET_ONE_START_TIME, value).apply();
    }

    public long getPrefPresetOneStartTime() {
        // A saved value of exactly 0 cannot be told apart from no value, so both lead to the
        // computed default.
        long time = preferences.getLong(PreferencesHelper.PREF_PRESET_ONE_START_TIME, 0);
        if (time == 0) {
            // The default is today at 09:00 local time. Only the hour and minute are set, so the
            // current seconds and milliseconds carry over: at 14:37:25.120 it yields today
            // 09:00:25.120. The default is never saved, so each day's call returns that day's
            // date.
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(System.currentTimeMillis());
            calendar.set(Calendar.HOUR_OF_DAY, 9);
            calendar.set(Calendar.MINUTE, 0);
            time = calendar.getTimeInMillis();
        }
        return time;
    }

    public void setPrefPresetOneTarget(int value) {
        preferences.edit().putInt(PREF_PRESET_ONE_TARGET, value).apply();
    }

    public int getPrefPresetOneTarget() {
        // Falls back to 16 until a value has been saved.
        return preferences.getInt(PREF_PRESET_ONE_TARGET, 16);
    }

    public void setPrefPresetTwoStartTime(long value) {
        preferences.edit().putLong(PreferencesHelper.PREF_PRESET_TWO_START_TIME, value).apply();
    }

    public long getPrefPresetTwoStartTime() {
        long time = preferences.getLong(PREF_PRESET_TWO_START_TIME, 0);
        if (time == 0) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(System.currentTimeMillis());
            // Same fallback as preset one, but at 08:00 today, recomputed on each call until a
            // value is saved.
            calendar.set(Calendar.HOUR_OF_DAY, 8);
            calendar.set(Calendar.MINUTE, 0);
            time = calendar.getTimeInMillis();
        }
        return time;
    }

    public void setPrefPresetTwoTarget(int value) {
        preferences.edit().putInt(PreferencesHelper.PREF_PRESET_TWO_TARGET, value).apply();
    }

    public int getPrefPresetTwoTarget() {
        // Falls back to 18 until a value has been saved.
        return preferences.getInt(PreferencesHelper.PREF_PRESET_TWO_TARGET, 18);
    }

    public void setPrefPresetThreeStartTime(long value) {
        preferences.edit().putLong(PreferencesHelper.PREF_PRESET_THREE_START_TIME, value).apply();
    }

    public long getPrefPresetThreeStartTime() {
        long time = preferences.getLong(PREF_PRESET_THREE_START_TIME, 0);
        if (time == 0) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(System.currentTimeMillis());
            // Same fallback as the other presets, but at 07:00 today.
            calendar.set(Calendar.HOUR_OF_DAY, 7);
            calendar.set(Calendar.MINUTE, 0);
            time = calendar.getTimeInMillis();
        }
        return time;
    }

    public void setPrefPresetThreeTarget(int value) {
        preferences.edit().putInt(PreferencesHelper.PREF_PRESET_THREE_TARGET, value).apply();
    }

    public int getPrefPresetThreeTarget() {
        // Falls back to 20 until a value has been saved.
        return preferences.getInt(PREF_PRESET_THREE_TARGET, 20);
    }

    public void setPrefThemeType(Context context, ThemeType theme) {
        // Stores the enum's theme string field, not its constant name. The getter below therefore
        // returns that raw string rather than a ThemeType.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(PreferencesHelper.PREF_THEME, theme.theme).apply();
    }

    public String getPrefThemeType(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(PreferencesHelper.PREF_THEME, ThemeType.DEFAULT.theme);
    }

    public void setPrefLastSevenDaysChart(ChartType chartType) {
        preferences.edit().putString(PreferencesHelper.PREF_LAST_SEVEN_DAYS_CHART, chartType.toString()).apply();
    }

    public ChartType getPrefLastSevenDaysChart() {
        // Falls back to Bar. Like the weight unit, this parses with valueOf, so the stored string
        // must equal a ChartType constant name or the call throws.
        return ChartType.valueOf(preferences.getString(PreferencesHelper.PREF_LAST_SEVEN_DAYS_CHART, ChartType.Bar.toString()));
    }

    public void setPrefGeneralFastsChart(ChartType chartType) {
        preferences.edit().putString(PreferencesHelper.PREF_GENERAL_FASTS_CHART, chartType.toString()).apply();
    }

    public ChartType getPrefGeneralFastsChart() {
        // Falls back to Line. The weight chart getter below does the same.
        return ChartType.valueOf(preferences.getString(PreferencesHelper.PREF_GENERAL_FASTS_CHART, ChartType.Line.toString()));
    }

    public void setPrefWeightStatChart(ChartType chartType) {
        preferences.edit().putString(PreferencesHelper.PREF_WEIGHT_STAT_CHART, chartType.toString()).apply();
    }

    public ChartType getPrefWeightStatChart() {
        return ChartType.valueOf(preferences.getString(PreferencesHelper.PREF_WEIGHT_STAT_CHART, ChartType.Line.toString()));
    }

    public void setPrefWeightGoal(float value, WeightUnit weightUnit) {
        // Pound input is converted to kilograms, and any other unit is saved as given, so the
        // stored float is always in kilograms whatever unit was active when it was written.
        if (weightUnit == WeightUnit.lb) {
            value = WeightUtils.convertPoundToKilogram(value);
        }
        preferences.edit().putFloat(PreferencesHelper.PREF_WEIGHT_GOAL, value).apply();
    }

    public float getPrefWeightGoal(WeightUnit weightUnit) {
        // Returns 0 when no goal has been saved. The value is converted to pounds only when asked
        // for in lb, mirroring the setter.
        float weightGoal = preferences.getFloat(PreferencesHelper.PREF_WEIGHT_GOAL, 0);
        if (weightUnit == WeightUnit.lb) {
            weightGoal = WeightUtils.convertKilogramToPound(weightGoal);
        }
        return weightGoal;
    }

    public void setPrefGeneralFastsShowSummary(boolean isShow) {
        preferences.edit().putBoolean(PreferencesHelper.PREF_GENERAL_FASTS_SHOW_SUMMARY, isShow).apply();
    }

    public boolean getPrefGeneralFastsShowSummary() {
        return preferences.getBoolean(PreferencesHelper.PREF_GENERAL_FASTS_SHOW_SUMMARY, false);
    }

    public void setPrefHeight(float value) {
        preferences.edit().putFloat(PreferencesHelper.PREF_HEIGHT, value).apply();
    }

    public float getPrefHeight() {
        // Returns 0 when no height has been saved.
        return preferences.getFloat(PreferencesHelper.PREF_HEIGHT, 0);
    }

    /**
     * Reads from the default store, matching the setter below. The result is a boxed Integer, and
     * the fallback color is parsed from its hex string on each call.
     */
    public Integer getPrefProgressBarColor(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt(PreferencesHelper.PREF_PROGRESS_BAR_COLOR, Color.parseColor("#228B81"));
    }

    public void setPrefProgressBarColor(int color, Context context) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(PreferencesHelper.PREF_PROGRESS_BAR_COLOR, color).apply();
    }

    public void setPrefTipVersion(int value) {
        preferences.edit().putInt(PreferencesHelper.PREF_TIP_VERSION, value).apply();
    }

    public int getPrefTipVersion() {
        return preferences.getInt(PreferencesHelper.PREF_TIP_VERSION, 0);
    }

    public void setPrefShowAdTriggerCount(int value) {
        preferences.edit().putInt(PreferencesHelper.PREF_SHOW_AD_TRIGGER_COUNT, value).apply();
    }

    public int getPrefShowAdTriggerCount() {
        return preferences.getInt(PreferencesHelper.PREF_SHOW_AD_TRIGGER_COUNT, 0);
    }

    public void setPrefIsPremium(boolean value) {
        preferences.edit().putBoolean(PreferencesHelper.PREF_IS_PREMIUM, value).apply();
    }

    public boolean getPrefIsPremium() {
        // Falls back to true when the key has never been written.
        return preferences.getBoolean(PreferencesHelper.PREF_IS_PREMIUM, true);
    }

    public boolean getPrefShowTimeSinceLastFastCounter(Context context) {
        // Read only from the default store, defaulting to true.
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(PreferencesHelper.PREF_SHOW_TIME_SINCE_LAST_FAST_COUNTER, true);
    }

    public void setPrefEatingPeriod(int value) {
        preferences.edit().putInt(PreferencesHelper.PREF_EATING_PERIOD, value).apply();
    }

    public int getPrefEatingPeriod() {
        // Falls back to 8 until a value has been saved.
        return preferences.getInt(PreferencesHelper.PREF_EATING_PERIOD, 8);
    }

    public void setPrefRemindThirtyMinBeforeEatingPeriodEnd(boolean value) {
        preferences.edit().putBoolean(PreferencesHelper.PREF_REMIND_THIRTY_MIN_BEFORE_EATING_PERIOD_END, value).apply();
    }

    public boolean getPrefRemindThirtyMinBeforeEatingPeriodEnd() {
        // Defaults to true, so the reminder before the eating period ends is on until it is turned
        // off.
        return preferences.getBoolean(PreferencesHelper.PREF_REMIND_THIRTY_MIN_BEFORE_EATING_PERIOD_END, true);
    }
}
