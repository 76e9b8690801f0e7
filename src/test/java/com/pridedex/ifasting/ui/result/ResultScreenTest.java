/*
 * Drives the result screen through the intents built by the main screen and by the logged-fast
 * path, and checks what it stores through a FastingRepositoryImpl. open keeps the built screen in
 * result, which pick, text and save then act on, so an opening helper must run before them. pick
 * answers the date dialog and then the time dialog raised by a start or end button; save clicks
 * the modification button. The tests read back the stored fast, the scheduled eating alarms or the
 * dialogs shown. The last test follows the info icon to the fasting information screen.
 */
package com.pridedex.ifasting.ui.result;

import static com.pridedex.ifasting.Fixtures.at;
import static com.pridedex.ifasting.Fixtures.fast;
import static com.pridedex.ifasting.Screens.answer;
import static com.pridedex.ifasting.Screens.click;
import static com.pridedex.ifasting.Screens.confirm;
import static com.pridedex.ifasting.Screens.idle;
import static com.pridedex.ifasting.Screens.latestDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pridedex.ifasting.R;
import com.pridedex.ifasting.data.models.viewmodel.FastingViewModel;
import com.pridedex.ifasting.data.repository.FastingRepository;
import com.pridedex.ifasting.data.repository.impl.FastingRepositoryImpl;
import com.pridedex.ifasting.ui.fasting.activity.FastingActivity;
import com.pridedex.ifasting.ui.info.FastingInfoActivity;
import com.pridedex.ifasting.ui.main.MainActivity;

import java.util.Calendar;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

/** The result screen of one fast, and the fasting information screen. */
@RunWith(RobolectricTestRunner.class)
public class ResultScreenTest {
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * A separate repository reads back what the screen saved, and seeds fasts for the logged-fast
     * tests.
     */
    private final FastingRepository repository = new FastingRepositoryImpl();
    private ResultActivity result;

    @Before
    public void setUp() {
        app.getSharedPreferences("PREFS", Context.MODE_PRIVATE).edit().putInt("pref_tip_version", 4).apply();
    }

