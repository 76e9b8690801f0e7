/*
 * Connects QuickSelectTargetFragment's view fields and click methods to views in its inflated
 * layout, and undoes all of it in unbind. The constructor looks up each required id, casts the
 * view where a typed field needs it, and attaches a DebouncingOnClickListener that forwards the
 * click to the matching fragment method. Each clicked view is also kept in a field of its own so
 * that unbind can detach its listener later. unbind can succeed only once, because it nulls target
 * before clearing anything else.
 */
package com.pridedex.ifasting.ui.main.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.pridedex.ifasting.R;

public class QuickSelectTargetFragment_ViewBinding implements Unbinder {
  private QuickSelectTargetFragment target;

  /**
   * These view references exist only so that unbind can remove their click listeners.
   */
  private View viewEditQuickTarget;

  private View viewFabFirstTarget;

  private View viewFabSecondTarget;

  private View viewFabThirdTarget;

  private View viewFabFourthTarget;

  public QuickSelectTargetFragment_ViewBinding(final QuickSelectTargetFragment target,
      View source) {
    this.target = target;

    View view;
    // A missing id, or a view of another type, makes this throw; the quoted text names the field
    // in that error.
    target.mFirstTargetVal = Utils.findRequiredViewAsType(source, R.id.first_target_val, "field 'mFirstTargetVal'", TextView.class);
    target.mSecondTargetVal = Utils.findRequiredViewAsType(source, R.id.second_target_val, "field 'mSecondTargetVal'", TextView.class);
    target.mThirdTargetVal = Utils.findRequiredViewAsType(source, R.id.third_target_val, "field 'mThirdTargetVal'", TextView.class);
    target.mFourthTargetVal = Utils.findRequiredViewAsType(source, R.id.fourth_target_val, "field 'mFourthTargetVal'", TextView.class);
    // The edit button backs both a field and a click method, so it is found once, cast for the
    // field, and reused for the listener.
    view = Utils.findRequiredView(source, R.id.edit_quick_target_fasting, "field 'mFabEdit' and method 'onClickEditQuickTargetFasting'");
    target.mFabEdit = Utils.castView(view, R.id.edit_quick_target_fasting, "field 'mFabEdit'", FloatingActionButton.class);
    viewEditQuickTarget = view;
    // The debouncing listener ignores a click that arrives while an earlier accepted click is
    // still pending, so a quick double tap calls the fragment method only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEditQuickTargetFasting();
      }
    });
    // The four target buttons have click methods but no fields, so they are found without a cast.
    view = Utils.findRequiredView(source, R.id.fab_first_target, "method 'onClickFabFirstTarget'");
    viewFabFirstTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFabFirstTarget();
      }
    });
    view = Utils.findRequiredView(source, R.id.fab_second_target, "method 'onClickFabSecondTarget'");
    viewFabSecondTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFabSecondTarget();
      }
    });
    view = Utils.findRequiredView(source, R.id.fab_third_target, "method 'onClickFabThirdTarget'");
    viewFabThirdTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFabThirdTarget();
      }
    });
    view = Utils.findRequiredView(source, R.id.fab_fourth_target, "method 'onClickFabFourthTarget'");
    viewFabFourthTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFabFourthTarget();
      }
    });
  }

  @Override
  public void unbind() {
    QuickSelectTargetFragment target = this.target;
    // A second unbind call throws here instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the fragment's view fields so that the fragment stops holding views from a destroyed
    // layout.
    target.mFirstTargetVal = null;
    target.mSecondTargetVal = null;
    target.mThirdTargetVal = null;
    target.mFourthTargetVal = null;
    target.mFabEdit = null;

    // Removing the listeners breaks the links from the views back to the fragment, so a later
    // click cannot reach it through this binding.
    viewEditQuickTarget.setOnClickListener(null);
    viewEditQuickTarget = null;
    viewFabFirstTarget.setOnClickListener(null);
    viewFabFirstTarget = null;
    viewFabSecondTarget.setOnClickListener(null);
    viewFabSecondTarget = null;
    viewFabThirdTarget.setOnClickListener(null);
    viewFabThirdTarget = null;
    viewFabFourthTarget.setOnClickListener(null);
    viewFabFourthTarget = null;
  }
}
