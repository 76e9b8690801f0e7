/*
 * Stores and reads fasting records in the default Realm database and derives streak, duration and
 * completion statistics from them. Each method returns a lazy RxJava Single or Completable whose
 * work runs only when subscribed, on the subscribing thread. On subscription it opens its own
 * Realm instance in try-with-resources, queries Fasting objects, and converts results to view
 * models or plain numbers before the instance closes. Writes go through executeTransaction. Most
 * statistics measure a fast in whole hours: elapsed hours plus elapsed minutes truncated to hours.
 */
package com.pridedex.ifasting.data.repository.impl;

import android.text.TextUtils;

import com.pridedex.ifasting.data.enums.CompletionType;
import com.pridedex.ifasting.data.enums.DateToggleType;
import com.pridedex.ifasting.data.exception.EntityIdNotFoundException;
import com.pridedex.ifasting.data.models.Fasting;
import com.pridedex.ifasting.data.models.FastingFields;
import com.pridedex.ifasting.data.models.viewmodel.DailyFastsStatViewModel;
import com.pridedex.ifasting.data.models.viewmodel.FastingViewModel;
import com.pridedex.ifasting.data.models.viewmodel.YearlyFastsStatViewModel;
import com.pridedex.ifasting.data.repository.FastingRepository;
import com.pridedex.ifasting.utils.DateTimeUtils;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang3.time.DateUtils;
import org.joda.time.DateTime;
import org.joda.time.LocalDate;

/**
 * Holds no mutable fields, so calls share nothing but the database and can run in any order.
 */
public class FastingRepositoryImpl implements FastingRepository {
    private static final String TAG = "FastingRepositoryImpl";

    @Override
    public Single<List<FastingViewModel>> getFastingByMonthAndYear(Calendar calendar) {
        return Single.fromCallable(() -> {
            try (Realm realm = Realm.getDefaultInstance()) {
                // The Calendar.MONTH value is zero-based, so March matches a stored MONTH of 2;
                // the stored field must use the same convention or nothing matches.
                RealmResults<Fasting> results = realm.where(Fasting.class)
                        .equalTo(FastingFields.MONTH, calendar.get(Calendar.MONTH))
                        .equalTo(FastingFields.YEAR, calendar.get(Calendar.YEAR))
                        .findAll()
                        .sort(FastingFields.START_DATE, Sort.ASCENDING);
                // Conversion happens inside the try block because the Realm instance closes as the
                // callable returns.
                return Fasting.toViewModels(results);
            }
        });
    }

    @Override
    public Single<List<FastingViewModel>> getFastingByStartOrEndDate(Calendar calendar) {
        return Single.fromCallable(() -> {
            try (Realm realm = Realm.getDefaultInstance()) {
                // The query narrows by month and year first, so only that month's records reach
                // the per-day loop below.
                RealmResults<Fasting> results = realm.where(Fasting.class)
                        .equalTo(FastingFields.MONTH, calendar.get(Calendar.MONTH))
                        .equalTo(FastingFields.YEAR, calendar.get(Calendar.YEAR))
                        .findAll()
                        .sort(FastingFields.END_DATE, Sort.ASCENDING);

                List<FastingViewModel> filteredList = new ArrayList<>();

                if (!results.isEmpty()) {
                    for (Fasting data : results) {
                        // A fast is kept if either its start or its end falls on the calendar's
                        // day, comparing year, era and day of year. For example, a fast from 20:00
                        // on the 4th to 12:00 on the 5th appears for both the 4th and the 5th.
                        if (DateUtils.isSameDay(data.getStartDate(), calendar.getTime()) ||
                                DateUtils.isSameDay(data.getEndDate(), calendar.getTime())) {
                            filteredList.add(Fasting.toViewModel(data));
                        }
                    }
                }
                return filteredList;
            }
        });
    }

    @Override
    public Single<List<FastingViewModel>> getFastingByYear(int year) {
        return Single.fromCallable(() -> {
            try (Realm realm = Realm.getDefaultInstance()) {
                // Unlike the month queries, this one filters on the stored YEAR only, ordered
                // oldest start first.
                RealmResults<Fasting> results = realm.where(Fasting.class)
                        .equalTo(FastingFields.YEAR, year)
                        .findAll()
                        .sort(FastingFields.START_DATE, Sort.ASCENDING);
                return Fasting.toViewModels(results);
            }
        });
    }

