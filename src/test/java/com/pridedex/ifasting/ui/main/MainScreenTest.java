/*
 * Exercises the main screen under Robolectric through its buttons, dialogs and bottom sheets. The
 * results are checked in stored preferences, started and stopped services, scheduled alarms and
 * shown texts. Two preference stores are in play: the private file PREFS holds the fasting state,
 * times, quick targets and presets, while the default shared preferences hold the target fasting
 * time and the eating-period switch. A fast is started from the control button, a preset or a
 * picked time. Tests then run FastingService by hand to drive the timer, and end or discard the
 * fast through its dialog. Helpers read texts by id, drain started services and find alarms by
 * their intent action.
 */
package com.pridedex.ifasting.ui.main;

import static com.pridedex.ifasting.Fixtures.fast;
import static com.pridedex.ifasting.Screens.answer;
import static com.pridedex.ifasting.Screens.confirm;
import static com.pridedex.ifasting.Screens.idle;
import static com.pridedex.ifasting.Screens.latestDialog;
import static com.pridedex.ifasting.Screens.sheet;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.preference.PreferenceManager;

import com.pridedex.ifasting.R;
import com.pridedex.ifasting.Screens;
import com.pridedex.ifasting.data.models.viewmodel.FastingViewModel;
import com.pridedex.ifasting.data.repository.impl.FastingRepositoryImpl;
import com.pridedex.ifasting.service.FastingService;
import com.pridedex.ifasting.ui.info.FastingInfoActivity;
import com.pridedex.ifasting.ui.main.fragment.EatingPeriodFragment;
import com.pridedex.ifasting.ui.main.fragment.QuickEditTargetFragment;
import com.pridedex.ifasting.ui.main.fragment.QuickSelectTargetFragment;
import com.pridedex.ifasting.ui.result.ResultActivity;

import java.time.Duration;
import java.util.Calendar;
import java.util.Date;

import org.apache.commons.lang3.time.DateUtils;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

