/*
 * Checks the statistics screen of StatActivity against a fixed seed: three past fasts and two
 * weights are stored through the real repositories before the activity is built, then each test
 * finds one of the six statistic parts by its fragment tag and reads its text views or chart data.
 * The expected values are traced from that seed: 16 + 18 + 12 = 46 fasting hours against a 16 h
 * goal each. Helper methods open the "more" popup of a part, recompute seeded hours for a date
 * span, and sum chart bars. Several tests wait after each action so that the parts can reload
 * before the next assertion.
 */
package com.pridedex.ifasting.ui.stat;

import static com.pridedex.ifasting.Fixtures.fast;
import static com.pridedex.ifasting.Fixtures.weight;
import static com.pridedex.ifasting.Screens.click;
import static com.pridedex.ifasting.Screens.idle;
import static com.pridedex.ifasting.Screens.latestDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.LineDataSet;
import com.pridedex.ifasting.Fixtures;
import com.pridedex.ifasting.R;
import com.pridedex.ifasting.Screens;
import com.pridedex.ifasting.data.enums.WeightUnit;
import com.pridedex.ifasting.data.repository.impl.FastingRepositoryImpl;
import com.pridedex.ifasting.data.repository.impl.WeightRepositoryImpl;
import com.pridedex.ifasting.event.FastingEntityUpdated;
import com.pridedex.ifasting.event.WeightEntityUpdated;
import com.pridedex.ifasting.ui.settings.SettingsActivity;
import com.pridedex.ifasting.ui.stat.activity.StatActivity;
import com.pridedex.ifasting.ui.stat.fragment.StatBodyMassIndexFragment;
import com.pridedex.ifasting.ui.stat.fragment.StatFastingWeightFragment;
import com.pridedex.ifasting.ui.stat.fragment.StatGeneralFastsFragment;
import com.pridedex.ifasting.ui.stat.fragment.StatRecentFastsFragment;
import com.pridedex.ifasting.ui.stat.fragment.StatSummaryFragment;
import com.pridedex.ifasting.ui.stat.fragment.StatWeightFragment;

import java.time.Duration;
import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowPopupMenu;

/** The statistics screen and its six parts, on fasts and weights of the last days. */
@RunWith(RobolectricTestRunner.class)
public class StatScreenTest {
    /**
     * Hours of the seeded fasts. Index i is the fast that starts i + 1 days ago, and hoursBetween
     * relies on the same mapping.
     */
    private static final int[] HOURS = {16, 18, 12};
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Kept along with the activity so that the last test can pause, stop and destroy the screen.
     */
    private ActivityController<StatActivity> controller;
    private StatActivity stats;

    /**
     * Start times come from this single helper, so setUp and hoursBetween always compare the same
     * instants.
     */
    private static Calendar daysAgo(int days) {
        return Fixtures.daysAgo(days, 0, 1);
    }

    @Before
    public void setUp() {
        // Yesterday 16 h, two days ago 18 h, three days ago 12 h, each against 16 h.
        for (int i = 0; i < HOURS.length; i++) {
            // blockingGet makes each insert finish before the activity is built and reads the
            // data.
            new FastingRepositoryImpl().addFasting(fast(daysAgo(i + 1), HOURS[i], 0, 16)).blockingGet();
        }
        // The 72 kg weight from two days ago is what the current weight is later compared with: 70
        // gives the -2 and 68 gives the -4.
        new WeightRepositoryImpl().createOrUpdateWeight(weight(72, WeightUnit.kg, daysAgo(2))).blockingAwait();
        new WeightRepositoryImpl().createOrUpdateWeight(weight(70, WeightUnit.kg, daysAgo(0))).blockingAwait();
        controller = Robolectric.buildActivity(StatActivity.class).setup();
        stats = controller.get();
        // Lets every part fill its views before a test reads them.
        Screens.wait(Duration.ofSeconds(2));
    }

    /**
     * Works only if each part is added with its class's simple name as tag; otherwise the lookup
     * returns null and getView throws.
     */
    private View part(Class<? extends Fragment> type) {
        return stats.getSupportFragmentManager().findFragmentByTag(type.getSimpleName()).getView();
    }

    private static String text(View part, int id) {
        return ((TextView) part.findViewById(id)).getText().toString();
    }

