/*
 * Lists purchasable products in a RecyclerView, one row per SkuDetails, each with a single buy
 * button. The owning PurchaseFragment supplies both the premium state that picks each button's
 * label and the click handler that starts a purchase.
 */
package com.pridedex.ifasting.ui.purchase.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.billingclient.api.SkuDetails;
import com.pridedex.ifasting.R;
import com.pridedex.ifasting.ui.purchase.fragment.PurchaseFragment;

import java.util.ArrayList;
import java.util.List;

public class PurchaseAdapter extends RecyclerView.Adapter<PurchaseAdapter.PurchaseViewHolder> {

    private PurchaseFragment purchaseFragment;
    private List<SkuDetails> skuDetails;

    public PurchaseAdapter(PurchaseFragment purchaseFragment) {
        this.purchaseFragment = purchaseFragment;
    }

    /**
     * Copies the given list, so later changes to the caller's list do not reach the adapter until
     * update is called again; every row is then redrawn.
     */
    public void update(List<SkuDetails> skuDetailsList) {
        this.skuDetails = new ArrayList<>(skuDetailsList);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public PurchaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = inflater.inflate(R.layout.sku_details_layout, parent, false);
        return new PurchaseViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull PurchaseViewHolder holder, int position) {
        // Owning premium shows the "own" label on every row, and otherwise the "buy" label; the
        // click listener is attached either way.
        if (purchaseFragment.isPremiumPurchased()) {
            holder.mBuyButton.setText(purchaseFragment.getString(R.string.str_own));
        } else {
            holder.mBuyButton.setText(purchaseFragment.getString(R.string.str_buy));
        }

        holder.mBuyButton.setOnClickListener(view ->
                purchaseFragment.onPurchaseRemoveAds(skuDetails.get(holder.getAdapterPosition())));
    }

    @Override
    public int getItemCount() {
        // Counts the list from the most recent update call.
        return skuDetails.size();
    }

    class PurchaseViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.buy_button)
        AppCompatButton mBuyButton;

        PurchaseViewHolder(@NonNull View itemView) {
            super(itemView);
            // Binds mBuyButton from the inflated row layout.
            ButterKnife.bind(this, itemView);
        }
    }
}
