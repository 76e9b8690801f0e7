/*
 * Builds one fasting summary per requested day by scanning every fast and summing the duration and
 * target of those that began that day.
 */
package com.pridedex.ifasting.data.models.viewmodel;

import com.pridedex.ifasting.data.enums.DateToggleType;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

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
@SuperBuilder
@NoArgsConstructor
@AllArgsConstructor
@EqualsAndHashCode
public class DailyFastsStatViewModel extends FastsStatViewModel {

  @Getter
  private LocalDate date;

  /** Sums fasting hours and targets of the fasts started on each given day. */
  public static List<DailyFastsStatViewModel> getDailyStatViewModels(List<Date> dates, List<FastingViewModel> models, DateToggleType dateToggleType) {
    List<DailyFastsStatViewModel> list = new ArrayList<>();
    for (Date date : dates) {
      // Reset for each day, so a day with no matching fasts still yields an entry with zero hours
      // and zero target.
      int dailyTarget = 0;
      long totalFastsInHours = 0;
      for (FastingViewModel model : models) {
        // Matched by the calendar day of the start date, so a fast crossing midnight counts only
        // toward the day it began.
        if (DateUtils.isSameDay(date, model.getStartDate())) {
          // Minutes are converted with truncation, so 16 h 45 min adds 16 hours; only whole hours
          // of the minute part count.
          long fastingInHours = model.getElapseHours() + TimeUnit.MINUTES.toHours(model.getElapseMinutes());
          totalFastsInHours += fastingInHours;
          dailyTarget += model.getTarget();
        }
      }
      DailyFastsStatViewModel stat = DailyFastsStatViewModel.builder()
          .date(LocalDate.fromDateFields(date))
          .dateToggleType(dateToggleType)
          .totalFastsInHours(totalFastsInHours)
          .targetInHours(dailyTarget).build();
      list.add(stat);
    }
    return list;
  }
}