    @Override
    public Single<FastingViewModel> addFasting(FastingViewModel fastingViewModel) {
        return Single.fromCallable(() -> {
            try (Realm realm = Realm.getDefaultInstance()) {
                // TextUtils.isEmpty is true for both null and "", so a missing id fails here
                // before any transaction opens. The exception reaches the subscriber as the
                // Single's error.
                if (TextUtils.isEmpty(fastingViewModel.getId()) || fastingViewModel.getId().isEmpty()) {
                    throw new EntityIdNotFoundException("Entity id not set");
                }
                // The write runs inside a transaction, so the insert either fully commits or is
                // rolled back.
                realm.executeTransaction(r -> {
                    Fasting fasting = r.copyToRealm(FastingViewModel.toRealmModel(fastingViewModel));
                });
            }
            // The caller's own view model is returned, not the stored object.
            return fastingViewModel;
        });
    }

    @Override
    public Completable deleteFasting(String id) {
        return Completable.fromAction(() -> {
            try (Realm realm = Realm.getDefaultInstance()) {
                // The lookup runs outside the transaction, so the object is deleted through the
                // same Realm instance inside it.
                Fasting fasting = realm.where(Fasting.class).equalTo(FastingFields.ID, id).findFirst();
                realm.executeTransaction(r -> {
                    fasting.deleteFromRealm();
                });
            }
        });
    }

    @Override
    public Single<FastingViewModel> updateFasting(FastingViewModel fastingViewModel) {
        return Single.fromCallable(() -> {
            try (Realm realm = Realm.getDefaultInstance()) {
                realm.executeTransaction(r -> {
                    // Inserts the record, or overwrites the stored record with the same primary
                    // key.
                    r.copyToRealmOrUpdate(FastingViewModel.toRealmModel(fastingViewModel));
                });
            }
            return fastingViewModel;
        });
    }

    @Override
    public Single<FastingViewModel> getFastingById(String id) {
        return Single.fromCallable(() -> {
            try (Realm realm = Realm.getDefaultInstance()) {
                Fasting fasting = realm.where(Fasting.class).equalTo(FastingFields.ID, id).findFirst();
                // An unknown id makes findFirst return null. This turns that into a
                // NullPointerException, which the Single reports as an error instead of passing
                // null on.
                Objects.requireNonNull(fasting);
                return Fasting.toViewModel(fasting);
            }
        });
    }

    @Override
    public Single<Number> getTotalTimesFasts() {
        return Single.fromCallable(() -> {
            try (Realm realm = Realm.getDefaultInstance()) {
                RealmResults<Fasting> results = realm.where(Fasting.class).findAll();
                // The int count is boxed and returned as a Number.
                return results.size();
            }
        });
    }

    @Override
    public Single<Double> getAverageFastsInSeconds() {
        return Single.fromCallable(() -> {
            try (Realm realm = Realm.getDefaultInstance()) {
                RealmResults<Fasting> results = realm.where(Fasting.class).findAll();
                if (results.size() != 0) {
                    long averageCount = 0;
                    for (Fasting fasting : results) {
                        // Each fast adds whole hours, so minutes below 60 add nothing. For fasts
                        // of 16h30m and 18h0m the sum is 16 + 18 = 34, and the result is 34 / 2 =
                        // 17.0 hours.
                        averageCount += fasting.getElapseHours() + TimeUnit.MINUTES.toHours(fasting.getElapseMinutes());
                    }
                    // The cast to double keeps the fraction, so 35 / 2 gives 17.5 rather than 17.
                    return (double) averageCount / results.size();
                }
                // An empty table returns 0 here instead of dividing by zero.
                return (double) 0;
            }
        });
    }

