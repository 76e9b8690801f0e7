/*
 * Realm model for one calendar day's weight, holding one metadata row per stored value. Static
 * converters copy a Weight, or every Weight in a query result, into plain view models with the
 * same fields.
 */
package com.pridedex.ifasting.data.models;

import com.pridedex.ifasting.data.models.viewmodel.WeightMetadataViewModel;
import com.pridedex.ifasting.data.models.viewmodel.WeightViewModel;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.RealmResults;
import io.realm.annotations.PrimaryKey;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

/**
 * Realm model for the weight of one day, kept in each unit as its metadata entries.
 */
@Getter @Setter @AllArgsConstructor @NoArgsConstructor
@Builder @ToString @EqualsAndHashCode
public class Weight extends RealmObject {

    /**
     * Unique key, so saving another Weight with an existing id targets the same row.
     */
    @PrimaryKey
    private String id;
    private RealmList<WeightMetadata> weightMetadata;
    /**
     * Day, month and year are stored apart from the timestamp so queries can filter on them
     * directly.
     */
    private int dateOfMonth;
    private int month;
    private int year;
    private Date timestamp;

    /**
     * Builds one WeightMetadataViewModel per metadata entry, in list order, then wraps them with
     * the day fields. An empty metadata list gives an empty view-model list, and the metadata list
     * must not be null.
     */
    public static WeightViewModel toViewModel(Weight weight) {
        List<WeightMetadataViewModel> metadata = new ArrayList<>();
        for (WeightMetadata m : weight.getWeightMetadata()) {
            metadata.add(WeightMetadataViewModel.builder()
                    .id(m.getId())
                    .weight(m.getWeight())
                    .unit(m.getUnit())
                    .date(m.getDate())
                    .build());
        }
        return WeightViewModel.builder()
                .id(weight.getId())
                .weightMetadataViewModels(metadata)
                .dateOfMonth(weight.getDateOfMonth())
                .month(weight.getMonth())
                .year(weight.getYear())
                .timestamp(weight.getTimestamp())
                .build();
    }

    /**
     * Converts each result in the query's own order, so sorting must be done in the query; an
     * empty result gives an empty list.
     */
    public static List<WeightViewModel> toViewModels(RealmResults<Weight> result) {
        List<WeightViewModel> vms = new ArrayList<>();
        for (Weight weight : result) {
            vms.add(toViewModel(weight));
        }
        return vms;
    }
}
