/*
 * Connects MainActivity to its layout. The constructor looks up every required view, stores the
 * typed ones in the activity's fields, and gives twelve views a debounced click listener that
 * forwards to a matching handler on the activity. Each of those twelve views is also kept in a
 * field of this class. unbind reverses the work: it clears the activity's fields, removes each
 * stored listener and finally lets BaseActivity_ViewBinding release what it bound. A missing or
 * mistyped view makes construction throw, so the layout and this class must change together.
 */
package com.pridedex.ifasting.ui.main;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;
import com.hookedonplay.decoviewlib.DecoView;
import com.pridedex.ifasting.R;
import com.pridedex.ifasting.ui.base.BaseActivity_ViewBinding;

public class MainActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Activity being bound. unbind sets it to null, which also marks the binding as released.
   */
  private MainActivity target;

  /**
   * Each of these view fields holds one view that received a click listener, so unbind can remove
   * exactly those listeners later.
   */
  private View view7f090172;

  private View view7f09022b;

  private View view7f090240;

  private View view7f0901d2;

  private View view7f0901d4;

  private View view7f0901d3;

  private View view7f090171;

  private View view7f09015a;

  private View view7f090120;

  private View view7f0900db;

  private View view7f0900dd;

  private View view7f0900dc;

  public MainActivity_ViewBinding(MainActivity target) {
    // Without an explicit source, views are searched from the window's decor view, which covers
    // the whole content.
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(MainActivity target, View source) {
    // Base bindings are set up first and released last in unbind.
    super(target, source);

    this.target = target;

    View view;
    // A view that is both a field and a click target is looked up once untyped, cast for the
    // field, then reused for the listener. The description names both uses, so an exception points
    // at either one.
    view = Utils.findRequiredView(source, R.id.materialbutton_main_fastingcontrolbutton, "field 'fastingControlMaterialButton' and method 'onClickFastingControlButton'");
    target.fastingControlMaterialButton = Utils.castView(view, R.id.materialbutton_main_fastingcontrolbutton, "field 'fastingControlMaterialButton'", MaterialButton.class);
    view7f090172 = view;
    // DebouncingOnClickListener ignores a click that arrives shortly after another handled one, so
    // rapid taps fire the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFastingControlButton();
      }
    });
    // Plain field binding: the view is found and cast in one call, with no listener.
    target.mBreakLineText = Utils.findRequiredViewAsType(source, R.id.break_line_text, "field 'mBreakLineText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.start_time, "field 'mStartTime' and method 'onClickStartTime'");
    target.mStartTime = Utils.castView(view, R.id.start_time, "field 'mStartTime'", MaterialButton.class);
    view7f09022b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickStartTime();
      }
    });
    target.mStartDate = Utils.findRequiredViewAsType(source, R.id.start_date, "field 'mStartDate'", TextView.class);
    // mEndTime is a MaterialButton like mStartTime, but it is bound only as a field, so tapping it
    // calls nothing from here.
    target.mEndTime = Utils.findRequiredViewAsType(source, R.id.end_time, "field 'mEndTime'", MaterialButton.class);
    target.mEndDate = Utils.findRequiredViewAsType(source, R.id.end_date, "field 'mEndDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.target_fasting, "field 'mTargetFasting' and method 'onClickTargetFasting'");
    target.mTargetFasting = Utils.castView(view, R.id.target_fasting, "field 'mTargetFasting'", MaterialButton.class);
    view7f090240 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTargetFasting();
      }
    });
    target.elapsedTimeTextView = Utils.findRequiredViewAsType(source, R.id.textview_main_elapsedtime, "field 'elapsedTimeTextView'", TextView.class);
    target.elapsedPercentTextView = Utils.findRequiredViewAsType(source, R.id.textview_main_elapsedpercent, "field 'elapsedPercentTextView'", TextView.class);
    target.remainingTimeTextView = Utils.findRequiredViewAsType(source, R.id.textview_main_remainingtime, "field 'remainingTimeTextView'", TextView.class);
    target.remainingPercentTextView = Utils.findRequiredViewAsType(source, R.id.textview_main_remainingpercent, "field 'remainingPercentTextView'", TextView.class);
    target.timeSinceLastFastTextView = Utils.findRequiredViewAsType(source, R.id.textview_main_timesincelastfast, "field 'timeSinceLastFastTextView'", TextView.class);
    target.timeSinceLastFastTitleTextView = Utils.findRequiredViewAsType(source, R.id.textview_main_timesincelastfasttitle, "field 'timeSinceLastFastTitleTextView'", TextView.class);
    target.fastProgressCounterLinearLayout = Utils.findRequiredViewAsType(source, R.id.linearlayout_main_fastsprogresscounter, "field 'fastProgressCounterLinearLayout'", LinearLayout.class);
    target.timeLastFastLinearLayout = Utils.findRequiredViewAsType(source, R.id.linearlayout_main_timelastfast, "field 'timeLastFastLinearLayout'", LinearLayout.class);
    // Frame container held in mAdsContainer for the activity to fill; it is bound as a field only.
    target.mAdsContainer = Utils.findRequiredViewAsType(source, R.id.ads_container, "field 'mAdsContainer'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.preset_time_one, "field 'mPresetTimeOne' and method 'onClickPresetTimeOne'");
    target.mPresetTimeOne = Utils.castView(view, R.id.preset_time_one, "field 'mPresetTimeOne'", MaterialButton.class);
    view7f0901d2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPresetTimeOne();
      }
    });
    view = Utils.findRequiredView(source, R.id.preset_time_two, "field 'mPresetTimeTwo' and method 'onClickPresetTimeTwo'");
    target.mPresetTimeTwo = Utils.castView(view, R.id.preset_time_two, "field 'mPresetTimeTwo'", MaterialButton.class);
    view7f0901d4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPresetTimeTwo();
      }
    });
    view = Utils.findRequiredView(source, R.id.preset_time_three, "field 'mPresetTimeThree' and method 'onClickPresetTimeThree'");
    target.mPresetTimeThree = Utils.castView(view, R.id.preset_time_three, "field 'mPresetTimeThree'", MaterialButton.class);
    view7f0901d3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPresetTimeThree();
      }
    });
    // DecoView from the decoviewlib library, bound as a field only.
    target.decoView = Utils.findRequiredViewAsType(source, R.id.decoview, "field 'decoView'", DecoView.class);
    view = Utils.findRequiredView(source, R.id.materialbutton_main_eatingperiod, "field 'eatingPeriodMaterialButton' and method 'onClickEatingPeriodButton'");
    target.eatingPeriodMaterialButton = Utils.castView(view, R.id.materialbutton_main_eatingperiod, "field 'eatingPeriodMaterialButton'", MaterialButton.class);
    view7f090171 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEatingPeriodButton();
      }
    });
    // Bound only for its click. The activity has no field for this view, so it is kept only in
    // view7f09015a, for unbind.
    view = Utils.findRequiredView(source, R.id.manual_create_fasting, "method 'onClickManuallyCreateFasting'");
    view7f09015a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickManuallyCreateFasting();
      }
    });
    // Info icon, bound only for its click; taps go to onClickInfoIcon.
    view = Utils.findRequiredView(source, R.id.imageview_content_info, "method 'onClickInfoIcon'");
    view7f090120 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickInfoIcon();
      }
    });
    // The three edit buttons are click-only bindings, each forwarding to its own handler.
    view = Utils.findRequiredView(source, R.id.fab_edit_preset_one, "method 'onClickFabEditPresetOne'");
    view7f0900db = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFabEditPresetOne();
      }
    });
    view = Utils.findRequiredView(source, R.id.fab_edit_preset_two, "method 'onClickFabEditPresetTwo'");
    view7f0900dd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFabEditPresetTwo();
      }
    });
    view = Utils.findRequiredView(source, R.id.fab_edit_preset_three, "method 'onClickFabEditPresetThree'");
    view7f0900dc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFabEditPresetThree();
      }
    });
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // Calling unbind twice throws, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding views after release. Activity code that
    // touches these fields afterwards will see null.
    target.fastingControlMaterialButton = null;
    target.mBreakLineText = null;
    target.mStartTime = null;
    target.mStartDate = null;
    target.mEndTime = null;
    target.mEndDate = null;
    target.mTargetFasting = null;
    target.elapsedTimeTextView = null;
    target.elapsedPercentTextView = null;
    target.remainingTimeTextView = null;
    target.remainingPercentTextView = null;
    target.timeSinceLastFastTextView = null;
    target.timeSinceLastFastTitleTextView = null;
    target.fastProgressCounterLinearLayout = null;
    target.timeLastFastLinearLayout = null;
    target.mAdsContainer = null;
    target.mPresetTimeOne = null;
    target.mPresetTimeTwo = null;
    target.mPresetTimeThree = null;
    target.decoView = null;
    target.eatingPeriodMaterialButton = null;

    // Each stored view loses its listener, which drops the listener's reference to the activity,
    // and then the stored view is forgotten.
    view7f090172.setOnClickListener(null);
    view7f090172 = null;
    view7f09022b.setOnClickListener(null);
    view7f09022b = null;
    view7f090240.setOnClickListener(null);
    view7f090240 = null;
    view7f0901d2.setOnClickListener(null);
    view7f0901d2 = null;
    view7f0901d4.setOnClickListener(null);
    view7f0901d4 = null;
    view7f0901d3.setOnClickListener(null);
    view7f0901d3 = null;
    view7f090171.setOnClickListener(null);
    view7f090171 = null;
    view7f09015a.setOnClickListener(null);
    view7f09015a = null;
    view7f090120.setOnClickListener(null);
    view7f090120 = null;
    view7f0900db.setOnClickListener(null);
    view7f0900db = null;
    view7f0900dd.setOnClickListener(null);
    view7f0900dd = null;
    view7f0900dc.setOnClickListener(null);
    view7f0900dc = null;

    // Base bindings are released last, the reverse of the constructor's order.
    super.unbind();
  }
}