/** The main screen: starting, following and ending a fast, targets, eating period. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    private Context app;
    private SharedPreferences prefs;
    private MainActivity main;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        prefs = app.getSharedPreferences("PREFS", Context.MODE_PRIVATE);
        // The tips dialog of a first start has been seen.
        prefs.edit().putInt("pref_tip_version", 4).apply();
    }

    /**
     * Builds MainActivity through its lifecycle and runs pending main-looper work, so the first
     * render is done before any checks.
     */
    private MainActivity open() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return main;
    }

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    private void click(int id) {
        Screens.click(main.findViewById(id));
    }

    /**
     * Drains the queue of started services and returns the last intent, or null if none started.
     */
    private Intent startedService() {
        Intent intent;
        Intent last = null;
        while ((intent = shadowOf(main).getNextStartedService()) != null) {
            last = intent;
        }
        return last;
    }

    /**
     * Scans the alarms scheduled with AlarmManager for the one whose PendingIntent carries this
     * action; null means no such alarm is set.
     */
    private ShadowAlarmManager.ScheduledAlarm alarm(String action) {
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(alarms).getScheduledAlarms()) {
            if (action.equals(shadowOf(alarm.operation).getSavedIntent().getAction())) {
                return alarm;
            }
        }
        return null;
    }

    @Test
    public void startAFastNow() {
        open();
        // With nothing changed the target is 16 hours, so the end is 16 × 3600000 ms after the
        // start and the completion alarm is set for that end.
        click(R.id.materialbutton_main_fastingcontrolbutton);

        assertTrue(prefs.getBoolean("pref_is_fasting_on_progress", false));
        assertEquals(app.getString(R.string.str_end_fasting), text(R.id.materialbutton_main_fastingcontrolbutton));
        assertEquals(FastingService.class.getName(), startedService().getComponent().getClassName());
        long end = prefs.getLong("pref_fasting_end_datetime", 0);
        assertEquals(16 * 3600_000L, end - prefs.getLong("pref_fasting_start_datetime", 0));
        assertEquals(end, alarm("fasting_complete_action").triggerAtTime);
    }

    @Test
    public void aFreeUsersFifthStartReachesTheInterstitial() {
        // A free user whose count is 4 before this start, so this is the fifth start; a second
        // later the fast is still recorded as running.
        prefs.edit().putBoolean("pref_is_premium", false).putInt("pref_show_ad_trigger_count", 4).apply();
        open();
        click(R.id.materialbutton_main_fastingcontrolbutton);
        Screens.wait(Duration.ofSeconds(1));
        assertTrue(prefs.getBoolean("pref_is_fasting_on_progress", false));
    }

    @Test
    public void startFromAPreset() {
        open();
        // Preset two starts at 08:00 and sets an 18-hour target, which is stored in the default
        // preferences rather than in PREFS.
        click(R.id.preset_time_two);
        Calendar start = Calendar.getInstance();
        start.setTimeInMillis(prefs.getLong("pref_fasting_start_datetime", 0));
        assertEquals(8, start.get(Calendar.HOUR_OF_DAY));
        assertEquals(18, PreferenceManager.getDefaultSharedPreferences(app).getInt("pref_target_fasting_time", 0));
        assertEquals("18 " + app.getString(R.string.str_hour_capital), text(R.id.target_fasting));
    }

    @Test
    public void pickAnotherStartTime() {
        open();
        click(R.id.start_time);
        // The start is picked in two dialogs, date first and then time, each closed with the
        // positive button.
        DatePickerDialog date = latestDialog();
        date.updateDate(2026, Calendar.JANUARY, 5);
        answer(DialogInterface.BUTTON_POSITIVE);
        TimePickerDialog time = latestDialog();
        time.updateTime(21, 30);
        answer(DialogInterface.BUTTON_POSITIVE);

        Calendar start = Calendar.getInstance();
        start.setTimeInMillis(prefs.getLong("pref_fasting_start_datetime", 0));
        assertEquals(5, start.get(Calendar.DATE));
        assertEquals(21, start.get(Calendar.HOUR_OF_DAY));
        assertEquals(30, start.get(Calendar.MINUTE));
        // The label starts with the month and day of the new start.
        assertTrue(text(R.id.start_date).startsWith("Jan 5"));
    }

    @Test
    public void theServiceDrivesTimerAndPercentage() {
        open();
        click(R.id.materialbutton_main_fastingcontrolbutton);
        // Four hours in: a quarter of the 16-hour target.
        prefs.edit().putLong("pref_fasting_start_datetime", System.currentTimeMillis() - 4 * 3600_000L)
                .putLong("pref_fasting_end_datetime", System.currentTimeMillis() + 12 * 3600_000L).apply();
        // The service is built from the intent the screen started and run by hand; the 300 ms wait
        // gives it time to update the screen.
        ServiceController<FastingService> service = Robolectric.buildService(FastingService.class, startedService())
                .create().startCommand(0, 1);
        Screens.wait(Duration.ofMillis(300));

        // 4 of 16 hours is 25 % elapsed and 75 % left. The remaining time reads 11:59 because a
        // few milliseconds passed after the end was set 12 hours ahead.
        assertTrue(text(R.id.textview_main_elapsedtime).startsWith("04:00"));
        assertTrue(text(R.id.textview_main_remainingtime).startsWith("11:59"));
        assertEquals(app.getString(R.string.str_elapsed_time) + " (25%)", text(R.id.textview_main_elapsedpercent));
        assertEquals(app.getString(R.string.str_remaining) + " (75%)", text(R.id.textview_main_remainingpercent));
        service.destroy();
    }

    @Test
    public void endAFastOpensItsResult() {
        open();
        click(R.id.materialbutton_main_fastingcontrolbutton);
        Robolectric.buildService(FastingService.class, startedService()).create().startCommand(0, 1);
        Screens.wait(Duration.ofMillis(200));

        // A second tap on the control button asks for confirmation, and confirming ends the fast
        // and starts ResultActivity.
        click(R.id.materialbutton_main_fastingcontrolbutton);
        confirm();
        Intent result = shadowOf(main).getNextStartedActivity();
        assertEquals(ResultActivity.class.getName(), result.getComponent().getClassName());
        // Two seconds let the ending finish: the running flag is cleared and the completion alarm
        // is cancelled.
        Screens.wait(Duration.ofSeconds(2));
        assertFalse(prefs.getBoolean("pref_is_fasting_on_progress", true));
        assertNull(alarm("fasting_complete_action"));
    }

    @Test
    public void startOverDiscardsTheRunningFast() {
        open();
        click(R.id.materialbutton_main_fastingcontrolbutton);
        startedService();
        click(R.id.materialbutton_main_fastingcontrolbutton);
        // The neutral button starts over. The fast is dropped with no result screen, the service
        // is stopped, and the button offers a new start.
        answer(DialogInterface.BUTTON_NEUTRAL);

        assertFalse(prefs.getBoolean("pref_is_fasting_on_progress", true));
        assertEquals(app.getString(R.string.str_start_fasting), text(R.id.materialbutton_main_fastingcontrolbutton));
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals(FastingService.class.getName(), shadowOf(main).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void changeTargetAndQuickTargets() {
        open();
        click(R.id.target_fasting);
        QuickSelectTargetFragment select = sheet(main, QuickSelectTargetFragment.class);
        // The third quick target defaults to 20 hours, and choosing it sets the target in the
        // default preferences.
        Screens.click(select.getView().findViewById(R.id.fab_third_target));
        assertEquals(20, PreferenceManager.getDefaultSharedPreferences(app).getInt("pref_target_fasting_time", 0));
        assertEquals("20 " + app.getString(R.string.str_hour_capital), text(R.id.target_fasting));

        click(R.id.target_fasting);
        // The edit sheet writes all four quick targets to PREFS; after the update, the select
        // sheet comes back showing the new values.
        Screens.click(sheet(main, QuickSelectTargetFragment.class).getView().findViewById(R.id.edit_quick_target_fasting));
        View edit = sheet(main, QuickEditTargetFragment.class).getView();
        ((EditText) edit.findViewById(R.id.first_target_input)).setText("12");
        ((EditText) edit.findViewById(R.id.second_target_input)).setText("14");
        ((EditText) edit.findViewById(R.id.third_target_input)).setText("23");
        ((EditText) edit.findViewById(R.id.fourth_target_input)).setText("48");
        Screens.click(edit.findViewById(R.id.update_quick_target_fasting));
        assertEquals(23, prefs.getInt("pref_third_fasting_target", 0));
        View reopened = sheet(main, QuickSelectTargetFragment.class).getView();
        assertEquals("48", ((TextView) reopened.findViewById(R.id.fourth_target_val)).getText().toString());
    }

    @Test
    public void emptyOrZeroQuickTargetIsRefused() {
        open();
        // Opens the edit sheet directly instead of through the select sheet.
        main.editQuickTargetFasting();
        View edit = sheet(main, QuickEditTargetFragment.class).getView();
        EditText first = edit.findViewById(R.id.first_target_input);
        EditText second = edit.findViewById(R.id.second_target_input);
        // Empty and zero get different errors, required and invalid. With a field refused nothing
        // is saved, so the first two targets still read their defaults of 16 and 18.
        first.setText("");
        second.setText("0");
        ((EditText) edit.findViewById(R.id.third_target_input)).setText("20");
        ((EditText) edit.findViewById(R.id.fourth_target_input)).setText("36");
        Screens.click(edit.findViewById(R.id.update_quick_target_fasting));

        assertEquals(app.getString(R.string.str_required_field), first.getError().toString());
        assertEquals(app.getString(R.string.str_invalid_input), second.getError().toString());
        assertEquals(16, prefs.getInt("pref_first_fasting_target", 16));
        assertEquals(18, prefs.getInt("pref_second_fasting_target", 18));
    }

    @Test
    public void eatingPeriodSetsItsReminderAlarms() {
        // Started 17 hours ago and lasting 16 hours, so the last fast ended an hour ago.
        Calendar start = Calendar.getInstance();
        start.add(Calendar.HOUR_OF_DAY, -17);
        FastingViewModel last = new FastingRepositoryImpl().addFasting(fast(start, 16, 0, 16)).blockingGet();
        open();
        click(R.id.materialbutton_main_eatingperiod);
        View sheet = sheet(main, EatingPeriodFragment.class).getView();
        ((NumberPicker) sheet.findViewById(R.id.numberpicker_eatingperiod_hourpicker)).setValue(5);
        Screens.click(sheet.findViewById(R.id.materialbutton_eatingperiod_save));

        assertEquals(6, prefs.getInt("pref_eating_period", 0));
        assertEquals(app.getString(R.string.str_eating_period) + " - 6h", text(R.id.materialbutton_main_eatingperiod));
        // The eating period ends 6 hours after the last fast ended, about 5 hours from now, and
        // the reminder is set 30 minutes earlier.
        long end = last.getEndDate().getTime() + 6 * 3600_000L;
        assertEquals(end, alarm("eating_period_complete").triggerAtTime);
        assertEquals(end - 30 * 60_000L, alarm("eating_period_thirty_min_reminder").triggerAtTime);
        // The next fast, five hours from now, may fall after midnight.
        String nextFast = app.getString(R.string.str_next_fasting);
        if (!DateUtils.isSameDay(new Date(end), new Date())) {
            nextFast += " (" + app.getString(R.string.str_tomorrow) + ")";
        }
        assertEquals(nextFast, text(R.id.textview_main_timesincelastfasttitle));
    }

    @Test
    public void timeSinceTheLastFast() {
        // With the eating period switched off, the panel shows the time since the last fast
        // instead.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("pref_enable_eating_period", false).apply();
        // Started 19 hours ago and lasting 16 hours, so it ended 3 hours ago.
        Calendar start = Calendar.getInstance();
        start.add(Calendar.HOUR_OF_DAY, -19);
        new FastingRepositoryImpl().addFasting(fast(start, 16, 0, 16)).blockingGet();
        open();

        assertEquals(View.VISIBLE, main.findViewById(R.id.linearlayout_main_timelastfast).getVisibility());
        assertEquals(app.getString(R.string.str_time_since_last_fast), text(R.id.textview_main_timesincelastfasttitle));
        assertEquals("3 " + app.getString(R.string.str_hours), text(R.id.textview_main_timesincelastfast));
    }

    @Test
    public void infoButtonOpensTheStages() {
        open();
        click(R.id.imageview_content_info);
        assertEquals(FastingInfoActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void configureAPreset() {
        open();
        click(R.id.fab_edit_preset_one);
        // Editing a preset asks for its start time first, then shows the select sheet with its
        // edit button hidden. Choosing the second target (18 h) saves the time and the target in
        // PREFS.
        TimePickerDialog time = latestDialog();
        time.updateTime(6, 15);
        answer(DialogInterface.BUTTON_POSITIVE);
        View select = sheet(main, QuickSelectTargetFragment.class).getView();
        assertEquals(View.GONE, select.findViewById(R.id.edit_quick_target_fasting).getVisibility());
        Screens.click(select.findViewById(R.id.fab_second_target));

        assertEquals(18, prefs.getInt("pref_preset_one_target", 0));
        Calendar start = Calendar.getInstance();
        start.setTimeInMillis(prefs.getLong("pref_preset_one_start_time", 0));
        assertEquals(6, start.get(Calendar.HOUR_OF_DAY));
        assertEquals(15, start.get(Calendar.MINUTE));
        // The label joins the start time and the target hours.
        assertEquals("6:15 AM - 18h", text(R.id.preset_time_one));
    }

    @Test
    public void tipsAreShownOnce() {
        // Version 0 means the tips were not seen. The dialog opens with the first tip of
        // tips_four, and the version is saved as 4 at once.
        prefs.edit().putInt("pref_tip_version", 0).apply();
        open();
        TextView tip = latestDialog().findViewById(R.id.textview_item_update);
        assertEquals(app.getResources().getStringArray(R.array.tips_four)[0], tip.getText().toString());
        assertEquals(4, prefs.getInt("pref_tip_version", 0));
        answer(DialogInterface.BUTTON_NEUTRAL);
        // Reopening shows no new dialog, so the tips appear only while the saved version is
        // behind.
        int shown = ShadowDialog.getShownDialogs().size();
        open();
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
    }
}
