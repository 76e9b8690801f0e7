/*
 * Represents one day's weight record, grouping its weight entries with the day, month and year
 * they belong to, and converts it into the Realm Weight model. composeWeightViewModel fills these
 * fields from a Calendar. toRealmModel converts the nested entries through
 * WeightMetadataViewModel.toRealmModels.
 */
package com.pridedex.ifasting.data.models.viewmodel;

import com.pridedex.ifasting.data.models.Weight;
import com.pridedex.ifasting.utils.DateTimeUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Builder
@Data
@NoArgsConstructor
@AllArgsConstructor
public class WeightViewModel {

    private String id;
    private List<WeightMetadataViewModel> weightMetadataViewModels;
    private int month;
    private int dateOfMonth;
    private int year;
    private Date timestamp;

    public static Weight toRealmModel(WeightViewModel viewModel) {
        return Weight.builder()
                .id(viewModel.getId())
                .weightMetadata(WeightMetadataViewModel.toRealmModels(viewModel.getWeightMetadataViewModels()))
                .dateOfMonth(viewModel.getDateOfMonth())
                .month(viewModel.getMonth())
                .year(viewModel.getYear())
                .timestamp(viewModel.getTimestamp())
                .build();
    }

    /**
     * Converts each record in order into a plain ArrayList. A null entry list inside any record
     * fails inside WeightMetadataViewModel.toRealmModels.
     */
    public static List<Weight> toRealmModels(List<WeightViewModel> viewModels) {
        List<Weight> weightList = new ArrayList<>();
        for (WeightViewModel weightViewModel : viewModels) {
            weightList.add(toRealmModel(weightViewModel));
        }
        return weightList;
    }

    public static WeightViewModel composeWeightViewModel(List<WeightMetadataViewModel> weightMetadataViewModels,
                                                           Calendar calendar) {
        // Each call gets a new random id. The month comes from Calendar.MONTH, which counts from
        // 0, so March is stored as 2, while dateOfMonth counts from 1.
        return WeightViewModel.builder()
                .id(UUID.randomUUID().toString())
                .weightMetadataViewModels(weightMetadataViewModels)
                .dateOfMonth(calendar.get(Calendar.DATE))
                .month(calendar.get(Calendar.MONTH))
                .year(calendar.get(Calendar.YEAR))
                .timestamp(DateTimeUtils.setTimeToZero(calendar.getTime()).getTime())
                .build();
    }

}