    /** The main screen opens the result screen by the intent it starts. */
    private ResultActivity openFromMain(int controlId) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        click(main.findViewById(controlId));
        // The intent the click started is replayed into a new ResultActivity, so the test sees
        // exactly what the main screen sends.
        return open(shadowOf(main).getNextStartedActivity());
    }

    private ResultActivity open(Intent intent) {
        result = Robolectric.buildActivity(ResultActivity.class, intent).setup().get();
        idle();
        return result;
    }

    /**
     * The date dialog comes first, and its positive answer raises the time dialog, so the two are
     * answered in that order. The month uses Calendar constants, which count from zero.
     */
    private void pick(int buttonId, int year, int month, int day, int hour, int minute) {
        click(result.findViewById(buttonId));
        DatePickerDialog date = latestDialog();
        date.updateDate(year, month, day);
        answer(DialogInterface.BUTTON_POSITIVE);
        TimePickerDialog time = latestDialog();
        time.updateTime(hour, minute);
        answer(DialogInterface.BUTTON_POSITIVE);
    }

    private String text(int id) {
        return ((TextView) result.findViewById(id)).getText().toString();
    }

    private void save() {
        click(result.findViewById(R.id.materialbutton_result_fastingmodificationbutton));
    }

    private ResultActivity openLogged(FastingViewModel fast) {
        // The FastingActivity source name and the stored id make the screen show that fast, under
        // the result title.
        return open(ResultActivity.getIntent(app, new ResultActivity.Params(
                FastingActivity.class.getSimpleName(), fast.getId(), app.getString(R.string.str_result))));
    }

    @Test
    public void saveAFastThatTheMainScreenEnded() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        // The first click starts a fast and the second ends it. The confirmation is then accepted
        // and the result screen's intent is started.
        click(main.findViewById(R.id.materialbutton_main_fastingcontrolbutton));
        click(main.findViewById(R.id.materialbutton_main_fastingcontrolbutton));
        confirm();
        open(shadowOf(main).getNextStartedActivity());
        assertEquals(app.getString(R.string.str_save_fast), text(R.id.materialbutton_result_fastingmodificationbutton));

        ((EditText) result.findViewById(R.id.input_notes)).setText("water only");
        LinearLayout moods = result.findViewById(R.id.linearlayout_result_moodholder);
        // There are five mood choices; the fourth, at index 3, is stored as "good".
        assertEquals(5, moods.getChildCount());
        click(moods.getChildAt(3));
        save();

        List<FastingViewModel> stored = repository.getFastingByYear(Calendar.getInstance().get(Calendar.YEAR)).blockingGet();
        assertEquals(1, stored.size());
        assertEquals("water only", stored.get(0).getNotes());
        assertEquals("good", stored.get(0).getMood());
        // A fast started from the main screen is stored with a target of 16.
        assertEquals(16, stored.get(0).getTarget());
        assertTrue(result.isFinishing());
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        // Saving schedules two alarms whose actions start with eating_period, the same kind
        // NotificationsTest fires for the eating period end and its thirty-minute reminder.
        long eatingAlarms = shadowOf(alarms).getScheduledAlarms().stream()
                .filter(a -> shadowOf(a.operation).getSavedIntent().getAction().startsWith("eating_period")).count();
        assertEquals(2, eatingAlarms);
    }

    @Test
    public void composeAPastFast() {
        openFromMain(R.id.manual_create_fasting);
        assertEquals(app.getString(R.string.str_compose), result.getSupportActionBar().getTitle().toString());
        pick(R.id.start_time, 2026, Calendar.MARCH, 2, 20, 0);
        pick(R.id.end_time, 2026, Calendar.MARCH, 3, 14, 30);
        // From 20:00 to 14:30 the next day is 18 h 30 m. The shown 115% matches 18.5 of 16 hours
        // with the fraction dropped.
        assertTrue(text(R.id.textview_result_elapsedpercent).endsWith("(115%)"));
        save();

        // The stored fast is found by the month of its start, and its day of month is the start's
        // day.
        FastingViewModel stored = repository.getFastingByMonthAndYear(at(2026, Calendar.MARCH, 1, 0)).blockingGet().get(0);
        assertEquals(18, stored.getElapseHours());
        assertEquals(30, stored.getElapseMinutes());
        assertEquals(2, stored.getDateOfMonth());
        // End times are compared in whole minutes, so seconds or milliseconds left on the stored
        // date do not matter.
        assertEquals((at(2026, Calendar.MARCH, 3, 14).getTimeInMillis() + 30 * 60_000L) / 60_000L,
                stored.getEndDate().getTime() / 60_000L);
    }

    @Test
    public void startAfterEndIsRefused() {
        openFromMain(R.id.manual_create_fasting);
        pick(R.id.start_time, 2026, Calendar.MARCH, 3, 20, 0);
        pick(R.id.end_time, 2026, Calendar.MARCH, 2, 8, 0);
        // With the end before the start, saving raises a warning dialog and stores nothing.
        save();

        Dialog warning = latestDialog();
        assertEquals(app.getString(R.string.dialog_start_should_not_greater_than_end),
                ((TextView) warning.findViewById(android.R.id.message)).getText().toString());
        assertTrue(repository.getFastingByYear(2026).blockingGet().isEmpty());
    }

    @Test
    public void editALoggedFast() {
        FastingViewModel fast = repository.addFasting(fast(at(2026, Calendar.MARCH, 2, 20), 16, 0, 16)).blockingGet();
        openLogged(fast);
        // The regex cuts at the first character that is neither a digit nor h, so a text such as
        // "16h 0m" becomes "16h".
        assertEquals("16" + "h", text(R.id.textview_result_elapsedtime).replaceAll("[^0-9h].*", ""));

        // The button is clicked once before the end is picked and again after it; the second click
        // stores the change.
        save();
        pick(R.id.end_time, 2026, Calendar.MARCH, 3, 16, 0);
        save();

        FastingViewModel stored = repository.getFastingById(fast.getId()).blockingGet();
        // From 20:00 to 16:00 the next day is 20 hours.
        assertEquals(20, stored.getElapseHours());
        assertEquals(at(2026, Calendar.MARCH, 3, 16).getTime(), stored.getEndDate());
    }

    @Test
    public void deleteALoggedFast() {
        FastingViewModel fast = repository.addFasting(fast(at(2026, Calendar.MARCH, 2, 20), 16, 0, 16)).blockingGet();
        openLogged(fast);
        // The delete menu item is handed to the screen directly, and the confirmation that follows
        // is accepted.
        result.onOptionsItemSelected(new RoboMenuItem(R.id.menu_delete));
        confirm();
        assertEquals(0, repository.getTotalTimesFasts().blockingGet().intValue());
        assertTrue(result.isFinishing());
    }

    @Test
    public void informationScreenListsTheStages() {
        ResultActivity screen = openFromMain(R.id.manual_create_fasting);
        click(screen.findViewById(R.id.imageview_content_info));
        Intent info = shadowOf(screen).getNextStartedActivity();
        FastingInfoActivity activity = Robolectric.buildActivity(FastingInfoActivity.class, info).setup().get();
        ViewGroup holder = activity.findViewById(R.id.linearlayout_info_holder);
        // The holder lists nine stage entries.
        assertEquals(9, holder.getChildCount());
        assertTrue(((TextView) activity.findViewById(R.id.textview_info_autophagy)).length() > 0);
        click(activity.findViewById(R.id.imageview_info_cancel));
        assertTrue(activity.isFinishing());
    }
}
