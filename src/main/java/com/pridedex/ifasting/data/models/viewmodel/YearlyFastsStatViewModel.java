/*
 * Builds one fasting summary per month of a given year from a list of fasts, totalling their
 * elapsed hours and targets and collecting their start dates.
 */
package com.pridedex.ifasting.data.models.viewmodel;

import com.pridedex.ifasting.data.enums.DateToggleType;
import com.pridedex.ifasting.utils.DateTimeUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.experimental.SuperBuilder;

@SuperBuilder
@Data
@EqualsAndHashCode(callSuper = false)
@NoArgsConstructor
@AllArgsConstructor
public class YearlyFastsStatViewModel extends FastsStatViewModel {

    private int month;
    private List<Date> dates;

    public static List<YearlyFastsStatViewModel> getYearlyStatViewModels(List<FastingViewModel> viewModels, int year,
                                                                         DateToggleType dateToggleType) {
        List<YearlyFastsStatViewModel> yearlySubStatViewModels = new ArrayList<>();
        int[] months = DateTimeUtils.getMonths();
        // Every month returned by getMonths gets an entry, so a month with no fasts still yields
        // zero hours, zero target and an empty date list. The full input list is scanned again for
        // each month.
        for (int month : months) {
            long hours = 0;
            int target = 0;
            List<Date> dates = new ArrayList<>();
            for (FastingViewModel fastingViewModel : viewModels) {
                if (month != fastingViewModel.getMonth() || year != fastingViewModel.getYear()) continue;
                // Minutes are truncated to whole hours for each fast before adding, so 16 h 45 min
                // and 14 h 30 min add up to 30 hours, not 31.
                hours += fastingViewModel.getElapseHours() +
                        TimeUnit.MINUTES.toHours(fastingViewModel.getElapseMinutes());
                target += fastingViewModel.getTarget();
                dates.add(fastingViewModel.getStartDate());
            }
            yearlySubStatViewModels.add(builder()
                    .month(month)
                    .dates(dates)
                    .dateToggleType(dateToggleType)
                    .totalFastsInHours(hours)
                    .targetInHours(target)
                    .build());
        }
        return yearlySubStatViewModels;
    }

}