    @Override
    public Single<Long> getTotalFastsInSeconds() {
        return Single.fromCallable(() -> {
            try (Realm realm = Realm.getDefaultInstance()) {
                RealmResults<Fasting> results = realm.where(Fasting.class).findAll();
                if (results.size() != 0) {
                    // Hours and minutes are summed separately and converted once, so no minutes
                    // are lost. For example, 16h30m and 18h45m give 34 h = 122400 s plus 75 min =
                    // 4500 s, a total of 126900 seconds.
                    long hours = 0;
                    long minutes = 0;
                    for (Fasting fasting : results) {
                        hours += fasting.getElapseHours();
                        minutes += fasting.getElapseMinutes();
                    }
                    return TimeUnit.HOURS.toSeconds(hours) + TimeUnit.MINUTES.toSeconds(minutes);
                }
                return (long) 0;
            }
        });
    }

    @Override
    public Single<Long> getLongestFasts() {
        return Single.fromCallable(() -> {
            try (Realm realm = Realm.getDefaultInstance()) {
                RealmResults<Fasting> results = realm.where(Fasting.class).findAll();
                if (results.size() != 0) {
                    List<Long> arrList = new ArrayList<>();
                    for (Fasting fasting : results) {
                        // Each fast is measured in whole hours, so 17h59m counts as 17.
                        long h = fasting.getElapseHours() + TimeUnit.MINUTES.toHours(fasting.getElapseMinutes());
                        arrList.add(h);
                    }
                    // The comparator subtracts first from second, which orders the list
                    // descending, so index 0 holds the largest value.
                    Collections.sort(arrList, (fastingElapse1, fastingElapse2) -> (int) (fastingElapse2 - fastingElapse1));
                    return arrList.get(0);
                }
                return (long) 0;
            }
        });
    }

    @Override
    public Single<Integer> getLongestStreak() {
        return Single.fromCallable(() -> {
            try (Realm realm = Realm.getDefaultInstance()) {
                // The count tracks links between consecutive fasts. The pre-increment when a run
                // closes turns its links into a count of fasts.
                int count = 0;
                RealmResults<Fasting> results = realm.where(Fasting.class).findAll().sort(FastingFields.START_DATE, Sort.ASCENDING);

                List<Integer> streaks = new ArrayList<>();
                if (!results.isEmpty()) {
                    // A fast continues the streak when it starts on the day the previous one ended or the day after
                    for (int i = 0; i < results.size() - 1; i++) {
                        // Joda's fromDateFields takes the calendar day in the default time zone,
                        // so the time of day is ignored.
                        LocalDate end = LocalDate.fromDateFields(results.get(i).getEndDate());
                        LocalDate start = LocalDate.fromDateFields(results.get(i + 1).getStartDate());
                        if (end.equals(start) || end.plusDays(1).equals(start)) {
                            count++;
                        } else {
                            // Example with fasts on Mon, Tue and Thu. Mon→Tue adds a link, giving
                            // count 1. Tue→Thu breaks, so 2 is stored and count resets to 0. After
                            // the loop, Thu is stored as 1. The streaks are [2, 1] and the result
                            // is 2.
                            streaks.add(++count);
                            count = 0;
                        }
                    }
                    // This closes the final run, which is not followed by a break and so is never
                    // added inside the loop. A lone last fast is a streak of 1.
                    streaks.add(++count);
                }
                // Sorting descending puts the longest run first. The list is empty only when there
                // are no fasts, which gives 0.
                Collections.sort(streaks, (longestStreak1, longestStreak2) -> longestStreak2 - longestStreak1);
                return streaks.isEmpty() ? 0 : streaks.get(0);
            }
        });
    }

