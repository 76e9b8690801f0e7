/*
 * Mutable fasting record with Lombok getters, setters, equality and a builder, plus static helpers
 * that turn one record or a list of them into Fasting objects by copying every field.
 */
package com.pridedex.ifasting.data.models.viewmodel;

import com.pridedex.ifasting.data.models.Fasting;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class FastingViewModel {

  private String id;

  private int elapseHours;

  private int elapseMinutes;

  private int month;

  private int dateOfMonth;

  private int weekOfMonth;

  private int year;

  private Date startDate;

  private Date endDate;

  /**
   * Summed into targetInHours by the daily fasts stats, so that code reads it as hours.
   */
  private int target;

  private float percent;

  private String notes;

  private Date timestamp;

  private String mood;

  /**
   * Copies each field one to one through the Fasting builder; no value is changed or checked.
   */
  public static Fasting toRealmModel(FastingViewModel viewModel){
    return Fasting.builder().id(viewModel.getId())
        .elapseHours(viewModel.getElapseHours())
        .elapseMinutes(viewModel.getElapseMinutes())
        .month(viewModel.getMonth())
        .dateOfMonth(viewModel.getDateOfMonth())
        .weekOfMonth(viewModel.getWeekOfMonth())
        .year(viewModel.getYear())
        .startDate(viewModel.getStartDate())
        .endDate(viewModel.getEndDate())
        .target(viewModel.getTarget())
        .percent(viewModel.getPercent())
        .notes(viewModel.getNotes())
        .timestamp(viewModel.getTimestamp())
        .mood(viewModel.getMood()).build();
  }

  public static List<Fasting> toRealmModels(List<FastingViewModel> viewModels){
    List<Fasting> list = new ArrayList<>();
    // Keeps input order, one Fasting per view model; an empty list gives an empty result.
    for(FastingViewModel viewModel: viewModels){
      list.add(FastingViewModel.toRealmModel(viewModel));
    }
    return list;
  }
}
