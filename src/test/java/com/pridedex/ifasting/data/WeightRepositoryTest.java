/*
 * Tests the weight repository against the application's Realm. It checks one entry per day, with
 * each entry keeping its value in both kilograms and pounds, and it checks heaviest and lightest
 * lookups by week, month and year. Entries come from Fixtures.weight and are written with
 * createOrUpdateWeight, so a second entry on the same day replaces the first. Values are read
 * through WeightUtils in either unit and compared with a small tolerance, because one unit is
 * converted from the other.
 */
package com.pridedex.ifasting.data;

import static com.pridedex.ifasting.Fixtures.at;
import static com.pridedex.ifasting.Fixtures.weight;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.Pair;

import com.pridedex.ifasting.data.enums.WeightClassification;
import com.pridedex.ifasting.data.enums.WeightUnit;
import com.pridedex.ifasting.data.enums.WeightVariation;
import com.pridedex.ifasting.data.models.viewmodel.WeightViewModel;
import com.pridedex.ifasting.data.repository.WeightRepository;
import com.pridedex.ifasting.data.repository.impl.WeightRepositoryImpl;
import com.pridedex.ifasting.utils.WeightUtils;

import java.util.Calendar;
import java.util.Map;

import org.joda.time.LocalDate;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The weight repository on the Realm that the application opens. */
@RunWith(RobolectricTestRunner.class)
public class WeightRepositoryTest {
    private final WeightRepository repository = new WeightRepositoryImpl();

    /**
     * Blocks until the write completes, so the queries that follow see it.
     */
    private void store(float value, WeightUnit unit, Calendar day) {
        repository.createOrUpdateWeight(weight(value, unit, day)).blockingAwait();
    }

    @Test
    public void oneWeightPerDayKeptInBothUnits() {
        store(70, WeightUnit.kg, at(2026, Calendar.MARCH, 2, 8));
        store(72, WeightUnit.kg, at(2026, Calendar.MARCH, 3, 8));
        // Same day again, in pounds: it replaces the entry of the 3rd.
        store(154, WeightUnit.lb, at(2026, Calendar.MARCH, 3, 20));

        // The latest day's entry sits under CURRENT and the one before it under PREVIOUS. The
        // replaced 72 kg entry is gone, so PREVIOUS is the 70 kg entry of March 2.
        Map<WeightVariation, WeightViewModel> current = repository.getCurrentWeight().blockingGet();
        WeightViewModel latest = current.get(WeightVariation.CURRENT);
        // The pound value is kept as entered, and the kilogram value is derived from it.
        assertEquals(154, WeightUtils.getWeight(latest, WeightUnit.lb), 0.001);
        assertEquals(WeightUtils.convertPoundToKilogram(154), WeightUtils.getWeight(latest, WeightUnit.kg), 0.001);
        assertEquals(70, WeightUtils.getWeight(current.get(WeightVariation.PREVIOUS), WeightUnit.kg), 0.001);
        // Three writes leave two entries in March, one per day.
        assertEquals(2, repository.getWeightsBetweenDates(at(2026, Calendar.MARCH, 1, 0).getTime(),
                at(2026, Calendar.MARCH, 31, 0).getTime()).blockingGet().size());

        // With the 3rd deleted, one entry is left and the map holds a single key.
        repository.deleteWeightById(latest.getId()).blockingAwait();
        assertEquals(1, repository.getCurrentWeight().blockingGet().size());
    }

    @Test
    public void heaviestAndLightestByWeekMonthAndYear() {
        // The data is 70 and 68 kg in the first week of March, 75 later in March, and 80 in June.
        store(70, WeightUnit.kg, at(2026, Calendar.MARCH, 2, 8));
        store(68, WeightUnit.kg, at(2026, Calendar.MARCH, 4, 8));
        store(75, WeightUnit.kg, at(2026, Calendar.MARCH, 20, 8));
        store(80, WeightUnit.kg, at(2026, Calendar.JUNE, 1, 8));

        // The heaviest and lightest weights of March 1 to 7 are 70 and 68.
        assertEquals(70, repository.getHeaviestWeightByWeek(at(2026, Calendar.MARCH, 1, 0).getTime(),
                at(2026, Calendar.MARCH, 7, 23).getTime(), WeightUnit.kg).blockingGet(), 0.001);
        assertEquals(68, repository.getLightestWeightByWeek(at(2026, Calendar.MARCH, 1, 0).getTime(),
                at(2026, Calendar.MARCH, 7, 23).getTime(), WeightUnit.kg).blockingGet(), 0.001);
        // Any date in the month selects that month. The lightest weight asked for in pounds is the
        // 68 kg entry converted.
        assertEquals(75, repository.getHeaviestWeightByMonth(at(2026, Calendar.MARCH, 1, 0), WeightUnit.kg).blockingGet(), 0.001);
        assertEquals(WeightUtils.convertKilogramToPound(68),
                repository.getLightestWeightByMonth(at(2026, Calendar.MARCH, 1, 0), WeightUnit.lb).blockingGet(), 0.001);
        // A May date selects all of 2026, which gives 80 from June and 68 from March.
        assertEquals(80, repository.getHeaviestWeightByYear(at(2026, Calendar.MAY, 1, 0), WeightUnit.kg).blockingGet(), 0.001);
        assertEquals(68, repository.getLightestWeightByYear(at(2026, Calendar.MAY, 1, 0), WeightUnit.kg).blockingGet(), 0.001);
        // No weight in that month.
        assertEquals(0, repository.getHeaviestWeightByMonth(at(2026, Calendar.APRIL, 1, 0), WeightUnit.kg).blockingGet(), 0);

        // Each extreme carries the day of the weight: June 1 for 80 kg and March 4 for 68 kg. Joda
        // months start at 1 while Calendar months start at 0. A year with no weights gives an
        // empty map.
        Map<WeightClassification, Pair<LocalDate, Float>> extremes =
                repository.getMonthWithHeaviestAndLightestWeightByYear(2026, WeightUnit.kg).blockingGet();
        assertEquals(new LocalDate(2026, 6, 1), extremes.get(WeightClassification.HEAVY).first);
        assertEquals(new LocalDate(2026, 3, 4), extremes.get(WeightClassification.LIGHT).first);
        assertTrue(repository.getMonthWithHeaviestAndLightestWeightByYear(2020, WeightUnit.kg).blockingGet().isEmpty());
    }
}