    @Override
    public Single<Integer> getCurrentStreak() {
        return Single.fromCallable(() -> {
            try (Realm realm = Realm.getDefaultInstance()) {
                int count = 0;
                // The newest fast comes first, so the loop walks backward in time from the latest
                // one.
                RealmResults<Fasting> results = realm.where(Fasting.class).findAll().sort(FastingFields.START_DATE, Sort.DESCENDING);
                if (results.size() != 0) {
                    Fasting fasting = results.get(0);
                    boolean isTodayStartDate = DateTimeUtils.isToday(new DateTime(fasting.getStartDate()));
                    boolean isYesterdayStartDate = DateTimeUtils.isYesterday(new DateTime(fasting.getStartDate()));
                    boolean isTodayEndDate = DateTimeUtils.isToday(new DateTime(fasting.getEndDate()));
                    boolean isYesterdayEndDate = DateTimeUtils.isYesterday(new DateTime(fasting.getEndDate()));

                    // The streak is only current if the latest fast touches today or yesterday
                    if (isTodayStartDate || isYesterdayStartDate || isTodayEndDate || isYesterdayEndDate) {
                        for (int i = 0; i < results.size() - 1; i++) {
                            // Each pair compares the newer fast's start day with the older fast's
                            // end day. The older one continues the streak if it ended that same
                            // day or the day before.
                            LocalDate start = LocalDate.fromDateFields(results.get(i).getStartDate());
                            LocalDate end = LocalDate.fromDateFields(results.get(i + 1).getEndDate());
                            if (start.equals(end) || start.minusDays(1).equals(end)) {
                                count++;
                            } else {
                                // The first gap ends the current streak; older runs are
                                // irrelevant.
                                break;
                            }
                        }
                        // This adds the latest fast itself. Example: the latest starts today, the
                        // previous ended yesterday, and the one before ended three days earlier.
                        // That is one link, then a break, then plus one, giving 2.
                        count++;
                    } else return 0;
                }
                // With no fasts at all, count is still 0 here.
                return count;
            }
        });
    }

    @Override
    public Single<Double> getSevenDaysAverageFasts() {
        return Single.fromCallable(() -> {
            try (Realm realm = Realm.getDefaultInstance()) {
                // The window is built from the dates seven days ago and one day ago, and fasts are
                // matched by start date only.
                Date start = DateTimeUtils.setStartTime(new DateTime().minusDays(7).toDate()).getTime();
                Date end = DateTimeUtils.setEndTime(new DateTime().minusDays(1).toDate()).getTime();
                RealmResults<Fasting> results = realm.where(Fasting.class).between(FastingFields.START_DATE, start, end).findAll();
                if (results.isEmpty()) return (double) 0;

                long averageCount = 0;
                for (Fasting fasting : results) {
                    averageCount += fasting.getElapseHours() + TimeUnit.MINUTES.toHours(fasting.getElapseMinutes());
                }
                // The sum is divided by the fixed 7, not by the number of fasts, so days without a
                // fast count as zero. For example, two 14-hour fasts give 28 / 7 = 4.0.
                return averageCount / 7.0;
            }
        });
    }

    @Override
    public Single<Double> getThirtyDaysAverageFasts() {
        return Single.fromCallable(() -> {
            try (Realm realm = Realm.getDefaultInstance()) {
                Date start = DateTimeUtils.setStartTime(new DateTime().minusDays(30).toDate()).getTime();
                Date end = DateTimeUtils.setEndTime(new DateTime().minusDays(1).toDate()).getTime();
                RealmResults<Fasting> results = realm.where(Fasting.class).between(FastingFields.START_DATE, start, end).findAll();
                // An empty window returns 0 directly, which matches what the division would give
                // for a zero sum.
                if (results.isEmpty()) return (double) 0;

                long averageCount = 0;
                for (Fasting fasting : results) {
                    averageCount += fasting.getElapseHours() + TimeUnit.MINUTES.toHours(fasting.getElapseMinutes());
                }
                // The sum is divided by the fixed 30, so three 16-hour fasts give 48 / 30 = 1.6.
                return averageCount / 30.0;
            }
        });
    }

    @Override
    public Single<List<DailyFastsStatViewModel>> getRecentSevenDaysFasts(Date start, Date end, DateToggleType dateToggleType) {
        return Single.fromCallable(() -> {
            try (Realm realm = Realm.getDefaultInstance()) {
                // The caller chooses the range, and fasts are matched by start date and ordered
                // oldest first before being bucketed per day.
                RealmResults<Fasting> results = realm.where(Fasting.class).between(FastingFields.START_DATE, start, end).findAll()
                        .sort(FastingFields.START_DATE, Sort.ASCENDING);
                List<FastingViewModel> fastingViewModels = Fasting.toViewModels(results);
                // The list of dates from the range and the fasts are passed together, with
                // dateToggleType passed through unchanged, so each day in the range can get an
                // entry.
                return DailyFastsStatViewModel.getDailyStatViewModels(DateTimeUtils.getDatesBetween(start, end),
                        fastingViewModels, dateToggleType);
            }
        });
    }

