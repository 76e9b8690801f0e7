/*
 * Binds the buy button of one purchase row to its view holder and clears it again on unbind.
 */
package com.pridedex.ifasting.ui.purchase.adapter;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pridedex.ifasting.R;

public class PurchaseAdapter$PurchaseViewHolder_ViewBinding implements Unbinder {
  private PurchaseAdapter.PurchaseViewHolder target;

  @UiThread
  public PurchaseAdapter$PurchaseViewHolder_ViewBinding(PurchaseAdapter.PurchaseViewHolder target,
      View source) {
    this.target = target;

    // Throws if the row layout has no buy_button or if that view is not an AppCompatButton.
    target.mBuyButton = Utils.findRequiredViewAsType(source, R.id.buy_button, "field 'mBuyButton'", AppCompatButton.class);
  }

  @Override
  public void unbind() {
    PurchaseAdapter.PurchaseViewHolder target = this.target;
    // Unbinding twice throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBuyButton = null;
  }
}
