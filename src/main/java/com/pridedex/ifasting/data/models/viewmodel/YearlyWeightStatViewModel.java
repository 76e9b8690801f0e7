/*
 * Builds one weight summary per month of a given year from daily weight records. It keeps every
 * matching timestamp and uses the record with the latest timestamp as that month's representative.
 */
package com.pridedex.ifasting.data.models.viewmodel;

import com.pridedex.ifasting.utils.DateTimeUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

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
public class YearlyWeightStatViewModel extends WeightStatViewModel {

    private int month;
    private List<Date> dates;

    public static List<YearlyWeightStatViewModel> getYearlyStatViewModels(List<WeightViewModel> viewModels, int year) {
        List<YearlyWeightStatViewModel> yearlyWeightStatViewModels = new ArrayList<>();
        int[] months = DateTimeUtils.getMonths();
        for (int month : months) {
            WeightViewModel weightViewModel = null;
            // Records with the same timestamp overwrite each other in this map, so the later one
            // in the input wins. The dates list still keeps every timestamp, duplicates included.
            Map<Date, WeightViewModel> weightViewModelMap = new HashMap<>();
            List<Date> dates = new ArrayList<>();
            for (WeightViewModel model : viewModels) {
                if (month != model.getMonth() || year != model.getYear()) continue;
                dates.add(model.getTimestamp());
                weightViewModelMap.put(model.getTimestamp(), model);
            }
            if (!weightViewModelMap.isEmpty()) {
                // Latest entry of the month
                TreeMap<Date, WeightViewModel> sortedMap = new TreeMap<>(Collections.reverseOrder());
                sortedMap.putAll(weightViewModelMap);
                // Reverse ordering puts the newest date first, so firstEntry returns the latest
                // record; for example, entries on the 3rd and the 20th yield the 20th.
                Map.Entry<Date, WeightViewModel> latestEntry = sortedMap.firstEntry();
                Objects.requireNonNull(latestEntry);
                weightViewModel = latestEntry.getValue();
            }

            // Months without matching records still get an entry, with an empty dates list and a
            // null weightViewModel.
            yearlyWeightStatViewModels.add(YearlyWeightStatViewModel.builder()
                    .month(month)
                    .dates(dates)
                    .weightViewModel(weightViewModel)
                    .build());
        }
        return yearlyWeightStatViewModels;
    }

}
