/*
 * Converts weight entries between the view layer and Realm storage, and builds new entries from
 * raw input. composeWeightMetadataViewModel creates an entry with a fresh random id and a date
 * normalized through setTimeToZero. toRealmModels maps a list of entries into a RealmList by
 * calling toRealmModel on each one in order.
 */
package com.pridedex.ifasting.data.models.viewmodel;

import com.pridedex.ifasting.data.enums.WeightUnit;
import com.pridedex.ifasting.data.models.WeightMetadata;
import com.pridedex.ifasting.utils.DateTimeUtils;
import com.pridedex.ifasting.utils.WeightUtils;

import io.realm.RealmList;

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
public class WeightMetadataViewModel {

    private String id;
    private float weight;
    private String unit;
    private Date date;

    public static WeightMetadata toRealmModel(WeightMetadataViewModel viewModel) {
        return WeightMetadata.builder()
                .id(viewModel.getId())
                .weight(viewModel.getWeight())
                .unit(viewModel.getUnit())
                .date(viewModel.getDate())
                .build();
    }

    /**
     * Keeps the input order. An empty list gives an empty RealmList, and a null list throws
     * NullPointerException from the for-each loop.
     */
    public static RealmList<WeightMetadata> toRealmModels(List<WeightMetadataViewModel> viewModels) {
        RealmList<WeightMetadata> weightMetadataList = new RealmList<>();
        for (WeightMetadataViewModel weightMetadataViewModel : viewModels) {
            weightMetadataList.add(toRealmModel(weightMetadataViewModel));
        }
        return weightMetadataList;
    }

    /**
     * The weight changes only when the two units are kg and lb, in either order; equal units pass
     * it through unchanged. The unit recorded is always oldUnit, not newUnit.
     */
    public static WeightMetadataViewModel composeWeightMetadataViewModel(float weight, long time, WeightUnit oldUnit, WeightUnit newUnit) {
        float realWeight = weight;

        if (oldUnit == WeightUnit.kg && newUnit == WeightUnit.lb)
            realWeight = WeightUtils.convertPoundToKilogram(realWeight);

        if (oldUnit == WeightUnit.lb && newUnit == WeightUnit.kg)
            realWeight = WeightUtils.convertKilogramToPound(realWeight);

        return WeightMetadataViewModel.builder()
                .id(UUID.randomUUID().toString())
                .weight(realWeight)
                .unit(oldUnit.toString())
                .date(DateTimeUtils.setTimeToZero(new Date(time)).getTime())
                .build();
    }

}
