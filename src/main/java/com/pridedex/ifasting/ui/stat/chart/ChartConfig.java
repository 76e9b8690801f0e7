package com.pridedex.ifasting.ui.stat.chart;

import android.util.Pair;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.pridedex.ifasting.data.enums.DateToggleType;
import com.pridedex.ifasting.utils.DateTimeUtils;
import com.pridedex.ifasting.utils.NumberUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Shared static axis helpers for chart classes such as MyBarChart.
 */
public abstract class ChartConfig {

  /**
   * X axis settings setup
   */
  public static void setCustomXAxisLabel(XAxis xAxis, DateToggleType dateToggleType, Pair<Date, Date> dateRange) {
    // define axis label
    xAxis.setValueFormatter(new IndexAxisValueFormatter(createXAxisLabels(dateToggleType, dateRange)));
    // IndexAxisValueFormatter maps x index i to label i. A step of 1 keeps labels on whole
    // indexes, e.g. x = 2 shows the third label.
    xAxis.setGranularity(1f); // minimum axis-step (interval) is 1
  }

  private static List<String> createXAxisLabels(DateToggleType dateToggleType, Pair<Date, Date> dateRange) {
    List<Date> dateList = DateTimeUtils.getDatesBetween(dateRange.first, dateRange.second);

    List<String> xAxisLabels = new ArrayList<>();

    // display list of dates if weekly or monthly
    if (dateToggleType.equals(DateToggleType.WEEK) || dateToggleType.equals(DateToggleType.MONTH)) {
      // Ascending order, so label i matches bar i, which MyBarChart also builds from view models
      // sorted ascending.
      Collections.sort(dateList, Date::compareTo);
      for (Date date : dateList) {
        switch (dateToggleType) {
          case WEEK:
            xAxisLabels.add(DateTimeUtils.formatDate("E", date.getTime())); // Wed, SUN, etc...
            break;
          case MONTH:
            xAxisLabels.add(DateTimeUtils.formatDate("d", date.getTime())); // 1, 2, ..., 31, etc...
            break;
        }
      }
    } else { // display list of months if yearly
      // The yearly view always has 12 labels, regardless of dateRange. Index 0 is January.
      xAxisLabels.addAll(Arrays.asList("J", "F", "M", "A", "M", "J", "J", "A", "S", "O", "N", "D"));
    }

    return xAxisLabels;
  }

  /**
   * Left Y axis settings
   */
  public static void setCustomYAxisLeftLabel(YAxis leftAxis, String unit) {
    // custom y axis left label
    leftAxis.setValueFormatter((value, axis) -> new StringBuilder()
        .append(NumberUtils.removeTrailingZeros(value))
        .append(unit).toString());
  }

  /**
   * set Y axis max value
   */
  public static void setAxisMaximum(YAxis leftAxis, float max) {
    // Fixes the top of the axis instead of letting the chart size it from the data.
    leftAxis.setAxisMaximum(max);
  }
}