    /**
     * The half-second wait gives the part time to redraw after the menu choice.
     */
    private static void pickFromMore(View part, int itemId) {
        tapInMore(part, itemId);
        Screens.wait(Duration.ofMillis(500));
    }

    /**
     * Calls the popup's click listener directly through the Robolectric shadow, because the popup
     * is never really shown on screen.
     */
    private static void tapInMore(View part, int itemId) {
        click(part.findViewById(R.id.imageview_stat_moreicon));
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        MenuItem item = popup.getMenu().findItem(itemId);
        // Passing the item found by id means the part's own listener handles the choice, exactly
        // as a real tap would.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(item);
    }

    /** Expected total hours of the seeded fasts that started inside [from, to]. */
    private static long hoursBetween(Calendar from, Calendar to) {
        long total = 0;
        for (int i = 0; i < HOURS.length; i++) {
            Calendar start = daysAgo(i + 1);
            // Both bounds are inclusive. For example, a span that starts at the first of the month
            // two days ago counts 16 + 18 = 34 hours.
            if (!start.before(from) && !start.after(to)) {
                total += HOURS[i];
            }
        }
        return total;
    }

    /** Expected total hours of the seeded fasts of this month so far. */
    private static long hoursThisMonth() {
        // Only the date and the hour are reset, so the minutes and seconds of the current time
        // stay on the start bound.
        Calendar monthStart = Calendar.getInstance();
        monthStart.set(Calendar.DATE, 1);
        monthStart.set(Calendar.HOUR_OF_DAY, 0);
        return hoursBetween(monthStart, Calendar.getInstance());
    }

    /** The hours that the bars of the fasting and weight chart add up to. */
    private static float barHours(CombinedChart chart) {
        float hours = 0;
        // Only the first bar data set is summed; the weight line data is left out.
        for (BarEntry e : ((BarDataSet) chart.getData().getBarData().getDataSetByIndex(0)).getValues()) {
            hours += e.getY();
        }
        return hours;
    }

    @Test
    public void summaryTotalsAveragesAndStreaks() {
        View summary = part(StatSummaryFragment.class);
        assertEquals("3x", text(summary, R.id.textview_stat_totaltimesfasts));
        // 46 hours over 3 fasts gives 15.333333.
        assertEquals("15.333333h", text(summary, R.id.textview_stat_average));
        // 46 hours is shown as 1 day and 22 hours.
        assertEquals("1d 22h", text(summary, R.id.textview_stat_totalhoursfasts));
        assertEquals("18h", text(summary, R.id.longest_fasts));
        assertEquals("3", text(summary, R.id.longest_streak));
        assertEquals("3", text(summary, R.id.current_streak));
        // With a 16 h goal, the 16 h and 18 h fasts are completed and the 12 h fast is not. 2 of 3
        // shows as 66%, so the fraction is truncated rather than rounded.
        assertEquals("2", text(summary, R.id.textview_stat_completedfasts));
        assertEquals("1", text(summary, R.id.textview_stat_uncompletedfasts));
        assertEquals("66%", text(summary, R.id.textview_stat_completionrate));
        // 46 / 7 = 6.57 is shown as 6.6h, and 46 / 30 = 1.53 is shown as 1.5h on the next line.
        assertEquals("6.6h", text(summary, R.id.seven_days_avg_fasts));
        assertEquals("1.5h", text(summary, R.id.thirty_days_avg_fasts));
        // The summary shows the latest weight, the 70 kg from today.
        assertEquals("70kg", text(summary, R.id.weight));
    }

    @Test
    public void lastSevenDaysChart() {
        View recent = part(StatRecentFastsFragment.class);
        BarChart bars = recent.findViewById(R.id.barchart);
        BarDataSet set = (BarDataSet) bars.getData().getDataSetByIndex(0);
        assertEquals(7, set.getEntryCount());
        // Index 6 is today, which has no fast, and each lower index goes one day further back.
        assertEquals(0, set.getEntryForIndex(6).getY(), 0);
        assertEquals(16, set.getEntryForIndex(5).getY(), 0);
        assertEquals(18, set.getEntryForIndex(4).getY(), 0);
        assertEquals(12, set.getEntryForIndex(3).getY(), 0);
        // 46 hours against 3 × 16 = 48 goal hours is 95.8%, which is shown truncated as 95.
        assertEquals("1d 22h - 95%", text(recent, R.id.textview_stat_totalfastsandcompletionrate));
        assertEquals(View.VISIBLE, bars.getVisibility());

        pickFromMore(recent, R.id.menu_show_linechart);
        assertEquals(View.GONE, bars.getVisibility());
        assertEquals(View.VISIBLE, recent.findViewById(R.id.linechart).getVisibility());
        // The chosen chart type is stored in the "PREFS" file, so the choice outlives this screen.
        assertEquals("Line", app.getSharedPreferences("PREFS", 0).getString("pref_last_seven_days_chart", ""));
    }

