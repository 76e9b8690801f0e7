/*
 * Binds the views of a weight statistics layout into fields of StatWeightFragment and sends clicks
 * on four views to the fragment's handler methods. The constructor looks up each required view
 * under source and stores it in the fragment. For each clickable view it also keeps the view in
 * one of its own fields, because unbind needs those views later to remove the listeners. unbind
 * reverses both steps and may run only once per binding.
 */
package com.pridedex.ifasting.ui.stat.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.pridedex.ifasting.R;

import info.hoang8f.android.segmented.SegmentedGroup;

public class StatWeightFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null here is how unbind knows the bindings are
   * already gone.
   */
  private StatWeightFragment target;

  /**
   * Kept only so unbind can detach the listener; the fragment has no field for this click-only
   * view.
   */
  private View view7f090129;

  private View view7f090128;

  private View view7f090127;

  private View view7f09014e;

  public StatWeightFragment_ViewBinding(final StatWeightFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup searches source by id and fails if the view is absent or of another type; the
    // quoted text names the member in that failure message.
    target.barChart = Utils.findRequiredViewAsType(source, R.id.barchart, "field 'barChart'", BarChart.class);
    target.lineChart = Utils.findRequiredViewAsType(source, R.id.linechart, "field 'lineChart'", LineChart.class);
    target.segmentedGroup = Utils.findRequiredViewAsType(source, R.id.segmentedgroup_stat, "field 'segmentedGroup'", SegmentedGroup.class);
    target.dateTextView = Utils.findRequiredViewAsType(source, R.id.textview_stat_date, "field 'dateTextView'", TextView.class);
    target.currentWeightTextView = Utils.findRequiredViewAsType(source, R.id.textview_stat_currentweight, "field 'currentWeightTextView'", TextView.class);
    target.weightSummaryLinearLayout = Utils.findRequiredViewAsType(source, R.id.linearlayout_stat_weightsummary, "field 'weightSummaryLinearLayout'", LinearLayout.class);
    target.weightGoalTextView = Utils.findRequiredViewAsType(source, R.id.textview_stat_weightgoal, "field 'weightGoalTextView'", TextView.class);
    target.weightYearGeneralSummaryLinearLayout = Utils.findRequiredViewAsType(source, R.id.linearlayout_stat_weightyeargeneralsummary, "field 'weightYearGeneralSummaryLinearLayout'", LinearLayout.class);
    target.weightYearGeneralSummaryItemLinearLayout = Utils.findRequiredViewAsType(source, R.id.linearlayout_stat_weightyeargeneralsummaryitem, "field 'weightYearGeneralSummaryItemLinearLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.imageview_stat_previous, "method 'onClickPreviousIcon'");
    view7f090129 = view;
    // The debouncing listener filters a quick repeated click, so one double tap does not run
    // onClickPreviousIcon twice.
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
    view = Utils.findRequiredView(source, R.id.imageview_stat_moreicon, "method 'onClickMoreIcon'");
    view7f090127 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Only this handler is passed the clicked view; the other three take no arguments.
        target.onClickMoreIcon(p0);
      }
    });
    // The listener sits on the whole weight-goal layout, so a tap anywhere in it calls the
    // handler.
    view = Utils.findRequiredView(source, R.id.linearlayout_stat_weightgoal, "method 'onClickEditWeightGoalIcon'");
    view7f09014e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEditWeightGoalIcon();
      }
    });
  }

  @Override
  public void unbind() {
    // The field is cleared before any other work, so a second unbind hits the check above and
    // throws rather than nulling everything again.
    StatWeightFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the fragment's references lets the views of the torn-down layout be garbage
    // collected.
    target.barChart = null;
    target.lineChart = null;
    target.segmentedGroup = null;
    target.dateTextView = null;
    target.currentWeightTextView = null;
    target.weightSummaryLinearLayout = null;
    target.weightGoalTextView = null;
    target.weightYearGeneralSummaryLinearLayout = null;
    target.weightYearGeneralSummaryItemLinearLayout = null;

    // The anonymous listeners capture target, so each one is removed before its view reference is
    // dropped; otherwise the view would keep the fragment reachable.
    view7f090129.setOnClickListener(null);
    view7f090129 = null;
    view7f090128.setOnClickListener(null);
    view7f090128 = null;
    view7f090127.setOnClickListener(null);
    view7f090127 = null;
    view7f09014e.setOnClickListener(null);
    view7f09014e = null;
  }
}
