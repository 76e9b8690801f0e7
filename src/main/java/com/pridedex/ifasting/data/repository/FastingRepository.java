/*
 * Declares the fasting data operations as RxJava results: aggregate statistics such as averages,
 * totals, the longest fast and streaks, lookups by day, month, year, id or date range, chart
 * series for days and years, and add, update and delete. Each Single emits exactly one value or an
 * error, while deleteFasting only signals completion or failure.
 */
package com.pridedex.ifasting.data.repository;

import com.pridedex.ifasting.data.enums.CompletionType;
import com.pridedex.ifasting.data.enums.DateToggleType;
import com.pridedex.ifasting.data.models.viewmodel.DailyFastsStatViewModel;
import com.pridedex.ifasting.data.models.viewmodel.FastingViewModel;
import com.pridedex.ifasting.data.models.viewmodel.YearlyFastsStatViewModel;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

public interface FastingRepository {

    Single<Double> getThirtyDaysAverageFasts();

    Single<Double> getSevenDaysAverageFasts();

    Single<Double> getAverageFastsInSeconds();

    /**
     * Typed as Number rather than a fixed numeric type, so callers must choose the conversion they
     * need.
     */
    Single<Number> getTotalTimesFasts();

    Single<Long> getTotalFastsInSeconds();

    Single<Long> getLongestFasts();

    Single<Integer> getCurrentStreak();

    Single<Integer> getLongestStreak();

    Single<Map<CompletionType, Integer>> getFastsCompletedAndUnCompletedCount();

    Single<List<FastingViewModel>> getFastingByStartOrEndDate(Calendar calendar);

    Single<List<FastingViewModel>> getFastingByMonthAndYear(Calendar calendar);

    Single<List<FastingViewModel>> getFastingByYear(int year);

    Single<FastingViewModel> getFastingById(String id);

    Single<List<FastingViewModel>> getFastingsBetweenDates(Date startDate, Date endDate);

    Single<List<DailyFastsStatViewModel>> getFastingStatBetweenDates(Date startDate, Date endDate, DateToggleType toggleType);

    Single<List<DailyFastsStatViewModel>> getRecentSevenDaysFasts(Date startDate, Date endDate, DateToggleType toggleType);

    Single<List<YearlyFastsStatViewModel>> getFastingStatByYear(int year, DateToggleType toggleType);

    Single<FastingViewModel> getRecentFasting();

    /**
     * Adding and updating each emit a FastingViewModel, so callers get a model back, unlike
     * deleteFasting, which emits no value.
     */
    Single<FastingViewModel> addFasting(FastingViewModel fastingViewModel);

    Single<FastingViewModel> updateFasting(FastingViewModel fastingViewModel);

    Completable deleteFasting(String fastingId);

}