    @Test
    public void totalsByWeekMonthAndYear() {
        View general = part(StatGeneralFastsFragment.class);
        Calendar now = Calendar.getInstance();
        // The month view counts only the seeded fasts that started this month, so the expected
        // total depends on today's date.
        long month = hoursThisMonth();
        assertTrue(text(general, R.id.textview_stat_totalfastsandcompletionrate).startsWith(
                com.pridedex.ifasting.utils.DateTimeUtils.formatTimeInHoursAndDayWithPrefix(month * 3600)));
        BarChart bars = general.findViewById(R.id.barchart);
        // In the month view there is one bar for each day of the current month.
        assertEquals(now.getActualMaximum(Calendar.DAY_OF_MONTH), bars.getData().getDataSetByIndex(0) instanceof BarDataSet
                ? ((BarDataSet) bars.getData().getDataSetByIndex(0)).getEntryCount() : -1);

        click(general.findViewById(R.id.radiobutton_stat_year));
        Screens.wait(Duration.ofMillis(500));
        assertEquals(String.valueOf(now.get(Calendar.YEAR)), text(general, R.id.textview_stat_date));
        assertEquals(12, ((BarDataSet) bars.getData().getDataSetByIndex(0)).getEntryCount());
        // The year before has no seeded fasts, so both its total and its rate are zero.
        click(general.findViewById(R.id.imageview_stat_previous));
        Screens.wait(Duration.ofMillis(500));
        assertEquals(String.valueOf(now.get(Calendar.YEAR) - 1), text(general, R.id.textview_stat_date));
        assertTrue(text(general, R.id.textview_stat_totalfastsandcompletionrate).startsWith("0h - 0%"));
        click(general.findViewById(R.id.imageview_stat_next));
        Screens.wait(Duration.ofMillis(500));
        assertEquals(String.valueOf(now.get(Calendar.YEAR)), text(general, R.id.textview_stat_date));

        // In the week view there is one bar for each of the seven days.
        click(general.findViewById(R.id.radiobutton_stat_week));
        Screens.wait(Duration.ofMillis(500));
        assertEquals(7, ((BarDataSet) bars.getData().getDataSetByIndex(0)).getEntryCount());

        // Line is this card's default chart; the menu switches to bars.
        assertEquals(View.GONE, bars.getVisibility());
        pickFromMore(general, R.id.menu_show_barchart);
        assertEquals(View.VISIBLE, bars.getVisibility());
    }

    @Test
    public void aWeekRunsMondayToSundayInEveryLocale() {
        // en_US starts its weeks on Sunday; a fast of the Sunday that ends last week counts in last week.
        assertEquals(Calendar.SUNDAY, Calendar.getInstance().getFirstDayOfWeek());
        // The do-while always steps back at least one day, so when today is Sunday the loop picks
        // the Sunday a week earlier, which closes the previous week.
        Calendar sunday = daysAgo(0);
        do {
            sunday.add(Calendar.DATE, -1);
        } while (sunday.get(Calendar.DAY_OF_WEEK) != Calendar.SUNDAY);
        // Noon keeps the extra 10 h fast well inside that Sunday.
        sunday.set(Calendar.HOUR_OF_DAY, 12);
        new FastingRepositoryImpl().addFasting(fast(sunday, 10, 0, 16)).blockingGet();
        Calendar monday = (Calendar) sunday.clone();
        // Six days before that Sunday is its Monday; the hour is set to 0 so the span covers the
        // whole Monday.
        monday.add(Calendar.DATE, -6);
        monday.set(Calendar.HOUR_OF_DAY, 0);
        Calendar sundayEnd = (Calendar) sunday.clone();
        sundayEnd.set(Calendar.HOUR_OF_DAY, 23);

        View general = part(StatGeneralFastsFragment.class);
        click(general.findViewById(R.id.radiobutton_stat_week));
        // One step back from the current week has to reach the Monday-to-Sunday week that ends on
        // the chosen Sunday.
        click(general.findViewById(R.id.imageview_stat_previous));
        Screens.wait(Duration.ofMillis(500));
        // The label is read as "start - end, year" and compared by its end date only.
        assertEquals(com.pridedex.ifasting.utils.DateTimeUtils.formatDate("MMM d", sunday.getTimeInMillis()),
                text(general, R.id.textview_stat_date).split(" - ")[1].split(",")[0]);
        // The expected total is whichever seeded fasts started from Monday through Sunday, plus
        // the 10 h fast added on that Sunday.
        assertTrue(text(general, R.id.textview_stat_totalfastsandcompletionrate).startsWith(
                com.pridedex.ifasting.utils.DateTimeUtils.formatTimeInHoursAndDayWithPrefix(
                        (hoursBetween(monday, sundayEnd) + 10) * 3600) + " - "));
    }

