/*
 * Reads and writes body-weight entries in the default Realm database and exposes each operation as
 * a deferred RxJava Single or Completable. Every method opens its own Realm inside the callable,
 * so nothing touches the database until subscription, and the work runs on whichever scheduler the
 * caller subscribes on. Try-with-resources closes that Realm before the value is emitted. Because
 * Realm objects cannot be read after their Realm closes, query results are turned into view models
 * or plain values inside the block. WeightUtils picks the extreme values, and the stat view-model
 * classes assemble the chart data.
 */
package com.pridedex.ifasting.data.repository.impl;

import android.util.Pair;

import com.pridedex.ifasting.data.enums.WeightClassification;
import com.pridedex.ifasting.data.enums.WeightUnit;
import com.pridedex.ifasting.data.enums.WeightVariation;
import com.pridedex.ifasting.data.models.Weight;
import com.pridedex.ifasting.data.models.WeightMetadata;
import com.pridedex.ifasting.data.models.viewmodel.DailyWeightStatViewModel;
import com.pridedex.ifasting.data.models.viewmodel.WeightViewModel;
import com.pridedex.ifasting.data.models.viewmodel.YearlyWeightStatViewModel;
import com.pridedex.ifasting.data.repository.WeightRepository;
import com.pridedex.ifasting.utils.DateTimeUtils;
import com.pridedex.ifasting.utils.Utils;
import com.pridedex.ifasting.utils.WeightUtils;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.joda.time.LocalDate;

public class WeightRepositoryImpl implements WeightRepository {

    private static final String TAG = "WeightRepositoryImpl";

    /**
     * Sorts every stored entry newest first and maps at most the two newest. With no entries the
     * map is empty, with one entry it holds only CURRENT, and with two or more it holds CURRENT
     * and PREVIOUS. With entries on Monday, Tuesday and Wednesday, Wednesday becomes CURRENT,
     * Tuesday PREVIOUS, and Monday is not used.
     */
    @Override
    public Single<Map<WeightVariation, WeightViewModel>> getCurrentWeight() {
        return Single.fromCallable(() -> {
            try (Realm realm = Realm.getDefaultInstance()) {
                final RealmResults<Weight> weights = realm.where(Weight.class).findAll()
                        .sort("timestamp", Sort.DESCENDING);

                final Map<WeightVariation, WeightViewModel> weightVariationWeightMap = new HashMap<>();
                if (weights.size() != 0) {
                    final WeightViewModel recentWeightViewModel = Weight.toViewModel((Objects.requireNonNull(weights.first())));
                    weightVariationWeightMap.put(WeightVariation.CURRENT, recentWeightViewModel);

                    if (weights.size() > 1) {
                        final WeightViewModel secondRecentWeightViewModel = Weight.toViewModel(Objects.requireNonNull(weights.get(1)));
                        weightVariationWeightMap.put(WeightVariation.PREVIOUS, secondRecentWeightViewModel);
                    }
                }
                return weightVariationWeightMap;
            }
        });
    }

    /**
     * Keeps one entry per calendar day. An entry whose dateOfMonth, month and year match the new
     * one is deleted together with its metadata, then the new model is inserted. Both steps run in
     * one transaction, so if the insert throws, the deletion is rolled back and the old entry
     * stays.
     */
    @Override
    public Completable createOrUpdateWeight(final WeightViewModel weightViewModel) {
        return Completable.fromAction(() -> {
            try (Realm realm = Realm.getDefaultInstance()) {
                final Weight existingWeightObject = realm.where(Weight.class)
                        .equalTo("dateOfMonth", weightViewModel.getDateOfMonth())
                        .equalTo("month", weightViewModel.getMonth())
                        .equalTo("year", weightViewModel.getYear())
                        .findFirst();
                realm.executeTransaction(realmTransaction -> {
                    if (existingWeightObject != null) {
                        existingWeightObject.getWeightMetadata().deleteAllFromRealm();
                        existingWeightObject.deleteFromRealm();
                    }
                    realm.insertOrUpdate(WeightViewModel.toRealmModel(weightViewModel));
                });
            }
        });
    }

    /**
     * Matches on timestamp with Realm's inclusive between, so entries exactly at startDate or
     * endDate count. WeightUtils then picks the maximum in weightUnit from the converted view
     * models.
     */
    @Override
    public Single<Float> getHeaviestWeightByWeek(final Date startDate, final Date endDate, final WeightUnit weightUnit) {
        return Single.fromCallable(() -> {
            try (Realm realm = Realm.getDefaultInstance()) {
                final RealmResults<Weight> weights = realm.where(Weight.class)
                        .between("timestamp", startDate, endDate)
                        .findAll();

                final List<WeightViewModel> weightViewModels = Weight.toViewModels(weights);
                return WeightUtils.getHeaviestWeight(weightViewModels, weightUnit);
            }
        });
    }

