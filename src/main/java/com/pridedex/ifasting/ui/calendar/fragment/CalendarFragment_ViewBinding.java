/*
 * Looks up each of CalendarFragment's bound views in the inflated layout and assigns them to its
 * fields, then sets them all back to null on unbind. CalendarFragment gets this object from
 * ButterKnife.bind in onCreateView and calls unbind from onDestroyView, so the fields hold views
 * only between those two calls.
 */
package com.pridedex.ifasting.ui.calendar.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.applandeo.materialcalendarview.CalendarView;
import com.pridedex.ifasting.R;

public class CalendarFragment_ViewBinding implements Unbinder {
  private CalendarFragment target;

  @UiThread
  public CalendarFragment_ViewBinding(CalendarFragment target, View source) {
    this.target = target;

    // Binding fails with an exception naming the field when an id is missing or the view has the
    // wrong type, so a layout mismatch shows up at bind time.
    target.mCalendarView = Utils.findRequiredViewAsType(source, R.id.calendar_view, "field 'mCalendarView'", CalendarView.class);
    target.mContentView = Utils.findRequiredView(source, R.id.content_layout, "field 'mContentView'");
    target.mLogged = Utils.findRequiredViewAsType(source, R.id.fasts_logged, "field 'mLogged'", TextView.class);
    target.mHoursFasted = Utils.findRequiredViewAsType(source, R.id.hours_fasted, "field 'mHoursFasted'", TextView.class);
    target.mHoursTarget = Utils.findRequiredViewAsType(source, R.id.hours_target, "field 'mHoursTarget'", TextView.class);
    target.mNoDataLayout = Utils.findRequiredViewAsType(source, R.id.no_data_layout, "field 'mNoDataLayout'", LinearLayout.class);
    target.mFastingListLayout = Utils.findRequiredViewAsType(source, R.id.fasting_list, "field 'mFastingListLayout'", LinearLayout.class);
    target.fastingDurationTextView = Utils.findRequiredViewAsType(source, R.id.textview_calendar_fastingduration, "field 'fastingDurationTextView'", TextView.class);
    target.historyHeaderLinearLayout = Utils.findRequiredViewAsType(source, R.id.linearlayout_calendar_historyheader, "field 'historyHeaderLinearLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CalendarFragment target = this.target;
    // Unbinding twice throws; the fragment's onChange check depends on mCalendarView being set to
    // null below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCalendarView = null;
    target.mContentView = null;
    target.mLogged = null;
    target.mHoursFasted = null;
    target.mHoursTarget = null;
    target.mNoDataLayout = null;
    target.mFastingListLayout = null;
    target.fastingDurationTextView = null;
    target.historyHeaderLinearLayout = null;
  }
}
