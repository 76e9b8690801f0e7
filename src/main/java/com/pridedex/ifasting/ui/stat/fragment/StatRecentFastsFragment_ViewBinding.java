/*
 * Connects StatRecentFastsFragment to its inflated layout: four required views are copied into the
 * fragment's fields, and the more icon is wired to onClickMoreIcon. The icon view is also kept
 * here so that unbind can remove its listener. unbind nulls every field it set and throws if
 * called twice.
 */
package com.pridedex.ifasting.ui.stat.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.pridedex.ifasting.R;

public class StatRecentFastsFragment_ViewBinding implements Unbinder {
  private StatRecentFastsFragment target;

  private View view7f0a0496;

  public StatRecentFastsFragment_ViewBinding(final StatRecentFastsFragment target, View source) {
    this.target = target;

    View view;
    target.recentSevenDaysTotalFasts = Utils.findRequiredViewAsType(source, R.id.textview_stat_totalfastsandcompletionrate, "field 'recentSevenDaysTotalFasts'", TextView.class);
    target.dateRangeTextView = Utils.findRequiredViewAsType(source, R.id.textview_stat_daterange, "field 'dateRangeTextView'", TextView.class);
    target.barChart = Utils.findRequiredViewAsType(source, R.id.barchart, "field 'barChart'", BarChart.class);
    target.lineChart = Utils.findRequiredViewAsType(source, R.id.linechart, "field 'lineChart'", LineChart.class);
    // The tapped view is passed to onClickMoreIcon, which anchors its popup menu on it.
    view = Utils.findRequiredView(source, R.id.imageview_stat_moreicon, "method 'onClickMoreIcon'");
    view7f0a0496 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickMoreIcon(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    StatRecentFastsFragment target = this.target;
    // target going null marks the binding as cleared, so a repeated unbind is rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recentSevenDaysTotalFasts = null;
    target.dateRangeTextView = null;
    target.barChart = null;
    target.lineChart = null;

    // Removing the listener drops the icon's reference to the fragment, which the anonymous
    // listener captured.
    view7f0a0496.setOnClickListener(null);
    view7f0a0496 = null;
  }
}
