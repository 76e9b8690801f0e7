package com.pridedex.ifasting;

import com.pridedex.ifasting.data.enums.WeightUnit;
import com.pridedex.ifasting.data.models.viewmodel.FastingViewModel;
import com.pridedex.ifasting.data.models.viewmodel.WeightMetadataViewModel;
import com.pridedex.ifasting.data.models.viewmodel.WeightViewModel;

import java.util.Arrays;
import java.util.Calendar;
import java.util.UUID;

/** Fasts and weights built the way the screens build them. */
public final class Fixtures {
    private Fixtures() {
    }

    /** A calendar at the given day and hour. */
    public static Calendar at(int year, int month, int day, int hour) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month, day, hour, 0);
        return c;
    }

    /** The day that many days and months before today, at 00:30 or at the given hour. */
    public static Calendar daysAgo(int days, int months, int hour) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.MONTH, -months);
        c.add(Calendar.DATE, -days);
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, hour == 0 ? 30 : 0);
        return c;
    }

    /** A fast that starts at start and lasts hours:minutes, against a target. */
    public static FastingViewModel fast(Calendar start, int hours, int minutes, int target) {
        Calendar end = (Calendar) start.clone();
        end.add(Calendar.MINUTE, hours * 60 + minutes);
        return FastingViewModel.builder()
                .id(UUID.randomUUID().toString())
                .elapseHours(hours)
                .elapseMinutes(minutes)
                .month(start.get(Calendar.MONTH))
                .dateOfMonth(start.get(Calendar.DATE))
                .weekOfMonth(start.get(Calendar.WEEK_OF_MONTH))
                .year(start.get(Calendar.YEAR))
                .startDate(start.getTime())
                .endDate(end.getTime())
                .target(target)
                .percent(hours * 100f / target)
                .timestamp(start.getTime())
                .build();
    }

    /** A weight entered in the unit on that day, kept in kg and lb as WeightActivity keeps it. */
    public static WeightViewModel weight(float value, WeightUnit entered, Calendar day) {
        long time = day.getTimeInMillis();
        return WeightViewModel.composeWeightViewModel(Arrays.asList(
                WeightMetadataViewModel.composeWeightMetadataViewModel(value, time, WeightUnit.kg, entered),
                WeightMetadataViewModel.composeWeightMetadataViewModel(value, time, WeightUnit.lb, entered)), day);
    }
}
