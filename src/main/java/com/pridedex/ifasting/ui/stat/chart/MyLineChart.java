/*
 * Sets up an MPAndroidChart line chart and fills it with fasting-hour or weight statistics.
 * initLineChart applies the fixed styling once. setFastsStatData and setWeightStatData each sort
 * the list they are given in place and use each item's sorted position as its x value. They also
 * split items into a theme-coloured set for positive values and a transparent set for zero or
 * negative ones, then hand both sets to setLineData, which replaces the chart's data and redraws.
 * Every Entry carries its source view model as data, which MyMarkerView reads back to label a
 * highlighted point.
 */
package com.pridedex.ifasting.ui.stat.chart;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.pridedex.ifasting.R;
import com.pridedex.ifasting.data.enums.WeightUnit;
import com.pridedex.ifasting.data.models.viewmodel.DailyFastsStatViewModel;
import com.pridedex.ifasting.data.models.viewmodel.DailyWeightStatViewModel;
import com.pridedex.ifasting.data.models.viewmodel.FastsStatViewModel;
import com.pridedex.ifasting.data.models.viewmodel.WeightStatViewModel;
import com.pridedex.ifasting.data.models.viewmodel.YearlyFastsStatViewModel;
import com.pridedex.ifasting.data.models.viewmodel.YearlyWeightStatViewModel;
import com.pridedex.ifasting.utils.ColorUtil;
import com.pridedex.ifasting.utils.NumberUtils;
import com.pridedex.ifasting.utils.WeightUtils;

import org.joda.time.LocalDate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Exposes only static helpers that act on a LineChart passed in by the caller.
 */
public class MyLineChart extends ChartConfig {

    /**
     * Private so the class is used only through its static methods.
     */
    private MyLineChart() {

    }

    /**
     * Applies styling that does not depend on the data, so it is meant to run once per chart,
     * before either data setter fills it.
     */
    public static void initLineChart(LineChart lineChart, Context context) {
        //LineChart基础属性
        lineChart.setDrawGridBackground(false);//设置是否显示表格
        lineChart.getDescription().setEnabled(false);//设置描述
        lineChart.setDrawBorders(false);//rect if the chart itself

        /* 设置Y轴属性 */
        lineChart.getAxisRight().setEnabled(false);
        lineChart.getAxisRight().setDrawAxisLine(false);
        lineChart.getAxisRight().setDrawGridLines(false);
        // A granularity of 1, once enabled, keeps left-axis labels at least one unit apart, so
        // small ranges do not show fractional steps.
        lineChart.getAxisLeft().setGranularity(1);
        lineChart.getAxisLeft().setGranularityEnabled(true);
        lineChart.getAxisLeft().setTextColor(ContextCompat.getColor(context, R.color.colorGray));
        //x轴的显示
        XAxis xAxis = lineChart.getXAxis();
        lineChart.getXAxis().setDrawAxisLine(false);
        xAxis.setDrawGridLines(false);
        xAxis.setEnabled(true);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);//设置x轴的显示位置
        lineChart.getXAxis().setTextColor(ContextCompat.getColor(context, R.color.colorGray));

        /* 设置交互事件 */
        lineChart.setTouchEnabled(true);//设置是触摸是否可用（默认为true）
        lineChart.setDragEnabled(true);//设置拖拽是否可用（默认为true）
        // Dragging stays on, while scaling and pinch zoom are off, so the user can move across
        // points but cannot zoom.
        lineChart.setScaleEnabled(false);//设置缩放是否可用（默认为true）
        lineChart.setPinchZoom(false);
        lineChart.setDrawMarkers(false);

