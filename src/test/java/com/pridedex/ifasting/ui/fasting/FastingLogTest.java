/*
 * Drives the fasting log and calendar screens under Robolectric. Before each test, three fasts are
 * stored: the 1st (16 h) and 2nd (18 h, target 16) of the current month, and the 10th of the
 * previous month (20 h, target 18). The log tests open FastingActivity, switch its period with
 * Screens.choosePeriod, step between periods, and open results from rows. They also check that the
 * list follows fasts added or removed outside the screen. The calendar tests open
 * CalendarActivity, check its monthly totals, tap days in its month grid, and recreate its
 * fragment view to check that it still reloads.
 */
package com.pridedex.ifasting.ui.fasting;

import static com.pridedex.ifasting.Fixtures.fast;
import static com.pridedex.ifasting.Screens.click;
import static com.pridedex.ifasting.Screens.confirm;
import static com.pridedex.ifasting.Screens.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pridedex.ifasting.Fixtures;
import com.pridedex.ifasting.R;
import com.pridedex.ifasting.Screens;
import com.pridedex.ifasting.data.models.viewmodel.FastingViewModel;
import com.pridedex.ifasting.data.repository.FastingRepository;
import com.pridedex.ifasting.data.repository.impl.FastingRepositoryImpl;
import com.pridedex.ifasting.event.FastingEntityUpdated;
import com.pridedex.ifasting.ui.calendar.activity.CalendarActivity;
import com.pridedex.ifasting.ui.calendar.fragment.CalendarFragment;
import com.pridedex.ifasting.ui.fasting.activity.FastingActivity;
import com.pridedex.ifasting.ui.result.ResultActivity;

import java.time.Duration;
import java.util.Calendar;
import java.util.Date;

