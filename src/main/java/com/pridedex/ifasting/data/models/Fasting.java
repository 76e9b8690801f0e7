/*
 * Realm-persisted record of one fast, with its start and end dates, elapsed hours and minutes,
 * target, percent, notes and mood. Its month, day, week and year are also kept as separate fields.
 * Static helpers copy records into FastingViewModel objects field by field, so screens work with
 * view models that carry the same values.
 */
package com.pridedex.ifasting.data.models;

import com.pridedex.ifasting.data.models.viewmodel.FastingViewModel;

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

@Getter @Setter @AllArgsConstructor @NoArgsConstructor
@Builder @ToString @EqualsAndHashCode
public class Fasting extends RealmObject {

    @PrimaryKey
    private String id;
    private int elapseHours;
    private int elapseMinutes;
    private int month;
    private int dateOfMonth;
    private int weekOfMonth;
    private int year;
    private Date startDate;
    private Date endDate;
    private int target;
    private float percent;
    /**
     * notes and mood were added by later DBMigration steps, so records created before those steps
     * hold null in them.
     */
    private String notes;
    private Date timestamp;
    private String mood;

    /**
     * Each of the fourteen fields maps to the builder method of the same name. A field added here
     * also needs a builder call, or the view model leaves it unset.
     */
    public static FastingViewModel toViewModel(Fasting fasting) {
        return FastingViewModel.builder()
                .id(fasting.getId())
                .elapseHours(fasting.getElapseHours())
                .elapseMinutes(fasting.getElapseMinutes())
                .month(fasting.getMonth())
                .dateOfMonth(fasting.getDateOfMonth())
                .weekOfMonth(fasting.getWeekOfMonth())
                .year(fasting.getYear())
                .startDate(fasting.getStartDate())
                .endDate(fasting.getEndDate())
                .target(fasting.getTarget())
                .percent(fasting.getPercent())
                .notes(fasting.getNotes())
                .timestamp(fasting.getTimestamp())
                .mood(fasting.getMood())
                .build();
    }


    /**
     * Visits the results in their own order and maps each one through toViewModel. Empty results
     * give an empty list.
     */
    public static List<FastingViewModel> toViewModels(RealmResults<Fasting> result) {
        List<FastingViewModel> vms = new ArrayList<>();
        for (Fasting fasting : result) {
            vms.add(toViewModel(fasting));
        }
        return vms;
    }
}
