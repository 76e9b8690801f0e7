/*
 * Wires FastingInfoActivity to its layout. The constructor looks up the two required views and the
 * cancel icon, assigns the fields on the target and attaches a debounced click listener that calls
 * onClickCancelIcon. unbind undoes all of this, and may run once.
 */
package com.pridedex.ifasting.ui.info;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pridedex.ifasting.R;
import com.pridedex.ifasting.ui.base.BaseActivity_ViewBinding;

public class FastingInfoActivity_ViewBinding extends BaseActivity_ViewBinding {
  private FastingInfoActivity target;

  private View view7f090123;

  public FastingInfoActivity_ViewBinding(FastingInfoActivity target) {
    // With no source view given, lookups search the whole window starting from its decor view.
    this(target, target.getWindow().getDecorView());
  }

  public FastingInfoActivity_ViewBinding(FastingInfoActivity target, View source) {
    super(target, source);

    this.target = target;

    // The lookup throws, naming the field, if the id is missing from the layout or the view has
    // another type.
    target.infoHolderLinearLayout = Utils.findRequiredViewAsType(source, R.id.linearlayout_info_holder, "field 'infoHolderLinearLayout'", LinearLayout.class);
    target.autophagyTextView = Utils.findRequiredViewAsType(source, R.id.textview_info_autophagy, "field 'autophagyTextView'", TextView.class);

    View view;
    view = Utils.findRequiredView(source, R.id.imageview_info_cancel, "method 'onClickCancelIcon'");
    view7f090123 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCancelIcon();
      }
    });
  }

  @Override
  public void unbind() {
    FastingInfoActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.infoHolderLinearLayout = null;
    target.autophagyTextView = null;

    // Detaching the listener drops its captured reference to the target activity.
    view7f090123.setOnClickListener(null);
    view7f090123 = null;

    super.unbind();
  }
}