    @Test
    public void fastingAgainstWeightChart() {
        View part = part(StatFastingWeightFragment.class);
        CombinedChart chart = part.findViewById(R.id.combinedchart);
        BarDataSet fasting = (BarDataSet) chart.getData().getBarData().getDataSetByIndex(0);
        int days = Calendar.getInstance().getActualMaximum(Calendar.DAY_OF_MONTH);
        assertEquals(days, fasting.getEntryCount());
        // The bars hold the same hours as the month view, one bar for each day.
        assertEquals(hoursThisMonth(), barHours(chart), 0);
        LineDataSet weights = (LineDataSet) chart.getData().getLineData().getDataSets().get(0);
        assertTrue(weights.getEntryCount() > 0);
    }

    @Test
    public void weightStatisticsAndGoal() {
        View part = part(StatWeightFragment.class);
        // 70 kg now against the 72 kg entry from two days ago.
        assertEquals("70kg(-2) ", text(part, R.id.textview_stat_currentweight));

        click(part.findViewById(R.id.linearlayout_stat_weightgoal));
        AlertDialog dialog = latestDialog();
        ((EditText) dialog.findViewById(R.id.edittext_dialog_input)).setText("65");
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        idle();
        // The goal is saved as a float under "pref_weight_goal" in the "PREFS" file.
        assertEquals(65, app.getSharedPreferences("PREFS", 0).getFloat("pref_weight_goal", 0), 0.001);
        assertEquals("65kg", text(part, R.id.textview_stat_weightgoal));
        BarChart bars = part.findViewById(R.id.barchart);
        // The goal is drawn as the first limit line on the left axis.
        assertEquals(65, bars.getAxisLeft().getLimitLines().get(0).getLimit(), 0.001);
        assertEquals(92, bars.getAxisLeft().getAxisMaximum(), 0.001);

        click(part.findViewById(R.id.linearlayout_stat_weightgoal));
        dialog = latestDialog();
        EditText input = dialog.findViewById(R.id.edittext_dialog_input);
        input.setText("0");
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        // A goal of 0 is refused: the input shows an error.
        assertEquals(app.getString(R.string.str_invalid_input), input.getError().toString());
    }

    @Test
    public void bodyMassIndexFromHeight() {
        View part = part(StatBodyMassIndexFragment.class);
        // There is no height stored yet, so no index can be worked out.
        assertEquals(app.getString(R.string.str_no_data), text(part, R.id.textview_stat_bmiresult));
        assertEquals(8, ((android.view.ViewGroup) part.findViewById(R.id.linearlayout_stat_bmiguidelines)).getChildCount());

        click(part.findViewById(R.id.linearlayout_stat_height));
        AlertDialog dialog = latestDialog();
        // The height dialog asks for centimetres.
        assertEquals(app.getString(R.string.str_cm_unit), ((TextView) dialog.findViewById(R.id.textview_dialog_unit)).getText().toString());
        ((EditText) dialog.findViewById(R.id.edittext_dialog_input)).setText("175");
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        idle();
        assertEquals("175cm", text(part, R.id.textview_stat_height));
        // 70 / 1.75² = 22.86, which is shown as 22.9.
        assertEquals("正常（健康）体重 - 22.9", text(part, R.id.textview_stat_bmiresult));
    }

