/*
 * Builds one weight entry per requested day by scanning all recorded weights for one taken on the
 * same calendar day.
 */
package com.pridedex.ifasting.data.models.viewmodel;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;
import lombok.experimental.SuperBuilder;

import org.apache.commons.lang3.time.DateUtils;
import org.joda.time.LocalDate;

@Setter
@ToString
@EqualsAndHashCode
@SuperBuilder
@NoArgsConstructor
@AllArgsConstructor
public class DailyWeightStatViewModel extends WeightStatViewModel {

  @Getter
  private LocalDate date;

  /** Picks for each given day the last weight recorded on that day, or null if none. */
  public static List<DailyWeightStatViewModel> getDailyStatViewModels(List<Date> dates, List<WeightViewModel> models) {
    List<DailyWeightStatViewModel> list = new ArrayList<>();
    for (Date date : dates) {
      // Stays null when no weight falls on the day, so the entry is still added with a null
      // weight.
      WeightViewModel model = null;
      for (WeightViewModel weightViewModel : models) {
        if (DateUtils.isSameDay(date, weightViewModel.getTimestamp())) {
          // The loop keeps going after a match, so the last matching entry in list order wins, not
          // necessarily the latest timestamp.
          model = weightViewModel;
        }
      }
      list.add(
          DailyWeightStatViewModel.builder().date(LocalDate
              .fromDateFields(date)).weightViewModel(model)
              .build());
    }
    return list;
  }
}
