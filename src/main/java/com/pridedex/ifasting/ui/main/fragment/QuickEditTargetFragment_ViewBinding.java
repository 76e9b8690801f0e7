/*
 * Connects QuickEditTargetFragment's four EditText fields and its update handler to views in the
 * inflated layout, and undoes that in unbind. Each lookup fails if the id is missing or the view
 * is of another type, and clicks on the update button go through a DebouncingOnClickListener. That
 * button is kept in view2131296931 so unbind can remove its listener and release it.
 */
package com.pridedex.ifasting.ui.main.fragment;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pridedex.ifasting.R;

public class QuickEditTargetFragment_ViewBinding implements Unbinder {
  private QuickEditTargetFragment target;

  private View view2131296931;

  public QuickEditTargetFragment_ViewBinding(final QuickEditTargetFragment target, View source) {
    this.target = target;

    View view;
    target.mFirstTargetInput = Utils.findRequiredViewAsType(source, R.id.first_target_input, "field 'mFirstTargetInput'", EditText.class);
    target.mSecondTargetInput = Utils.findRequiredViewAsType(source, R.id.second_target_input, "field 'mSecondTargetInput'", EditText.class);
    target.mThirdTargetInput = Utils.findRequiredViewAsType(source, R.id.third_target_input, "field 'mThirdTargetInput'", EditText.class);
    target.mFourthTargetInput = Utils.findRequiredViewAsType(source, R.id.fourth_target_input, "field 'mFourthTargetInput'", EditText.class);
    view = Utils.findRequiredView(source, R.id.update_quick_target_fasting, "method 'onClickUpdateQuickTargetFasting'");
    view2131296931 = view;
    // Debouncing drops a click that comes right after another, so a double tap runs the update
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickUpdateQuickTargetFasting();
      }
    });
  }

  @Override
  public void unbind() {
    QuickEditTargetFragment target = this.target;
    // target is nulled first, so calling unbind again throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFirstTargetInput = null;
    target.mSecondTargetInput = null;
    target.mThirdTargetInput = null;
    target.mFourthTargetInput = null;

    view2131296931.setOnClickListener(null);
    view2131296931 = null;
  }
}
