/*
 * Declares the weight-tracking data operations as RxJava Single and Completable results. They
 * cover the current and previous readings, adding or replacing and deleting entries, heaviest and
 * lightest values over a week, month or year in a chosen unit, and per-day or per-year chart
 * series. WeightRepositoryImpl backs it with Realm.
 */
package com.pridedex.ifasting.data.repository;

import android.util.Pair;

import com.pridedex.ifasting.data.enums.WeightClassification;
import com.pridedex.ifasting.data.enums.WeightUnit;
import com.pridedex.ifasting.data.enums.WeightVariation;
import com.pridedex.ifasting.data.models.viewmodel.DailyWeightStatViewModel;
import com.pridedex.ifasting.data.models.viewmodel.WeightViewModel;
import com.pridedex.ifasting.data.models.viewmodel.YearlyWeightStatViewModel;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.joda.time.LocalDate;

public interface WeightRepository {

    /**
     * WeightRepositoryImpl fills CURRENT and PREVIOUS only when enough entries exist, so callers
     * must expect either key to be missing.
     */
    Single<Map<WeightVariation, WeightViewModel>> getCurrentWeight();

    Completable createOrUpdateWeight(WeightViewModel weightViewModel);

    Single<Float> getHeaviestWeightByWeek(Date startDate, Date endDate, WeightUnit weightUnit);

    Single<Float> getLightestWeightByWeek(Date startDate, Date endDate, WeightUnit weightUnit);

    /**
     * The month and year variants take a Calendar but read only the fields they filter on.
     */
    Single<Float> getHeaviestWeightByMonth(Calendar calendar, WeightUnit weightUnit);

    Single<Float> getLightestWeightByMonth(Calendar calendar, WeightUnit weightUnit);

    Single<Float> getHeaviestWeightByYear(Calendar calendar, WeightUnit weightUnit);

    Single<Float> getLightestWeightByYear(Calendar calendar, WeightUnit weightUnit);

    Completable deleteWeightById(String weightId);

    Single<List<WeightViewModel>> getWeightsBetweenDates(Date startDate, Date endDate);

    Single<List<DailyWeightStatViewModel>> getWeightStatBetweenDates(Date startDate, Date endDate);

    Single<List<YearlyWeightStatViewModel>> getWeightStatByYear(int year);

    /**
     * Each pair holds the day of the extreme entry and its weight in weightUnit; the map is empty
     * when the year has no entries.
     */
    Single<Map<WeightClassification, Pair<LocalDate, Float>>> getMonthWithHeaviestAndLightestWeightByYear(int year, WeightUnit weightUnit);

}
