/*
 * Binds and releases the PurchaseActivity views with ButterKnife, on top of the bindings
 * BaseActivity_ViewBinding makes for the base class.
 */
package com.pridedex.ifasting.ui.purchase.activity;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.internal.Utils;

import com.pridedex.ifasting.R;
import com.pridedex.ifasting.ui.base.BaseActivity_ViewBinding;

public class PurchaseActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PurchaseActivity target;

  @UiThread
  public PurchaseActivity_ViewBinding(PurchaseActivity target) {
    // Uses the window's decor view as the search root, so all four ids must be found in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PurchaseActivity_ViewBinding(PurchaseActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws IllegalStateException naming the field if the id is missing or, for typed
    // lookups, if the view has another type.
    target.mErrorTextView = Utils.findRequiredViewAsType(source, R.id.error_textview, "field 'mErrorTextView'", TextView.class);
    target.mLoadingBar = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoadingBar'", ProgressBar.class);
    target.mFragmentContainer = Utils.findRequiredView(source, R.id.fragment_container, "field 'mFragmentContainer'");
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    PurchaseActivity target = this.target;
    // A second unbind fails here; the fields are cleared before super.unbind, so the base class
    // releases its own bindings last.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mErrorTextView = null;
    target.mLoadingBar = null;
    target.mFragmentContainer = null;
    target.mToolbar = null;

    super.unbind();
  }
}
