/*
 * Sets up a combined fasting-and-weight chart in one static call, turning off the grid background,
 * description, borders, right axis and legend. It gives the left axis whole-number steps, puts the
 * x axis at the bottom, colours both axes gray, and keeps touch on with zoom off.
 */
package com.pridedex.ifasting.ui.stat.chart;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.components.XAxis;
import com.pridedex.ifasting.R;

/**
 * Static helper that configures the CombinedChart of fasting hours and weight, in the style of
 * MyBarChart and MyLineChart.
 */
public class MyCombinedChart extends ChartConfig {

  private MyCombinedChart() {
    // prevent initialization
  }

  public static void initCombinedChart(CombinedChart chart, Context context) {
    chart.setDrawGridBackground(false);
    chart.getDescription().setEnabled(false);
    chart.setDrawBorders(false);

    chart.getAxisRight().setEnabled(false);
    // A granularity of 1 keeps the left axis from stepping in less than one unit between labels,
    // even when the value range is small.
    chart.getAxisLeft().setGranularity(1f);
    chart.getAxisLeft().setGranularityEnabled(true);
    chart.getAxisLeft().setTextColor(ContextCompat.getColor(context, R.color.colorGray));

    chart.getXAxis().setDrawGridLines(false);
    chart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
    chart.getXAxis().setTextColor(ContextCompat.getColor(context, R.color.colorGray));

    // Touch stays on while scaling and pinch zoom are off, so the chart still takes touches but
    // its view cannot be zoomed.
    chart.setTouchEnabled(true);
    chart.setScaleEnabled(false);
    chart.setPinchZoom(false);
    chart.getLegend().setEnabled(false);
  }
}