        //折线图例 标签 设置
        Legend legend = lineChart.getLegend();
        // The legend is hidden; the data sets are created with null labels, so there is nothing
        // useful to list.
        legend.setEnabled(false);

    }

    /**
     * Works for daily or yearly fasting models and draws their total fasting hours as y values.
     * The passed list is reordered, so it must be modifiable.
     */
    public static <T extends FastsStatViewModel> void setFastsStatData(List<? extends T> dataList, LineChart lineChart,
                                                                Context context) {
        lineChart.setDrawMarkers(false);
        // Clears touch tracking from the previous data before the chart's data is replaced below.
        lineChart.resetTracking();

        List<ILineDataSet> lineDataSets = new ArrayList<>();

        // Yearly items are ordered by month number and daily items by date, ascending. For
        // example, months 3, 1, 2 become 1, 2, 3 at x = 0, 1, 2.
        Collections.sort(dataList, (o1, o2) -> {
            if (o1 instanceof YearlyFastsStatViewModel && o2 instanceof YearlyFastsStatViewModel) {
                int l1 = ((YearlyFastsStatViewModel) o1).getMonth();
                int l2 = ((YearlyFastsStatViewModel) o2).getMonth();
                return l1 - l2;
            }
            if (o1 instanceof DailyFastsStatViewModel && o2 instanceof DailyFastsStatViewModel) {
                LocalDate l1 = ((DailyFastsStatViewModel) o1).getDate();
                LocalDate l2 = ((DailyFastsStatViewModel) o2).getDate();
                return l1.compareTo(l2);
            }
            // Pairs of mixed or unknown types compare as equal, so the stable sort leaves their
            // relative order as given.
            return 0;
        });


        ArrayList<Entry> positiveEntries = new ArrayList<>();
        ArrayList<Entry> noneEntries = new ArrayList<>();
        // x is the position in the sorted list, not the month or day value, so points are spaced
        // evenly whatever gaps the dates have.
        for (int i = 0; i < dataList.size(); i++) {
            long x = dataList.get(i).getTotalFastsInHours();
            // With hours [5, 0, 3], entries (0,5) and (2,3) go to the visible set and (1,0) to the
            // transparent one. The visible line then joins x=0 straight to x=2, while x=1 keeps
            // its slot without a visible dot.
            if (x > 0) {
                positiveEntries.add(new Entry(i, x, dataList.get(i)));
            } else {
                noneEntries.add(new Entry(i, x, dataList.get(i)));
            }
        }
        int chartColor = ColorUtil.getColorBaseOnTheme(context, R.attr.chartColor);
        if (!positiveEntries.isEmpty()) {
            lineDataSets.add(setLineDataSet(positiveEntries, context, chartColor));
        }

        // The zero set is drawn in the transparent colour, so its points take up space on the x
        // axis but are not seen.
        int transparent = ContextCompat.getColor(context, android.R.color.transparent);
        if (!noneEntries.isEmpty()) {
            lineDataSets.add(setLineDataSet(noneEntries, context, transparent));
        }

        // With an empty list, neither set is added and the chart gets LineData holding no data
        // sets.
        setLineData(lineDataSets, lineChart);
    }

    /**
     * Follows the same sort, index and split steps as setFastsStatData, with weight in place of
     * hours.
     */
    public static <T extends WeightStatViewModel> void setWeightStatData(List<? extends T> dataList, LineChart lineChart,
                                                                  Context context, WeightUnit weightUnit) {
        lineChart.setDrawMarkers(false);
        lineChart.resetTracking();

        List<ILineDataSet> lineDataSets = new ArrayList<>();

        Collections.sort(dataList, (o1, o2) -> {
            if (o1 instanceof YearlyWeightStatViewModel && o2 instanceof YearlyWeightStatViewModel) {
                int l1 = ((YearlyWeightStatViewModel) o1).getMonth();
                int l2 = ((YearlyWeightStatViewModel) o2).getMonth();
                return l1 - l2;
            }
            if (o1 instanceof DailyWeightStatViewModel && o2 instanceof DailyWeightStatViewModel) {
                LocalDate l1 = ((DailyWeightStatViewModel) o1).getDate();
                LocalDate l2 = ((DailyWeightStatViewModel) o2).getDate();
                return l1.compareTo(l2);
            }
            return 0;
        });

        ArrayList<Entry> positiveEntries = new ArrayList<>();
        ArrayList<Entry> noneEntries = new ArrayList<>();
        for (int i = 0; i < dataList.size(); i++) {
            // The weight is taken in the unit given by weightUnit, so the y values and the
            // marker's unit label should agree. A value of zero or below falls into the
            // transparent set.
            float x = WeightUtils.getWeight(dataList.get(i).getWeightViewModel(), weightUnit);
            if (x > 0) {
                positiveEntries.add(new Entry(i, x, dataList.get(i)));
            } else {
                noneEntries.add(new Entry(i, x, dataList.get(i)));
            }
        }
        int chartColor = ColorUtil.getColorBaseOnTheme(context, R.attr.chartColor);
        if (!positiveEntries.isEmpty()) {
            lineDataSets.add(setLineDataSet(positiveEntries, context, chartColor));
        }

        int transparent = ContextCompat.getColor(context, android.R.color.transparent);
        if (!noneEntries.isEmpty()) {
            lineDataSets.add(setLineDataSet(noneEntries, context, transparent));
        }

        setLineData(lineDataSets, lineChart);
    }

    /**
     * Builds one styled data set whose line and circles share the given colour, so a transparent
     * colour hides the whole set.
     */
    private static LineDataSet setLineDataSet(List<Entry> entries, Context context, int color) {
        LineDataSet lineDataSet = new LineDataSet(entries, null);
        lineDataSet.setLineWidth(2.5f);
        lineDataSet.setCircleRadius(4f);
        lineDataSet.setDrawValues(false);
        // Used only if value drawing is turned on, since setDrawValues(false) is applied just
        // above.
        lineDataSet.setValueFormatter((value, entry, dataSetIndex, viewPortHandler)
                -> NumberUtils.removeTrailingZeros(value));
        lineDataSet.setColor(color);
        lineDataSet.setCircleColor(color);
        // Filling the circle hole with the themed card background makes each point look hollow
        // against the card.
        lineDataSet.setCircleColorHole(
                ColorUtil.getColorBaseOnTheme(context, R.attr.cardViewBackgroundColor));
        lineDataSet.setDrawHighlightIndicators(false);
        return lineDataSet;
    }

    /**
     * Wraps every set in one LineData and calls invalidate so the chart redraws with the new data.
     */
    private static void setLineData(List<ILineDataSet> lineDataSets, LineChart lineChart) {
        LineData lineData = new LineData(lineDataSets);
        lineChart.setData(lineData);
        lineChart.invalidate();
    }

    public static void animateXY(LineChart lineChart) {
        // Runs the x and y reveal animations over 1000 ms each; call it after data is set so there
        // is something to animate.
        lineChart.animateXY(1000, 1000);
    }

}
