/*
 * Connects StatFastingWeightFragment to the views of an inflated layout. The constructor looks up
 * the toggle group, the date label and the three charts and assigns them to the fragment's fields,
 * then wires the previous and next arrows to onClickPreviousIcon and onClickNextIcon. unbind
 * reverses all of it and works once per instance. The fragment's bound fields and click methods
 * must stay non-private and package-visible, because they are written and called directly.
 */
package com.pridedex.ifasting.ui.stat.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.charts.LineChart;
import com.pridedex.ifasting.R;

import info.hoang8f.android.segmented.SegmentedGroup;

public class StatFastingWeightFragment_ViewBinding implements Unbinder {
  private StatFastingWeightFragment target;

  /**
   * The arrow views are kept only so unbind can detach their click listeners.
   */
  private View view7f090129;

  private View view7f090128;

  public StatFastingWeightFragment_ViewBinding(final StatFastingWeightFragment target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing or the view has
    // another type, so a layout mismatch shows up as soon as the view is created.
    target.segmentedGroup = Utils.findRequiredViewAsType(source, R.id.segmentedgroup_stat, "field 'segmentedGroup'", SegmentedGroup.class);
    target.dateTextView = Utils.findRequiredViewAsType(source, R.id.textview_stat_date, "field 'dateTextView'", TextView.class);
    target.combinedChart = Utils.findRequiredViewAsType(source, R.id.combinedchart, "field 'combinedChart'", CombinedChart.class);
    target.barChart = Utils.findRequiredViewAsType(source, R.id.barchart, "field 'barChart'", BarChart.class);
    target.lineChart = Utils.findRequiredViewAsType(source, R.id.linechart, "field 'lineChart'", LineChart.class);
    View view;
    view = Utils.findRequiredView(source, R.id.imageview_stat_previous, "method 'onClickPreviousIcon'");
    view7f090129 = view;
    // The debouncing listener ignores further taps until the main thread re-enables it, so a fast
    // double tap steps the period only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPreviousIcon();
      }
    });
    view = Utils.findRequiredView(source, R.id.imageview_stat_next, "method 'onClickNextIcon'");
    view7f090128 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNextIcon();
      }
    });
  }

  @Override
  public void unbind() {
    StatFastingWeightFragment target = this.target;
    // Nulling target before anything else makes a second unbind fail with this exception instead
    // of touching already cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.segmentedGroup = null;
    target.dateTextView = null;
    target.combinedChart = null;
    target.barChart = null;
    target.lineChart = null;

    // Removing the listeners drops their references to the fragment.
    view7f090129.setOnClickListener(null);
    view7f090129 = null;
    view7f090128.setOnClickListener(null);
    view7f090128 = null;
  }
}