import org.apache.commons.lang3.time.DateUtils;
import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The fasting log by period, and the calendar of fasts. */
@RunWith(RobolectricTestRunner.class)
public class FastingLogTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private final FastingRepository repository = new FastingRepositoryImpl();
    private FastingActivity log;
    /**
     * These keep the first fast of this month and the fast of last month for their dates; the fast
     * of the 2nd is not kept.
     */
    private FastingViewModel thisMonth;
    private FastingViewModel lastMonth;

    /**
     * Shorthand that passes 0 as the third argument.
     */
    private static Calendar daysAgo(int days, int months) {
        return Fixtures.daysAgo(days, months, 0);
    }

    @Before
    public void setUp() {
        // Early in the month, so both fasts of this month stay in it.
        Calendar first = daysAgo(0, 0);
        // Moves to the 1st. The second fast is placed on the 2nd by adding one day to the same
        // Calendar.
        first.set(Calendar.DATE, 1);
        thisMonth = repository.addFasting(fast(first, 16, 0, 16)).blockingGet();
        first.add(Calendar.DATE, 1);
        FastingViewModel second = fast(first, 18, 0, 16);
        second.setNotes("tea");
        repository.addFasting(second).blockingGet();
        // One month back, on the 10th.
        Calendar previous = daysAgo(0, 1);
        previous.set(Calendar.DATE, 10);
        lastMonth = repository.addFasting(fast(previous, 20, 0, 18)).blockingGet();
    }

    /**
     * Builds the log through its whole lifecycle, then waits a second so its asynchronous load can
     * fill the list.
     */
    private FastingActivity openLog() {
        log = Robolectric.buildActivity(FastingActivity.class).setup().get();
        Screens.wait(Duration.ofSeconds(1));
        return log;
    }

    /**
     * Returns the list after Screens.laidOut, so its rows can be read with getChildAt.
     */
    private RecyclerView list() {
        return Screens.laidOut(log.findViewById(R.id.recycler_view));
    }

    private void choosePeriod(int index) {
        Screens.choosePeriod(log, index);
    }

    /**
     * Counts the stored fasts that share a year with c: the current month adds 2 and last month
     * adds 1. In January, last month falls in the previous year, so the total is 2 instead of 3.
     */
    private int expectedInYear(Calendar c) {
        int count = 0;
        for (FastingViewModel f : new FastingViewModel[]{thisMonth, lastMonth}) {
            Calendar start = Calendar.getInstance();
            start.setTime(f.getStartDate());
            count += start.get(Calendar.YEAR) == c.get(Calendar.YEAR) ? (f == thisMonth ? 2 : 1) : 0;
        }
        return count;
    }

    @Test
    public void logListsTheChosenPeriod() {
        openLog();
        // The log opens on the year period.
        assertEquals("年", ((TextView) log.findViewById(R.id.stats_variation)).getText().toString());
        assertEquals(expectedInYear(Calendar.getInstance()), list().getAdapter().getItemCount());

        choosePeriod(1);
        // Index 1 picks the month period, which holds the two fasts of this month.
        assertEquals("月", ((TextView) log.findViewById(R.id.stats_variation)).getText().toString());
        assertEquals(2, list().getAdapter().getItemCount());
        TextView firstRow = list().getChildAt(0).findViewById(R.id.textview_home_fastingresult);
        // Rows are newest first, so the first row is the 18-hour fast; 18 of 16 hours is 112.5 %,
        // shown as 112 %.
        assertTrue(firstRow.getText().toString().startsWith("112% • 18 小时"));

        // Previous moves to last month with its one fast, and two steps forward reach next month,
        // which has none.
        click(log.findViewById(R.id.previous));
        assertEquals(1, list().getAdapter().getItemCount());
        click(log.findViewById(R.id.next));
        click(log.findViewById(R.id.next));
        assertEquals(0, list().getAdapter().getItemCount());

        // Index 3 switches to a custom period and shows its range controls.
        choosePeriod(3);
        assertEquals(View.VISIBLE, log.findViewById(R.id.periodic_layout).getVisibility());
    }

    @Test
    public void aRowOpensItsResult() {
        openLog();
        choosePeriod(1);
        click(list().getChildAt(1));
        Intent result = shadowOf(log).getNextStartedActivity();
        assertEquals(ResultActivity.class.getName(), result.getComponent().getClassName());
        ResultActivity screen = Robolectric.buildActivity(ResultActivity.class, result).setup().get();
        idle();
        // Rows are newest first, so the second row is the 16-hour fast of the 1st.
        assertTrue(((TextView) screen.findViewById(R.id.textview_result_elapsedtime)).getText().toString().startsWith("16h"));
    }

    @Test
    public void logFollowsFastsAddedAndDeletedElsewhere() {
        openLog();
        choosePeriod(1);
        // The fast is added without going through the screen; after idle the open list shows it.
        repository.addFasting(fast(daysAgo(0, 0), 14, 0, 16)).blockingGet();
        idle();
        assertEquals(3, list().getAdapter().getItemCount());

        // Removing the third row and confirming shortens the list to 2 and leaves 3 of the 4
        // stored fasts.
        click(list().getChildAt(2).findViewById(R.id.remove));
        confirm();
        assertEquals(2, list().getAdapter().getItemCount());
        assertEquals(3, repository.getTotalTimesFasts().blockingGet().intValue());
    }

    /** Taps a day in the calendar's month grid, as a person would. */
    private static void tapDay(ViewGroup root, Date day) {
        // Walks the view tree depth first. GridView children are the candidates, and other groups
        // are searched recursively.
        for (int i = 0; i < root.getChildCount(); i++) {
            View child = root.getChildAt(i);
            if (child instanceof GridView) {
                GridView grid = (GridView) child;
                // Item 15 is taken as the grid's month, since a month grid's first cells can
                // belong to the month before; grids showing another month are skipped.
                Date middle = (Date) grid.getAdapter().getItem(15);
                if (!DateUtils.truncatedEquals(middle, day, Calendar.MONTH)) {
                    continue;
                }
                for (int p = 0; p < grid.getAdapter().getCount(); p++) {
                    if (DateUtils.isSameDay((Date) grid.getAdapter().getItem(p), day)) {
                        // Clicks the cell as a touch would, passing the child at p; idle lets the
                        // work of the click finish before returning.
                        grid.performItemClick(grid.getChildAt(p), p, p);
                        idle();
                        return;
                    }
                }
            } else if (child instanceof ViewGroup) {
                tapDay((ViewGroup) child, day);
            }
        }
    }

    @Test
    public void calendarMarksFastDaysAndListsAChosenDay() {
        openLog();
        // The floating button starts CalendarActivity, and the recorded intent is used to build
        // that screen.
        click(log.findViewById(R.id.floatingactionbutton_fasting_viewcalendar));
        Intent intent = shadowOf(log).getNextStartedActivity();
        CalendarActivity calendar = Robolectric.buildActivity(CalendarActivity.class, intent).setup().get();
        idle();

        // Two fasts this month, both within their day.
        assertEquals("2x", ((TextView) calendar.findViewById(R.id.fasts_logged)).getText().toString());
        // Hours fasted add the two fasts: 16 + 18 = 34 hours, shown as 1d 10h.
        assertEquals("2d", ((TextView) calendar.findViewById(R.id.textview_calendar_fastingduration)).getText().toString());
        assertEquals("1d 10h", ((TextView) calendar.findViewById(R.id.hours_fasted)).getText().toString());
        ViewGroup history = calendar.findViewById(R.id.fasting_list);
        assertEquals(2, history.getChildCount());

        // A day with a fast opens its result straight away.
        tapDay(calendar.findViewById(R.id.calendar_view), thisMonth.getStartDate());
        Intent result = shadowOf(calendar).getNextStartedActivity();
        ResultActivity screen = Robolectric.buildActivity(ResultActivity.class, result).setup().get();
        idle();
        assertEquals("16h", ((TextView) screen.findViewById(R.id.textview_result_elapsedtime)).getText().toString().substring(0, 3));

        // Five days after the 1st is the 6th, which has no fast, so no activity starts and a
        // dialog says so instead.
        Calendar empty = Calendar.getInstance();
        empty.setTime(thisMonth.getStartDate());
        empty.add(Calendar.DATE, 5);
        tapDay(calendar.findViewById(R.id.calendar_view), empty.getTime());
        assertEquals(null, shadowOf(calendar).getNextStartedActivity());
        TextView message = Screens.latestDialog().findViewById(android.R.id.message);
        assertEquals(app.getString(R.string.dialog_no_fasting_happened_on_this_day), message.getText().toString());
    }

    @Test
    public void calendarKeepsLoadingWhenItsViewIsRecreated() {
        // This opens the calendar directly, with the current time as its parameter, rather than
        // through the log.
        ActivityController<CalendarActivity> controller = Robolectric.buildActivity(CalendarActivity.class,
                CalendarActivity.getIntent(app, new CalendarActivity.Params(System.currentTimeMillis()))).setup();
        idle();
        FragmentManager fragments = controller.get().getSupportFragmentManager();
        Fragment part = fragments.findFragmentByTag(CalendarFragment.class.getSimpleName());
        // Detaching and then attaching recreates the fragment's view, and the count must still
        // load afterwards.
        fragments.beginTransaction().detach(part).commitNow();
        fragments.beginTransaction().attach(part).commitNow();
        idle();
        TextView logged = controller.get().findViewById(R.id.fasts_logged);
        assertEquals("2x", logged.getText().toString());

        Calendar third = Calendar.getInstance();
        third.setTime(thisMonth.getStartDate());
        third.add(Calendar.DATE, 2);
        // A third fast this month, on the 3rd, is added directly. After FastingEntityUpdated is
        // posted and the looper idles, the count reads 3x.
        repository.addFasting(fast(third, 12, 0, 16)).blockingGet();
        EventBus.getDefault().post(new FastingEntityUpdated());
        idle();
        assertEquals("3x", logged.getText().toString());

        // A month change reloads half a second later; leaving before then is no crash.
        click(controller.get().findViewById(com.applandeo.materialcalendarview.R.id.forwardButton));
        // The one-second wait outlasts the half-second delay, so the reload falls after destroy.
        controller.pause().stop().destroy();
        Screens.wait(Duration.ofSeconds(1));
    }
}