    @Override
    public Single<FastingViewModel> getRecentFasting() {
        return Single.fromCallable(() -> {
            try (Realm realm = Realm.getDefaultInstance()) {
                RealmResults<Fasting> results = realm.where(Fasting.class).findAll()
                        .sort(FastingFields.START_DATE, Sort.DESCENDING);
                if (results.size() != 0) {
                    // The newest fast by start date is the most recent one.
                    Fasting recentFasting = results.get(0);
                    Objects.requireNonNull(recentFasting);
                    return Fasting.toViewModel(recentFasting);
                }
                // With no fasts, an empty view model is returned instead of an error, so callers
                // must check its fields.
                return new FastingViewModel();
            }
        });
    }

    @Override
    public Single<List<FastingViewModel>> getFastingsBetweenDates(Date start, Date end) {
        return Single.fromCallable(() -> {
            try (Realm realm = Realm.getDefaultInstance()) {
                // Unlike the stat queries, this list is ordered newest first.
                RealmResults<Fasting> results = realm.where(Fasting.class).between(FastingFields.START_DATE, start, end)
                        .findAll()
                        .sort(FastingFields.START_DATE, Sort.DESCENDING);
                return Fasting.toViewModels(results);
            }
        });
    }

    @Override
    public Single<List<DailyFastsStatViewModel>> getFastingStatBetweenDates(Date start, Date end, DateToggleType dateToggleType) {
        return Single.fromCallable(() -> {
            try (Realm realm = Realm.getDefaultInstance()) {
                // No sort is applied, so the fasts arrive in Realm's result order. Any ordering is
                // left to getDailyStatViewModels.
                RealmResults<Fasting> results = realm.where(Fasting.class).between(FastingFields.START_DATE, start, end).findAll();
                List<FastingViewModel> fastingViewModels = Fasting.toViewModels(results);
                return DailyFastsStatViewModel.getDailyStatViewModels(DateTimeUtils.getDatesBetween(start, end),
                        fastingViewModels, dateToggleType);
            }
        });
    }

    @Override
    public Single<List<YearlyFastsStatViewModel>> getFastingStatByYear(int year, DateToggleType dateToggleType) {
        return Single.fromCallable(() -> {
            try (Realm realm = Realm.getDefaultInstance()) {
                // All of the year's fasts are passed to the yearly builder with the year and
                // toggle type.
                RealmResults<Fasting> realmResults = realm.where(Fasting.class).equalTo(FastingFields.YEAR, year).findAll();
                List<FastingViewModel> fastingViewModels = Fasting.toViewModels(realmResults);
                return YearlyFastsStatViewModel.getYearlyStatViewModels(fastingViewModels, year, dateToggleType);
            }
        });
    }

    @Override
    public Single<Map<CompletionType, Integer>> getFastsCompletedAndUnCompletedCount() {
        return Single.fromCallable(() -> {
            try (Realm realm = Realm.getDefaultInstance()) {
                RealmResults<Fasting> results = realm.where(Fasting.class).findAll();
                // With no fasts the map stays empty and has neither key, so map.get returns null
                // for both types.
                Map<CompletionType, Integer> map = new HashMap<>();
                if (!results.isEmpty()) {
                    int completedCount = 0;
                    int unCompletedCount = 0;
                    for (Fasting fasting : results) {
                        long elapsed = fasting.getElapseHours() + TimeUnit.MINUTES.toHours(fasting.getElapseMinutes());
                        // The comparison uses truncated whole hours, so a 15h59m fast against a
                        // 16-hour target counts as 15 < 16, which is uncompleted. Exactly 16h00m
                        // counts as completed.
                        if ((int) elapsed >= fasting.getTarget())
                            completedCount++;
                        else
                            unCompletedCount++;
                    }
                    // Both keys are always present once at least one fast exists, even when one of
                    // the counts is 0.
                    map.put(CompletionType.COMPLETED, completedCount);
                    map.put(CompletionType.UNCOMPLETED, unCompletedCount);
                }
                return map;
            }
        });
    }
}
