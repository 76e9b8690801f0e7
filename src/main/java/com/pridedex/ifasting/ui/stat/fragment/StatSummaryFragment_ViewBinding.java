/*
 * Binds StatSummaryFragment's fourteen TextView fields to views in an inflated layout and clears
 * them again later. The constructor looks up each id under source and stores the view in the
 * target's field. unbind works once, then drops the target and nulls every one of those fields.
 * The fields are assigned directly, so they must stay visible to this package.
 */
package com.pridedex.ifasting.ui.stat.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridedex.ifasting.R;

public class StatSummaryFragment_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind; a null value marks the bindings as
   * already cleared.
   */
  private StatSummaryFragment target;

  public StatSummaryFragment_ViewBinding(StatSummaryFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when an id is missing from the layout or its view is not a
    // TextView. The quoted field name goes into that error so the broken binding can be found.
    target.totalTimesFastsTextView = Utils.findRequiredViewAsType(source, R.id.textview_stat_totaltimesfasts, "field 'totalTimesFastsTextView'", TextView.class);
    target.averageTextView = Utils.findRequiredViewAsType(source, R.id.textview_stat_average, "field 'averageTextView'", TextView.class);
    target.totalHoursFastsTextView = Utils.findRequiredViewAsType(source, R.id.textview_stat_totalhoursfasts, "field 'totalHoursFastsTextView'", TextView.class);
    target.mLongestFasts = Utils.findRequiredViewAsType(source, R.id.longest_fasts, "field 'mLongestFasts'", TextView.class);
    target.mLongestStreak = Utils.findRequiredViewAsType(source, R.id.longest_streak, "field 'mLongestStreak'", TextView.class);
    target.mCurrentStreak = Utils.findRequiredViewAsType(source, R.id.current_streak, "field 'mCurrentStreak'", TextView.class);
    target.mSevenDaysAvgFasts = Utils.findRequiredViewAsType(source, R.id.seven_days_avg_fasts, "field 'mSevenDaysAvgFasts'", TextView.class);
    target.mSevenDaysDate = Utils.findRequiredViewAsType(source, R.id.seven_days_date, "field 'mSevenDaysDate'", TextView.class);
    target.thirtyDaysAvgFastTextView = Utils.findRequiredViewAsType(source, R.id.thirty_days_avg_fasts, "field 'thirtyDaysAvgFastTextView'", TextView.class);
    target.thirtyDaysDateTextView = Utils.findRequiredViewAsType(source, R.id.thirty_days_date, "field 'thirtyDaysDateTextView'", TextView.class);
    target.mWeight = Utils.findRequiredViewAsType(source, R.id.weight, "field 'mWeight'", TextView.class);
    target.completionRateTextView = Utils.findRequiredViewAsType(source, R.id.textview_stat_completionrate, "field 'completionRateTextView'", TextView.class);
    target.completedFastsTextView = Utils.findRequiredViewAsType(source, R.id.textview_stat_completedfasts, "field 'completedFastsTextView'", TextView.class);
    target.uncompletedFastsTextView = Utils.findRequiredViewAsType(source, R.id.textview_stat_uncompletedfasts, "field 'uncompletedFastsTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    StatSummaryFragment target = this.target;
    // A second unbind throws instead of doing nothing, so each binding must be unbound exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference first means this binding no longer holds on to the fragment.
    this.target = null;

    // From here on the fragment sees null in each of these fields, which is why its event handlers
    // and queries must be stopped before unbinding.
    target.totalTimesFastsTextView = null;
    target.averageTextView = null;
    target.totalHoursFastsTextView = null;
    target.mLongestFasts = null;
    target.mLongestStreak = null;
    target.mCurrentStreak = null;
    target.mSevenDaysAvgFasts = null;
    target.mSevenDaysDate = null;
    target.thirtyDaysAvgFastTextView = null;
    target.thirtyDaysDateTextView = null;
    target.mWeight = null;
    target.completionRateTextView = null;
    target.completedFastsTextView = null;
    target.uncompletedFastsTextView = null;
  }
}
