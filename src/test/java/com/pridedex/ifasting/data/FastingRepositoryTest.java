/*
 * Exercises the fasting repository against the application's Realm store under Robolectric. Each
 * RxJava result is read synchronously with blockingGet or blockingAwait. Fasts come from
 * Fixtures.fast; judging by the totals asserted below, its second to fourth arguments act as
 * elapsed hours, extra minutes and target hours. The tests add fasts through the repository itself
 * and then check one group of queries each: create, update and delete, failures on missing ids,
 * totals and completion, streaks, and lookups by date.
 */
package com.pridedex.ifasting.data;

import static com.pridedex.ifasting.Fixtures.at;
import static com.pridedex.ifasting.Fixtures.fast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.pridedex.ifasting.data.enums.CompletionType;
import com.pridedex.ifasting.data.exception.EntityIdNotFoundException;
import com.pridedex.ifasting.data.models.viewmodel.FastingViewModel;
import com.pridedex.ifasting.data.repository.FastingRepository;
import com.pridedex.ifasting.data.repository.impl.FastingRepositoryImpl;

import java.util.Calendar;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The fasting repository on the Realm that the application opens. */
@RunWith(RobolectricTestRunner.class)
public class FastingRepositoryTest {
    /**
     * JUnit builds a new test object for each test method, so this repository instance is not
     * shared between tests.
     */
    private final FastingRepository repository = new FastingRepositoryImpl();

    /**
     * Stores a fast and blocks until the repository emits the saved model, whose id the later
     * lookups use.
     */
    private FastingViewModel add(FastingViewModel fast) {
        return repository.addFasting(fast).blockingGet();
    }

    @Test
    public void addUpdateAndDeleteAFast() {
        // The fast starts March 2 at 20:00 and runs 16 hours 30 minutes against a 16-hour target;
        // reading it back by id shows the hours stored as given.
        FastingViewModel fast = add(fast(at(2026, Calendar.MARCH, 2, 20), 16, 30, 16));
        assertEquals(16, repository.getFastingById(fast.getId()).blockingGet().getElapseHours());

        // The change is made on the returned model and written back with updateFasting. A total of
        // one afterwards shows the update replaced the row by id rather than adding a second one.
        fast.setNotes("felt fine");
        fast.setElapseHours(18);
        repository.updateFasting(fast).blockingGet();
        FastingViewModel stored = repository.getFastingById(fast.getId()).blockingGet();
        assertEquals("felt fine", stored.getNotes());
        assertEquals(18, stored.getElapseHours());
        assertEquals(1, repository.getTotalTimesFasts().blockingGet().intValue());

        // deleteFasting returns a Completable, hence blockingAwait; the total drops back to zero.
        repository.deleteFasting(fast.getId()).blockingAwait();
        assertEquals(0, repository.getTotalTimesFasts().blockingGet().intValue());
    }

    @Test
    public void missingIdsFail() {
        // With a blank id, addFasting emits EntityIdNotFoundException instead of storing the fast;
        // test() collects the error without throwing it.
        FastingViewModel noId = fast(at(2026, Calendar.MARCH, 2, 20), 16, 0, 16);
        noId.setId("");
        assertTrue(repository.addFasting(noId).test().errors().get(0) instanceof EntityIdNotFoundException);
        assertTrue(repository.getFastingById("nope").test().errors().get(0) instanceof NullPointerException);
        // With no fasts, the recent fast is an empty model rather than an error.
        assertEquals(null, repository.getRecentFasting().blockingGet().getId());
    }

    @Test
    public void totalsAveragesAndCompletion() {
        // The three fasts are 16h30 against a 16-hour target, 12h45 against 16, and 21h30 (20
        // hours plus 90 minutes) against 18.
        add(fast(at(2026, Calendar.MARCH, 2, 20), 16, 30, 16));
        add(fast(at(2026, Calendar.MARCH, 5, 20), 12, 45, 16));
        add(fast(at(2026, Calendar.APRIL, 1, 20), 20, 90, 18));

        // Whole hours only: 16 + 12 + (20 + 1) = 49, divided by 3 without dropping the fraction.
        assertEquals(49 / 3.0, repository.getAverageFastsInSeconds().blockingGet(), 1e-9);
        // The total keeps the minutes: 48 hours is 172800 s and 165 minutes is 9900 s, so 182700 s
        // in all.
        assertEquals((16 + 12 + 20) * 3600L + (30 + 45 + 90) * 60L, repository.getTotalFastsInSeconds().blockingGet().longValue());
        // The longest fast counts its 90 extra minutes as one whole hour, giving 20 + 1 = 21.
        assertEquals(21L, repository.getLongestFasts().blockingGet().longValue());
        // 16h30 and 21h30 reach their targets of 16 and 18, while 12h45 misses 16, so there are
        // two completed fasts and one uncompleted.
        Map<CompletionType, Integer> completion = repository.getFastsCompletedAndUnCompletedCount().blockingGet();
        assertEquals(2, completion.get(CompletionType.COMPLETED).intValue());
        assertEquals(1, completion.get(CompletionType.UNCOMPLETED).intValue());
    }

