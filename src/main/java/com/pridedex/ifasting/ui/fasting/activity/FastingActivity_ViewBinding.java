/*
 * Connects FastingActivity's fields and click handlers to its layout. The constructor looks up the
 * toolbar, stats button, progress bar and calendar button by id in the source view. It assigns the
 * fields and attaches debouncing listeners that call the activity's handlers. unbind undoes all of
 * this before delegating to the base binding. Every lookup is required, so a missing id fails at
 * bind time and not later at use.
 */
package com.pridedex.ifasting.ui.fasting.activity;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;
import com.pridedex.ifasting.R;
import com.pridedex.ifasting.ui.base.BaseActivity_ViewBinding;

public class FastingActivity_ViewBinding extends BaseActivity_ViewBinding {
  private FastingActivity target;

  /**
   * Kept only so unbind can detach the click listener; the activity also holds this view as
   * mStatsVariation.
   */
  private View statsVariationView;

  private View calendarButtonView;

  public FastingActivity_ViewBinding(FastingActivity target) {
    // With no explicit root, views are searched in the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public FastingActivity_ViewBinding(FastingActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    View view;
    // One view serves as both the mStatsVariation field and the click source for
    // onClickStatsVariationButton.
    view = Utils.findRequiredView(source, R.id.stats_variation, "field 'mStatsVariation' and method 'onClickStatsVariationButton'");
    target.mStatsVariation = Utils.castView(view, R.id.stats_variation, "field 'mStatsVariation'", MaterialButton.class);
    statsVariationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickStatsVariationButton(p0);
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressbar_fasting, "field 'progressBar'", ProgressBar.class);
    // The calendar button has no field on the activity; only its click is bound, and the view is
    // kept here for unbind.
    view = Utils.findRequiredView(source, R.id.floatingactionbutton_fasting_viewcalendar, "method 'onClickFloatingActionButtonViewCalendar'");
    calendarButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFloatingActionButtonViewCalendar();
      }
    });
  }

  @Override
  public void unbind() {
    FastingActivity target = this.target;
    // Clearing target first makes a second unbind detectable, and that call throws instead of
    // nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mStatsVariation = null;
    target.progressBar = null;

    // Listeners are removed so the views no longer keep the activity reachable after unbinding.
    statsVariationView.setOnClickListener(null);
    statsVariationView = null;
    calendarButtonView.setOnClickListener(null);
    calendarButtonView = null;

    super.unbind();
  }
}
