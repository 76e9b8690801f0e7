/*
 * Callbacks a screen implements to hear from the billing manager when setup finishes, when an
 * acknowledgement returns and when purchases change.
 */
package com.pridedex.ifasting.ui.purchase.billing;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import java.util.List;

/**
 * What a screen hears from BillingManager.
 */
public interface BillingUpdatesListener {
    void onBillingClientSetupFinished();

    void onAcknowledgePurchaseResponse(BillingResult result);

    void onPurchasesUpdated(int resultCode, List<Purchase> purchases);
}