    @Test
    public void emptyStoreGivesZeros() {
        // With no fasts, the statistics checked here fall back to zero, and the completion map has
        // no keys at all rather than zero counts.
        assertEquals(0.0, repository.getAverageFastsInSeconds().blockingGet(), 0);
        assertEquals(0L, repository.getLongestFasts().blockingGet().longValue());
        assertEquals(0, repository.getLongestStreak().blockingGet().intValue());
        assertEquals(0, repository.getCurrentStreak().blockingGet().intValue());
        assertTrue(repository.getFastsCompletedAndUnCompletedCount().blockingGet().isEmpty());
    }

    @Test
    public void streaksFollowConsecutiveDays() {
        Calendar today = Calendar.getInstance();
        // This adds three fasts on consecutive days ending yesterday, with none today. Starting at
        // 01:00 keeps each 16-hour fast inside the day it starts.
        for (int daysAgo = 3; daysAgo >= 1; daysAgo--) {
            Calendar start = (Calendar) today.clone();
            start.add(Calendar.DATE, -daysAgo);
            start.set(Calendar.HOUR_OF_DAY, 1);
            add(fast(start, 16, 0, 16));
        }
        // An older run of two, ten days before the recent run.
        Calendar old = (Calendar) today.clone();
        // Fourteen and thirteen days ago form a run of two, and the gap after it keeps that run
        // from joining the recent one.
        old.add(Calendar.DATE, -14);
        old.set(Calendar.HOUR_OF_DAY, 1);
        add(fast(old, 16, 0, 16));
        old.add(Calendar.DATE, 1);
        add(fast(old, 16, 0, 16));

        // The longest streak is the recent run of three, not the older two. The current streak is
        // also three with no fast today, so a run ending yesterday still counts as current.
        assertEquals(3, repository.getLongestStreak().blockingGet().intValue());
        assertEquals(3, repository.getCurrentStreak().blockingGet().intValue());
    }

    @Test
    public void aLoneFastIsAStreakOfOne() {
        // A single day already makes a streak of one, not zero.
        add(fast(at(2020, Calendar.JANUARY, 1, 1), 16, 0, 16));
        assertEquals(1, repository.getLongestStreak().blockingGet().intValue());
    }

    @Test
    public void currentStreakEndsWhenTheLatestFastIsOld() {
        // Two consecutive days long past still make a longest streak of two, but the current
        // streak is zero because that run ended long before today.
        add(fast(at(2020, Calendar.JANUARY, 1, 1), 16, 0, 16));
        add(fast(at(2020, Calendar.JANUARY, 2, 1), 16, 0, 16));
        assertEquals(0, repository.getCurrentStreak().blockingGet().intValue());
        assertEquals(2, repository.getLongestStreak().blockingGet().intValue());
    }

    @Test
    public void fastsByMonthYearAndBetweenDates() {
        // The fasts are inserted out of date order, with one fast in the previous year, so both
        // the sorting and the year filter are put to work.
        add(fast(at(2026, Calendar.MARCH, 5, 20), 12, 0, 16));
        add(fast(at(2026, Calendar.MARCH, 2, 20), 16, 0, 16));
        add(fast(at(2026, Calendar.APRIL, 1, 20), 20, 0, 18));
        add(fast(at(2025, Calendar.MARCH, 1, 20), 20, 0, 18));

        // Any day in March selects the month. The two March fasts come back oldest first (the 2nd
        // before the 5th), although the 5th was stored first.
        List<FastingViewModel> march = repository.getFastingByMonthAndYear(at(2026, Calendar.MARCH, 1, 0)).blockingGet();
        assertEquals(2, march.size());
        assertEquals(2, march.get(0).getDateOfMonth());
        // The year query leaves out only the 2025 fast.
        assertEquals(3, repository.getFastingByYear(2026).blockingGet().size());

        // The range from March 2 00:00 to April 1 23:00 covers all three 2026 fasts and returns
        // them newest first, so April leads.
        List<FastingViewModel> between = repository.getFastingsBetweenDates(
                at(2026, Calendar.MARCH, 2, 0).getTime(), at(2026, Calendar.APRIL, 1, 23).getTime()).blockingGet();
        assertEquals(3, between.size());
        assertEquals(Calendar.APRIL, between.get(0).getMonth());

        // A fast started on the 2nd at 20:00 ends on the 3rd, so the 3rd finds it by its end.
        assertEquals(1, repository.getFastingByStartOrEndDate(at(2026, Calendar.MARCH, 3, 0)).blockingGet().size());
        // The recent fast is the one with the latest start (April 2026), not the one stored last,
        // which is from 2025.
        assertEquals(Calendar.APRIL, repository.getRecentFasting().blockingGet().getMonth());
    }
}
