/*
 * Connects EatingPeriodFragment's bound fields and its save handler to views in the inflated
 * layout, and undoes that in unbind. The constructor looks up each view by id, failing if one is
 * missing or of another type, and routes save-button clicks through a DebouncingOnClickListener.
 * The save button is kept in view2131296624 so unbind can remove its listener later.
 */
package com.pridedex.ifasting.ui.main.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.pridedex.ifasting.R;

public class EatingPeriodFragment_ViewBinding implements Unbinder {
  private EatingPeriodFragment target;

  private View view2131296624;

  public EatingPeriodFragment_ViewBinding(final EatingPeriodFragment target, View source) {
    this.target = target;

    View view;
    target.presetHoursLinearLayout = Utils.findRequiredViewAsType(source, R.id.linearlayout_eatingperiod_presethours, "field 'presetHoursLinearLayout'", LinearLayout.class);
    target.hourPicker = Utils.findRequiredViewAsType(source, R.id.numberpicker_eatingperiod_hourpicker, "field 'hourPicker'", NumberPicker.class);
    target.reminderSwitchMaterial = Utils.findRequiredViewAsType(source, R.id.switchmaterial_eatingperiod_thirtyminreminder, "field 'reminderSwitchMaterial'", SwitchMaterial.class);
    view = Utils.findRequiredView(source, R.id.materialbutton_eatingperiod_save, "method 'onClickSaveButton'");
    view2131296624 = view;
    // Debouncing drops a click that arrives right after another, so a double tap calls
    // onClickSaveButton once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSaveButton();
      }
    });
  }

  @Override
  public void unbind() {
    EatingPeriodFragment target = this.target;
    // target is nulled first, so a second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.presetHoursLinearLayout = null;
    target.hourPicker = null;
    target.reminderSwitchMaterial = null;

    view2131296624.setOnClickListener(null);
    view2131296624 = null;
  }
}
