/*
 * Connects StatGeneralFastsFragment to its inflated layout: the constructor copies thirteen views
 * from source into the fragment's fields and wires four clickable views to the fragment's handler
 * methods. Each lookup goes through ButterKnife's Utils by resource id, and the quoted description
 * names the field or method in the error raised when a view is missing or has the wrong type. The
 * four clickable views are also kept in fields of this binding so that unbind can detach their
 * listeners. unbind nulls every field it set and may run only once per binding.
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
import com.google.android.material.checkbox.MaterialCheckBox;
import com.pridedex.ifasting.R;

import info.hoang8f.android.segmented.SegmentedGroup;

public class StatGeneralFastsFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null to detect that the bindings were
   * already cleared.
   */
  private StatGeneralFastsFragment target;

  /**
   * The four view fields exist only so unbind can reach the clicked views again and remove their
   * listeners.
   */
  private View view7f0a0499;

  private View view7f0a0497;

  private View view7f0a0496;

  private View view7f0a0374;

  public StatGeneralFastsFragment_ViewBinding(final StatGeneralFastsFragment target, View source) {
    this.target = target;

    View view;
    // Every view here must exist in source with a compatible type, or the constructor throws and
    // the fragment gets no bindings at all.
    target.barChart = Utils.findRequiredViewAsType(source, R.id.barchart, "field 'barChart'", BarChart.class);
    target.lineChart = Utils.findRequiredViewAsType(source, R.id.linechart, "field 'lineChart'", LineChart.class);
    target.segmentedGroup = Utils.findRequiredViewAsType(source, R.id.segmentedgroup_stat, "field 'segmentedGroup'", SegmentedGroup.class);
    target.dateTextView = Utils.findRequiredViewAsType(source, R.id.textview_stat_date, "field 'dateTextView'", TextView.class);
    target.singleSummaryLinearLayout = Utils.findRequiredViewAsType(source, R.id.linearlayout_stat_singlesummary, "field 'singleSummaryLinearLayout'", LinearLayout.class);
    target.multipleSummaryContainerLinearLayout = Utils.findRequiredViewAsType(source, R.id.linearlayout_stat_multiplesummarycontainer, "field 'multipleSummaryContainerLinearLayout'", LinearLayout.class);
    target.multipleSummaryTotalLinearLayout = Utils.findRequiredViewAsType(source, R.id.linearlayout_stat_multiplesummarytotal, "field 'multipleSummaryTotalLinearLayout'", LinearLayout.class);
    target.multipleSummaryItemLinearLayout = Utils.findRequiredViewAsType(source, R.id.linearlayout_stat_multiplesummaryitem, "field 'multipleSummaryItemLinearLayout'", LinearLayout.class);
    target.showSummaryMaterialCheckBox = Utils.findRequiredViewAsType(source, R.id.materialcheckbox_stat_showsummary, "field 'showSummaryMaterialCheckBox'", MaterialCheckBox.class);
    target.statSummaryLinearLayout = Utils.findRequiredViewAsType(source, R.id.linearlayout_stat_summary, "field 'statSummaryLinearLayout'", LinearLayout.class);
    target.totalFastsTextView = Utils.findRequiredViewAsType(source, R.id.textview_stat_totalfastsandcompletionrate, "field 'totalFastsTextView'", TextView.class);
    target.averageTextView = Utils.findRequiredViewAsType(source, R.id.textview_stat_average, "field 'averageTextView'", TextView.class);
    target.multipleSummaryGeneralLinearLayout = Utils.findRequiredViewAsType(source, R.id.linearlayout_stat_multiplesummarygeneral, "field 'multipleSummaryGeneralLinearLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.imageview_stat_previous, "method 'onClickPreviousIcon'");
    view7f0a0499 = view;
    // The debouncing listener drops a repeat click that arrives before the previous one has been
    // handled, so a fast double tap calls onClickPreviousIcon once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickPreviousIcon();
      }
    });
    view = Utils.findRequiredView(source, R.id.imageview_stat_next, "method 'onClickNextIcon'");
    view7f0a0497 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickNextIcon();
      }
    });
    view = Utils.findRequiredView(source, R.id.imageview_stat_moreicon, "method 'onClickMoreIcon'");
    view7f0a0496 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Only this handler receives the clicked view; the other three handlers take no argument.
        target.onClickMoreIcon(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.materialbutton_stat_viewcalendar, "method 'onClickViewCalendar'");
    view7f0a0374 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickViewCalendar();
      }
    });
  }

  @Override
  public void unbind() {
    StatGeneralFastsFragment target = this.target;
    // A second unbind fails here instead of running the nulling steps again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields so that a call to unbind after this point is rejected.
    this.target = null;

    target.barChart = null;
    target.lineChart = null;
    target.segmentedGroup = null;
    target.dateTextView = null;
    target.singleSummaryLinearLayout = null;
    target.multipleSummaryContainerLinearLayout = null;
    target.multipleSummaryTotalLinearLayout = null;
    target.multipleSummaryItemLinearLayout = null;
    target.showSummaryMaterialCheckBox = null;
    target.statSummaryLinearLayout = null;
    target.totalFastsTextView = null;
    target.averageTextView = null;
    target.multipleSummaryGeneralLinearLayout = null;

    // The anonymous listeners capture the fragment as target, so removing them stops these views
    // from holding a reference to it.
    view7f0a0499.setOnClickListener(null);
    view7f0a0499 = null;
    view7f0a0497.setOnClickListener(null);
    view7f0a0497 = null;
    view7f0a0496.setOnClickListener(null);
    view7f0a0496 = null;
    view7f0a0374.setOnClickListener(null);
    view7f0a0374 = null;
  }
}
