/*
 * Binds ResultActivity's widgets and click handlers to views in its layout, on top of what
 * BaseActivity_ViewBinding binds. The two-argument constructor lets the base class bind first,
 * then looks up each view by id and checks its type. For six views it also attaches a
 * DebouncingOnClickListener that calls a method on the activity, and it keeps those views in
 * fields. unbind undoes all of this: it nulls the activity's fields, removes the six listeners,
 * and then calls the base unbind; a second call throws.
 */
package com.pridedex.ifasting.ui.result;

import android.view.View;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.hookedonplay.decoviewlib.DecoView;
import com.pridedex.ifasting.R;
import com.pridedex.ifasting.ui.base.BaseActivity_ViewBinding;

public class ResultActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ResultActivity target;

  /**
   * This and the next five fields hold the views that got click listeners, so unbind can remove
   * them later.
   */
  private View view822;

  private View view566;

  private View view569;

  private View view65;

  private View view113;

  private View view227;

  @UiThread
  public ResultActivity_ViewBinding(ResultActivity target) {
    // Uses the window's decor view as the search root, so the activity's content must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResultActivity_ViewBinding(final ResultActivity target, View source) {
    // The base class binds its own fields on the same root before any lookup below.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.materialbutton_result_fastingmodificationbutton, "field 'fastingModificationMaterialButton' and method 'onClickFastingModificationButton'");
    // castView fails if the found view is not a MaterialButton.
    target.fastingModificationMaterialButton = Utils.castView(view, R.id.materialbutton_result_fastingmodificationbutton, "field 'fastingModificationMaterialButton'", MaterialButton.class);
    view822 = view;
    // The debouncing listener ignores a rapid repeat tap, so one double-tap does not run the
    // handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFastingModificationButton();
      }
    });
    target.mBreakLineText = Utils.findRequiredViewAsType(source, R.id.break_line_text, "field 'mBreakLineText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.start_time, "field 'mStartTime' and method 'onClickStartTime'");
    target.mStartTime = Utils.castView(view, R.id.start_time, "field 'mStartTime'", MaterialButton.class);
    view566 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickStartTime();
      }
    });
    target.mStartDate = Utils.findRequiredViewAsType(source, R.id.start_date, "field 'mStartDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.end_time, "field 'mEndTime' and method 'onClickEndTime'");
    target.mEndTime = Utils.castView(view, R.id.end_time, "field 'mEndTime'", MaterialButton.class);
    view569 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEndTime();
      }
    });
    target.mEndDate = Utils.findRequiredViewAsType(source, R.id.end_date, "field 'mEndDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.target_fasting, "field 'mTargetFasting' and method 'onClickTargetFasting'");
    target.mTargetFasting = Utils.castView(view, R.id.target_fasting, "field 'mTargetFasting'", MaterialButton.class);
    view65 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTargetFasting();
      }
    });
    target.mHorizontalScrollView = Utils.findRequiredViewAsType(source, R.id.horizontal_view, "field 'mHorizontalScrollView'", HorizontalScrollView.class);
    target.mHorizontalLinearLayout = Utils.findRequiredViewAsType(source, R.id.horizontal_view_linearlayout, "field 'mHorizontalLinearLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.floatingactionbutton_result_cancelmodification, "field 'cancelModificationFloatingActionButton' and method 'onClickCancelModificationButton'");
    target.cancelModificationFloatingActionButton = Utils.castView(view, R.id.floatingactionbutton_result_cancelmodification, "field 'cancelModificationFloatingActionButton'", FloatingActionButton.class);
    view113 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCancelModificationButton();
      }
    });
    target.mInputNotes = Utils.findRequiredViewAsType(source, R.id.input_notes, "field 'mInputNotes'", EditText.class);
    target.mDisplayNotes = Utils.findRequiredViewAsType(source, R.id.display_notes, "field 'mDisplayNotes'", TextView.class);
    target.mCardNotesLayout = Utils.findRequiredViewAsType(source, R.id.card_notes_layout, "field 'mCardNotesLayout'", CardView.class);
    target.mNotesBreakLineLayout = Utils.findRequiredViewAsType(source, R.id.notes_break_line_layout, "field 'mNotesBreakLineLayout'", RelativeLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.elapsedTimeTextView = Utils.findRequiredViewAsType(source, R.id.textview_result_elapsedtime, "field 'elapsedTimeTextView'", TextView.class);
    target.elapsedPercentTextView = Utils.findRequiredViewAsType(source, R.id.textview_result_elapsedpercent, "field 'elapsedPercentTextView'", TextView.class);
    target.decoView = Utils.findRequiredViewAsType(source, R.id.decoview, "field 'decoView'", DecoView.class);
    target.moodHolderLinearLayout = Utils.findRequiredViewAsType(source, R.id.linearlayout_result_moodholder, "field 'moodHolderLinearLayout'", LinearLayout.class);
    // The info icon is bound only for its click; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.imageview_content_info, "method 'onClickInfoIcon'");
    view227 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickInfoIcon();
      }
    });
  }

  /**
   * Unbinding also removes the click listeners, because each one captures the activity through the
   * final target.
   */
  @Override
  public void unbind() {
    ResultActivity target = this.target;
    // target is cleared before any other work, so a repeated unbind fails instead of clearing
    // everything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fastingModificationMaterialButton = null;
    target.mBreakLineText = null;
    target.mStartTime = null;
    target.mStartDate = null;
    target.mEndTime = null;
    target.mEndDate = null;
    target.mTargetFasting = null;
    target.mHorizontalScrollView = null;
    target.mHorizontalLinearLayout = null;
    target.cancelModificationFloatingActionButton = null;
    target.mInputNotes = null;
    target.mDisplayNotes = null;
    target.mCardNotesLayout = null;
    target.mNotesBreakLineLayout = null;
    target.mToolbar = null;
    target.elapsedTimeTextView = null;
    target.elapsedPercentTextView = null;
    target.decoView = null;
    target.moodHolderLinearLayout = null;

    // Removing the listeners stops the views from keeping the activity reachable after unbinding.
    view822.setOnClickListener(null);
    view822 = null;
    view566.setOnClickListener(null);
    view566 = null;
    view569.setOnClickListener(null);
    view569 = null;
    view65.setOnClickListener(null);
    view65 = null;
    view113.setOnClickListener(null);
    view113 = null;
    view227.setOnClickListener(null);
    view227 = null;

    // The base class unbinds last, after this class has released its own fields.
    super.unbind();
  }
}