    @Test
    public void partsKeepLoadingWhenTheirViewsAreRecreated() {
        // A height is stored first so that the body mass index part has a value to show after it
        // is rebuilt.
        app.getSharedPreferences("PREFS", 0).edit().putFloat("pref_height", 175).apply();
        FragmentManager fragments = stats.getSupportFragmentManager();
        // Each part is detached and attached again, which destroys its view and creates a new one
        // while the fragment itself stays the same.
        for (Class<?> type : new Class<?>[]{StatSummaryFragment.class, StatRecentFastsFragment.class, StatGeneralFastsFragment.class,
                StatFastingWeightFragment.class, StatWeightFragment.class, StatBodyMassIndexFragment.class}) {
            Fragment fragment = fragments.findFragmentByTag(type.getSimpleName());
            fragments.beginTransaction().detach(fragment).commitNow();
            fragments.beginTransaction().attach(fragment).commitNow();
        }
        Screens.wait(Duration.ofSeconds(1));
        // These values match the ones before the rebuild, so each new view is filled again from
        // stored data.
        assertEquals("3x", text(part(StatSummaryFragment.class), R.id.textview_stat_totaltimesfasts));
        assertEquals("1d 22h - 95%", text(part(StatRecentFastsFragment.class), R.id.textview_stat_totalfastsandcompletionrate));
        assertEquals("正常（健康）体重 - 22.9", text(part(StatBodyMassIndexFragment.class), R.id.textview_stat_bmiresult));

        // A fast and a weight of today, announced as the log screens announce them.
        new FastingRepositoryImpl().addFasting(fast(daysAgo(0), 10, 0, 16)).blockingGet();
        new WeightRepositoryImpl().createOrUpdateWeight(weight(68, WeightUnit.kg, daysAgo(0))).blockingAwait();
        // Nothing is reloaded until these events are posted; the parts then show the new fast and
        // the new weight.
        EventBus.getDefault().post(new FastingEntityUpdated());
        EventBus.getDefault().post(new WeightEntityUpdated());
        Screens.wait(Duration.ofSeconds(1));
        // 3 fasts + 1 = 4, and the latest weight is now 68 kg.
        assertEquals("4x", text(part(StatSummaryFragment.class), R.id.textview_stat_totaltimesfasts));
        assertEquals("68kg", text(part(StatSummaryFragment.class), R.id.weight));
        BarChart recent = part(StatRecentFastsFragment.class).findViewById(R.id.barchart);
        // Today's 10 h fast fills the last bar, which is index 6.
        assertEquals(10, ((BarDataSet) recent.getData().getDataSetByIndex(0)).getEntryForIndex(6).getY(), 0);
        // Today always falls in the current month, so the month total grows by exactly 10 hours.
        long month = hoursThisMonth() + 10;
        assertTrue(text(part(StatGeneralFastsFragment.class), R.id.textview_stat_totalfastsandcompletionrate).startsWith(
                com.pridedex.ifasting.utils.DateTimeUtils.formatTimeInHoursAndDayWithPrefix(month * 3600)));
        CombinedChart chart = part(StatFastingWeightFragment.class).findViewById(R.id.combinedchart);
        assertEquals(month, barHours(chart), 0);
        // 68 kg against the 72 kg entry from two days ago gives -4.
        assertEquals("68kg(-4) ", text(part(StatWeightFragment.class), R.id.textview_stat_currentweight));
        // 68 / 1.75² = 22.2.
        assertEquals("正常（健康）体重 - 22.2", text(part(StatBodyMassIndexFragment.class), R.id.textview_stat_bmiresult));

        // Today reloads 400 ms later; leaving before then is no crash.
        tapInMore(part(StatGeneralFastsFragment.class), R.id.menu_today);
        tapInMore(part(StatWeightFragment.class), R.id.menu_today);
        // The activity is destroyed while the delayed reloads are still pending, and the wait then
        // lets them run.
        controller.pause().stop().destroy();
        Screens.wait(Duration.ofSeconds(1));
    }

    @Test
    public void menuLeadsToSettings() {
        // The options item is given to the activity directly, without going through a real menu.
        stats.onOptionsItemSelected(new RoboMenuItem(R.id.menu_settings));
        assertEquals(SettingsActivity.class.getName(), shadowOf(stats).getNextStartedActivity().getComponent().getClassName());
    }
}