    /**
     * Uses the same inclusive timestamp range as getHeaviestWeightByWeek; only the WeightUtils
     * selector differs.
     */
    @Override
    public Single<Float> getLightestWeightByWeek(final Date startDate, final Date endDate, final WeightUnit weightUnit) {
        return Single.fromCallable(() -> {
            try (Realm realm = Realm.getDefaultInstance()) {
                final RealmResults<Weight> weights = realm.where(Weight.class)
                        .between("timestamp", startDate, endDate)
                        .findAll();

                final List<WeightViewModel> weightViewModels = Weight.toViewModels(weights);
                return WeightUtils.getLightestWeight(weightViewModels, weightUnit);
            }
        });
    }

    /**
     * Filters on the stored month and year fields rather than on timestamps. Calendar.MONTH is
     * zero-based, so a calendar set to March matches rows whose month field is 2.
     */
    @Override
    public Single<Float> getHeaviestWeightByMonth(final Calendar calendar, final WeightUnit weightUnit) {
        return Single.fromCallable(() -> {
            try (Realm realm = Realm.getDefaultInstance()) {
                final RealmResults<Weight> weights = realm.where(Weight.class)
                        .equalTo("month", calendar.get(Calendar.MONTH))
                        .equalTo("year", calendar.get(Calendar.YEAR))
                        .findAll();

                final List<WeightViewModel> weightViewModels = Weight.toViewModels(weights);
                return WeightUtils.getHeaviestWeight(weightViewModels, weightUnit);
            }
        });
    }

    /**
     * Uses the same month and year filter as getHeaviestWeightByMonth, with WeightUtils picking
     * the lightest value.
     */
    @Override
    public Single<Float> getLightestWeightByMonth(final Calendar calendar, final WeightUnit weightUnit) {
        return Single.fromCallable(() -> {
            try (Realm realm = Realm.getDefaultInstance()) {
                final RealmResults<Weight> weights = realm.where(Weight.class)
                        .equalTo("month", calendar.get(Calendar.MONTH))
                        .equalTo("year", calendar.get(Calendar.YEAR))
                        .findAll();

                final List<WeightViewModel> weightViewModels = Weight.toViewModels(weights);
                return WeightUtils.getLightestWeight(weightViewModels, weightUnit);
            }
        });
    }

    /**
     * Reads only Calendar.YEAR from the calendar, so any date within a year selects every entry of
     * that year.
     */
    @Override
    public Single<Float> getHeaviestWeightByYear(final Calendar calendar, final WeightUnit weightUnit) {
        return Single.fromCallable(() -> {
            try (Realm realm = Realm.getDefaultInstance()) {
                final RealmResults<Weight> weights = realm.where(Weight.class)
                        .equalTo("year", calendar.get(Calendar.YEAR))
                        .findAll();

                final List<WeightViewModel> weightViewModels = Weight.toViewModels(weights);
                return WeightUtils.getHeaviestWeight(weightViewModels, weightUnit);
            }
        });
    }

    /**
     * Mirrors getHeaviestWeightByYear, with the lightest-value selector.
     */
    @Override
    public Single<Float> getLightestWeightByYear(final Calendar calendar, final WeightUnit weightUnit) {
        return Single.fromCallable(() -> {
            try (Realm realm = Realm.getDefaultInstance()) {
                final RealmResults<Weight> weights = realm.where(Weight.class)
                        .equalTo("year", calendar.get(Calendar.YEAR))
                        .findAll();

                final List<WeightViewModel> weightViewModels = Weight.toViewModels(weights);
                return WeightUtils.getLightestWeight(weightViewModels, weightUnit);
            }
        });
    }

    @Override
    public Completable deleteWeightById(final String weightId) {
        return Completable.fromAction(() -> {
            try (Realm realm = Realm.getDefaultInstance()) {
                // The lookup runs before the transaction on the same Realm instance and thread, so
                // the managed object can still be used inside the transaction lambda.
                final Weight weight = realm.where(Weight.class)
                        .equalTo("id", weightId)
                        .findFirst();
                // An unknown id still runs an empty transaction and completes normally. Realm does
                // not cascade deletes, so the metadata list goes first.
                realm.executeTransaction(
                        realmTransaction -> {
                            if (weight != null) {
                                weight.getWeightMetadata().deleteAllFromRealm();
                                weight.deleteFromRealm();
                            }
                        });
            }
        });
    }

    /**
     * Returns entries newest first, with the same inclusive bounds as the week queries.
     */
    @Override
    public Single<List<WeightViewModel>> getWeightsBetweenDates(final Date startDate, final Date endDate) {
        return Single.fromCallable(() -> {
            try (Realm realm = Realm.getDefaultInstance()) {
                return Weight.toViewModels(realm.where(Weight.class)
                        .between("timestamp", startDate, endDate)
                        .findAll()
                        .sort("timestamp", Sort.DESCENDING));
            }
        });
    }

