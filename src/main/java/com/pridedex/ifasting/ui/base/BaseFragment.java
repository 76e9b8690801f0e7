/*
 * Gives stats fragments helpers for a period chosen by StatsVariation. getDateLabel formats the
 * week, month or year containing a Calendar, and getPreviousCalendar and getNextCalendar move that
 * Calendar one period back or forward. The step helpers change the Calendar they receive, so the
 * caller's object already holds the new period when it is labelled again.
 */
package com.pridedex.ifasting.ui.base;

import com.pridedex.ifasting.data.enums.StatsVariation;
import com.pridedex.ifasting.utils.DateTimeUtils;

import dagger.android.support.DaggerFragment;

import java.util.Calendar;

import org.joda.time.DateTimeConstants;
import org.joda.time.LocalDate;

import timber.log.Timber;

public abstract class BaseFragment extends DaggerFragment {

  /**
   * A null variation or any formatting error is caught and logged, and whatever was appended so
   * far is returned, possibly an empty string.
   */
  protected String getDateLabel(Calendar calendar, StatsVariation statsVariation) {
    StringBuilder sb = new StringBuilder();
    try {
      Calendar currentCal = Calendar.getInstance();
      currentCal.setTimeInMillis(System.currentTimeMillis());
      switch (statsVariation) {
        case WEEKLY:
          // Joda weeks start on Monday, so startDate is the Monday of the calendar's week. endDate
          // goes a week ahead, back to that week's Monday, then one day earlier, landing on this
          // week's Sunday. For a Wednesday, the range runs from its Monday to the following
          // Sunday.
          LocalDate startDate = new LocalDate(calendar)
              .withDayOfWeek(DateTimeConstants.MONDAY);
          LocalDate endDate = new LocalDate(calendar)
              .plusWeeks(1)
              .withDayOfWeek(DateTimeConstants.MONDAY)
              .minusDays(1);

          Calendar startDateCal = Calendar.getInstance();
          startDateCal.setTime(startDate.toDate());

          Calendar endDateCal = Calendar.getInstance();
          endDateCal.setTime(endDate.toDate());

          // Calendar range label
          int startYear = startDateCal.get(Calendar.YEAR);
          int currentYear = currentCal.get(Calendar.YEAR);
          sb.append(DateTimeUtils.formatDate("MMM", startDateCal.getTimeInMillis()))
              .append(" ").append(startDateCal.get(Calendar.DAY_OF_MONTH));
          // A year is appended to either end only when it differs from the current year, so a week
          // spanning New Year shows the year only on the side that is not current.
          if (startYear != currentYear) {
            sb.append(", ").append(startDateCal.get(Calendar.YEAR));
          }
          int endYear = endDateCal.get(Calendar.YEAR);
          sb.append(" - ")
              .append(DateTimeUtils.formatDate("MMM", endDateCal.getTimeInMillis()))
              .append(" ")
              .append(endDateCal.get(Calendar.DAY_OF_MONTH));
          if (endYear != currentYear) {
            sb.append(", ").append(endDateCal.get(Calendar.YEAR));
          }
          break;
        case MONTHLY:
          sb.append(DateTimeUtils.formatDate("MMM yyyy",calendar.getTimeInMillis()));
          break;
        case YEARLY:
          sb.append(DateTimeUtils.formatDate("yyyy", calendar.getTimeInMillis()));
          break;
      }
    } catch (Exception e) {
      Timber.e(e);
    }
    return sb.toString();
  }

  protected Calendar getPreviousCalendar(Calendar calendar, StatsVariation statsVariation) {
    // No copy is made: the argument itself is shifted and returned, and a null variation throws
    // here because there is no try block.
    Calendar previousCal = calendar;
    switch (statsVariation) {
      case WEEKLY:
        previousCal.add(Calendar.WEEK_OF_MONTH, -1);
        break;
      case MONTHLY:
        previousCal.add(Calendar.MONTH, -1);
        break;
      case YEARLY:
        previousCal.add(Calendar.YEAR, -1);
        break;
    }
    return previousCal;
  }

  protected Calendar getNextCalendar(Calendar calendar, StatsVariation statsVariation) {
    // Moves the given Calendar in place, like getPreviousCalendar; adding to WEEK_OF_MONTH
    // advances seven days per step.
    Calendar nextCal = calendar;
    switch (statsVariation) {
      case WEEKLY:
        nextCal.add(Calendar.WEEK_OF_MONTH, 1);
        break;
      case MONTHLY:
        nextCal.add(Calendar.MONTH, 1);
        break;
      case YEARLY:
        nextCal.add(Calendar.YEAR, 1);
        break;
    }
    return nextCal;
  }
}
