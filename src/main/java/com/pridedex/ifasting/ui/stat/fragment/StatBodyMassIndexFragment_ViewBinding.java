/*
 * Connects a StatBodyMassIndexFragment to its inflated view. The constructor finds the four bound
 * views by id, assigns them to the fragment, and wires clicks on the height row to
 * onClickEditHeightIcon. unbind reverses this by nulling those fields and removing the click
 * listener, and it can run only once per binding.
 */
package com.pridedex.ifasting.ui.stat.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pridedex.ifasting.R;

public class StatBodyMassIndexFragment_ViewBinding implements Unbinder {
  private StatBodyMassIndexFragment target;

  private View view7f090147;

  public StatBodyMassIndexFragment_ViewBinding(final StatBodyMassIndexFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception naming the field when the id is absent or has
    // the wrong type, so a layout mismatch shows up at bind time.
    target.bmiGuidelinesLinearLayout = Utils.findRequiredViewAsType(source, R.id.linearlayout_stat_bmiguidelines, "field 'bmiGuidelinesLinearLayout'", LinearLayout.class);
    target.heightTextView = Utils.findRequiredViewAsType(source, R.id.textview_stat_height, "field 'heightTextView'", TextView.class);
    target.bmiResultTextView = Utils.findRequiredViewAsType(source, R.id.textview_stat_bmiresult, "field 'bmiResultTextView'", TextView.class);
    target.bmiColorImageView = Utils.findRequiredViewAsType(source, R.id.imageview_stat_bmicolor, "field 'bmiColorImageView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.linearlayout_stat_height, "method 'onClickEditHeightIcon'");
    // Kept so that unbind can detach the listener and drop the view reference.
    view7f090147 = view;
    // DebouncingOnClickListener filters taps that arrive before the previous tap is handled, so a
    // quick double tap does not open two height dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEditHeightIcon();
      }
    });
  }

  @Override
  public void unbind() {
    StatBodyMassIndexFragment target = this.target;
    // A second unbind throws IllegalStateException; target is set to null right after this check,
    // which is what lets the check catch a repeat call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bmiGuidelinesLinearLayout = null;
    target.heightTextView = null;
    target.bmiResultTextView = null;
    target.bmiColorImageView = null;

    view7f090147.setOnClickListener(null);
    view7f090147 = null;
  }
}