    /**
     * Entries are left unsorted here. DailyWeightStatViewModel combines them with the day list
     * from DateTimeUtils.getDatesBetween, so the shape of the series comes from that day list as
     * well as from the stored entries.
     */
    @Override
    public Single<List<DailyWeightStatViewModel>> getWeightStatBetweenDates(final Date startDate, final Date endDate) {
        return Single.fromCallable(() -> {
            try (Realm realm = Realm.getDefaultInstance()) {
                final RealmResults<Weight> weightRealmResults = realm.where(Weight.class)
                        .between("timestamp", startDate, endDate)
                        .findAll();
                final List<Date> dates = DateTimeUtils.getDatesBetween(startDate, endDate);
                final List<WeightViewModel> weightViewModels = Weight.toViewModels(weightRealmResults);
                return DailyWeightStatViewModel.getDailyStatViewModels(dates, weightViewModels);
            }
        });
    }

    /**
     * Passes the year's entries to YearlyWeightStatViewModel newest first, together with the year
     * itself, to build the yearly series.
     */
    @Override
    public Single<List<YearlyWeightStatViewModel>> getWeightStatByYear(final int year) {
        return Single.fromCallable(() -> {
            try (Realm realm = Realm.getDefaultInstance()) {
                final RealmResults<Weight> weightRealmResults = realm.where(Weight.class)
                        .equalTo("year", year)
                        .findAll()
                        .sort("timestamp", Sort.DESCENDING);

                final List<WeightViewModel> weightViewModels = Weight.toViewModels(weightRealmResults);

                return YearlyWeightStatViewModel.getYearlyStatViewModels(weightViewModels, year);
            }
        });
    }

    /**
     * Works per day. Each entry of the year is reduced to its weight in weightUnit and keyed by
     * the day of its timestamp, then the largest value becomes HEAVY and the smallest LIGHT. With
     * one entry, both keys hold the same pair.
     */
    @Override
    public Single<Map<WeightClassification, Pair<LocalDate, Float>>> getMonthWithHeaviestAndLightestWeightByYear(final int year,
                                                                                                                final WeightUnit weightUnit) {
        return Single.fromCallable(() -> {
            try (Realm realm = Realm.getDefaultInstance()) {
                final RealmResults<Weight> weightRealmResults = realm.where(Weight.class)
                        .equalTo("year", year)
                        .findAll()
                        .sort("timestamp", Sort.DESCENDING);

                Map<WeightClassification, Pair<LocalDate, Float>> weightPairMap = new HashMap<>();
                if (!weightRealmResults.isEmpty()) {
                    Map<LocalDate, Float> weightSortMap = new HashMap<>();
                    for (Weight weight : weightRealmResults) {
                        // An entry with no metadata in weightUnit keeps 0, so it can become the
                        // LIGHT result. When several metadata rows share the unit, the last one
                        // read wins. A unit string that matches no WeightUnit constant makes
                        // valueOf throw, which fails the Single.
                        float existingWeight = 0;
                        for (WeightMetadata weightMetadata : weight.getWeightMetadata()) {
                            if (weightUnit == WeightUnit.valueOf(weightMetadata.getUnit())) {
                                existingWeight = weightMetadata.getWeight();
                            }
                        }
                        // Two entries on the same day share a key, and the later put wins. Because
                        // results are sorted newest first, the earliest entry of that day is kept:
                        // a 70 kg entry at 8:00 and a 71 kg entry at 20:00 leave that day at 70.
                        weightSortMap.put(LocalDate.fromDateFields(weight.getTimestamp()), existingWeight);
                    }
                    if (!weightSortMap.isEmpty()) {
                        // Takes the first entry of each sorted copy as the extreme. Which day wins
                        // a tie depends on the order Utils produces.
                        Map.Entry<LocalDate, Float> heaviestWeight = Utils.sortMapByValueDesc(weightSortMap).entrySet().iterator().next();
                        Map.Entry<LocalDate, Float> lightestWeight = Utils.sortMapByValueAsc(weightSortMap).entrySet().iterator().next();
                        Pair<LocalDate, Float> heaviestWeightPair = new Pair<>(heaviestWeight.getKey(), heaviestWeight.getValue());
                        Pair<LocalDate, Float> lightestWeightPair = new Pair<>(lightestWeight.getKey(), lightestWeight.getValue());
                        weightPairMap.put(WeightClassification.HEAVY, heaviestWeightPair);
                        weightPairMap.put(WeightClassification.LIGHT, lightestWeightPair);
                    }
                }
                return weightPairMap;
            }
        });
    }

}
