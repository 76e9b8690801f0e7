/*
 * Holds static helpers that configure MPAndroidChart bar charts. initBarChart sets the chart's
 * look and touch behaviour once. setFastsStatData and setWeightStatData each sort their view
 * models in place, turn them into bar entries at x = 0, 1, 2, …, and pass them through the shared
 * setBarDataSet and setBarData. Because it extends ChartConfig, the inherited X-axis label helpers
 * can map each entry index to a label.
 */
package com.pridedex.ifasting.ui.stat.chart;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.pridedex.ifasting.R;
import com.pridedex.ifasting.data.enums.WeightUnit;
import com.pridedex.ifasting.data.models.viewmodel.DailyFastsStatViewModel;
import com.pridedex.ifasting.data.models.viewmodel.DailyWeightStatViewModel;
import com.pridedex.ifasting.data.models.viewmodel.FastsStatViewModel;
import com.pridedex.ifasting.data.models.viewmodel.WeightStatViewModel;
import com.pridedex.ifasting.data.models.viewmodel.YearlyFastsStatViewModel;
import com.pridedex.ifasting.data.models.viewmodel.YearlyWeightStatViewModel;
import com.pridedex.ifasting.utils.NumberUtils;
import com.pridedex.ifasting.utils.WeightUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The private constructor only blocks construction; the class is used through its static methods
 * and those it inherits.
 */
public class MyBarChart extends ChartConfig {

  private MyBarChart() {
    // prevent initialization
  }

  // Initialize bar chart settings
  public static void initBarChart(BarChart chart, Context context) {
    chart.setDrawGridBackground(false);
    chart.getDescription().setEnabled(false);
    chart.setDrawBorders(false);

    // Only the left axis carries values; the right axis is switched off entirely.
    chart.getAxisRight().setEnabled(false);
    chart.getAxisRight().setDrawAxisLine(false);
    chart.getAxisRight().setDrawGridLines(false);

    // With granularity 1, left-axis labels step by at least one unit; for example, a range of 0 to
    // 3 gets labels 0, 1, 2, 3 rather than half steps.
    chart.getAxisLeft().setGranularity(1f);
    chart.getAxisLeft().setGranularityEnabled(true);
    chart.getAxisLeft().setTextColor(ContextCompat.getColor(context, R.color.colorGray));

    chart.getXAxis().setDrawAxisLine(false);
    chart.getXAxis().setDrawGridLines(false);
    chart.getXAxis().setEnabled(true);
    chart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
    chart.getXAxis().setTextColor(ContextCompat.getColor(context, R.color.colorGray));

    // Dragging is allowed but scaling and pinch zoom are off, so the bar width set by the data is
    // kept.
    chart.setTouchEnabled(true);
    chart.setDragEnabled(true);
    chart.setScaleEnabled(false);
    chart.setPinchZoom(false);
    chart.setDrawMarkers(false);
    // disable legend
    chart.getLegend().setEnabled(false);
  }

  /**
   * Bar chart for fasting hours
   */
  public static <T extends FastsStatViewModel> void setFastsStatData(
      List<? extends T> fastsStatViewModels, BarChart barChart, Context context, int chartFastBarColor
  ) {
    barChart.setDrawMarkers(false);

    // sorting list of viewmodels before create bar entries
    Collections.sort(fastsStatViewModels, (o1, o2) -> {
      if (o1 instanceof YearlyFastsStatViewModel && o2 instanceof YearlyFastsStatViewModel) {
        return ((YearlyFastsStatViewModel) o1).getMonth() - ((YearlyFastsStatViewModel) o2).getMonth();
      } else if (o1 instanceof DailyFastsStatViewModel && o2 instanceof DailyFastsStatViewModel) {
        return ((DailyFastsStatViewModel) o1).getDate().compareTo(((DailyFastsStatViewModel) o2).getDate());
      }
      return 0;
    });

    List<BarEntry> barEntries = new ArrayList<>();

    for (int i = 0; i < fastsStatViewModels.size(); i++) {
      // The y value is the total fasting hours, and the view model is attached as the entry's data
      // object.
      BarEntry barEntry = new BarEntry(i, fastsStatViewModels.get(i).getTotalFastsInHours(), fastsStatViewModels.get(i));
      barEntries.add(barEntry);
    }

    BarDataSet barDataSet = setBarDataSet(barEntries, context, chartFastBarColor);
    setBarData(barDataSet, barChart);
  }

  /**
   * Bar chart for weight display
   */
  public static <T extends WeightStatViewModel> void setWeightStatData(
      List<? extends T> weightStatViewModels, BarChart barChart, Context context,
      WeightUnit weightUnit, int barColor
  ) {
    barChart.setDrawMarkers(false);

    // sorting list of viewmodels before create bar entries
    Collections.sort(weightStatViewModels, (o1, o2) -> {
      if (o1 instanceof YearlyWeightStatViewModel && o2 instanceof YearlyWeightStatViewModel) {
        return ((YearlyWeightStatViewModel) o1).getMonth() - ((YearlyWeightStatViewModel) o2).getMonth();
      } else if (o1 instanceof DailyWeightStatViewModel && o2 instanceof DailyWeightStatViewModel) {
        return ((DailyWeightStatViewModel) o1).getDate().compareTo(((DailyWeightStatViewModel) o2).getDate());
      }
      return 0;
    });

    List<BarEntry> barEntries = new ArrayList<>();

    // barEntry will be plotted on X axis starting from 0, increase by 1 (0, 1, 2...)
    // so create X label for x axis as the same length
    for (int i = 0; i < weightStatViewModels.size(); i++) {
      // The weight is converted into the requested weightUnit by WeightUtils before it becomes the
      // bar height.
      BarEntry barEntry = new BarEntry(i, WeightUtils
          .getWeight(weightStatViewModels.get(i).getWeightViewModel(), weightUnit), weightStatViewModels.get(i));
      barEntries.add(barEntry);
    }

    BarDataSet barDataSet = setBarDataSet(barEntries, context, barColor);
    setBarData(barDataSet, barChart);
  }

  private static BarDataSet setBarDataSet(List<BarEntry> barEntries, Context context, int barColor) {
    // No label is given to the data set; the legend is disabled in initBarChart in any case.
    BarDataSet barDataSet = new BarDataSet(barEntries, null);
    barDataSet.setColor(barColor);

    // remove value label number if it is 0 and remove trailing .0
    // example: 0.0 will be 0, 1.0 will be 1
    barDataSet.setValueFormatter((value, entry, dataSetIndex, viewPortHandler) -> {
      // Zero or negative values get an empty label, so empty days or months show a bar with no
      // number above it.
      if (value > 0) {
        return NumberUtils.removeTrailingZeros(value);
      }
      return "";
    });

    barDataSet.setValueTextColor(ContextCompat.getColor(context, R.color.colorGray));

    return barDataSet;
  }

  private static void setBarData(BarDataSet barDataSet, BarChart barChart) {
    // add data into bar chart
    BarData barData = new BarData(barDataSet);
    barChart.setData(barData);
    // setFitBars widens the x range by half a bar on each side, so the first and last bars are not
    // clipped.
    barChart.setFitBars(true);
    // Forces the chart to redraw with the new data.
    barChart.invalidate();
  }

  public static void animateXY(BarChart barChart) {
    // Animates both axes over 1000 ms each.
    barChart.animateXY(1000, 1000);
  }
}
