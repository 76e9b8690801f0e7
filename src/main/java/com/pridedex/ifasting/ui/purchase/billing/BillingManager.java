/*
 * Wraps a Play Billing client bound to one activity. The constructor starts the connection, and
 * once setup succeeds it tells the listener and then pushes the in-app purchases already held.
 * Later purchase updates are forwarded only when OK and are otherwise logged. The other calls
 * delegate straight to the client, and destroy ends the connection.
 */
package com.pridedex.ifasting.ui.purchase.billing;

import android.app.Activity;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.List;

import timber.log.Timber;

/**
 * Connects to Play Billing on creation, then reports the purchases held and every purchase update
 * to its listener.
 */
public class BillingManager implements PurchasesUpdatedListener {
    /**
     * Sentinel stored before setup finishes and after the service disconnects.
     */
    private static final int NOT_CONNECTED = -1;

    private final Activity activity;
    private final BillingUpdatesListener updatesListener;
    private final BillingClient billingClient;
    private int billingClientResponseCode = NOT_CONNECTED;

    public BillingManager(Activity activity, BillingUpdatesListener updatesListener) {
        this.activity = activity;
        this.updatesListener = updatesListener;
        // Registers this object as the purchases listener, so flows started by
        // initiatePurchaseFlow report back through onPurchasesUpdated.
        this.billingClient = BillingClient.newBuilder(activity).setListener(this).enablePendingPurchases().build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // Any code is stored, including failures, so callers can see why setup did not
                // succeed.
                billingClientResponseCode = billingResult.getResponseCode();
                if (billingClientResponseCode == BillingClient.BillingResponseCode.OK) {
                    updatesListener.onBillingClientSetupFinished();
                    // Runs only after an OK setup, after the listener has been told the client is
                    // ready.
                    queryPurchases();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                // Only the state is reset; no reconnection is attempted here.
                billingClientResponseCode = NOT_CONNECTED;
            }
        });
    }

    /** The setup's response code, or -1 before the connection is made. */
    public int getBillingClientResponseCode() {
        return billingClientResponseCode;
    }

    /** Reports the in-app purchases held to the listener. */
    public void queryPurchases() {
        // The result's code and purchase list are passed on unchanged, even when the code is not
        // OK.
        Purchase.PurchasesResult result = billingClient.queryPurchases(BillingClient.SkuType.INAPP);
        updatesListener.onPurchasesUpdated(result.getResponseCode(), result.getPurchasesList());
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener) {
        billingClient.querySkuDetailsAsync(params, listener);
    }

    public void initiatePurchaseFlow(SkuDetails skuDetails) {
        billingClient.launchBillingFlow(activity, BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build());
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params) {
        // The outcome goes to the listener's onAcknowledgePurchaseResponse.
        billingClient.acknowledgePurchase(params, updatesListener::onAcknowledgePurchaseResponse);
    }

    public void destroy() {
        billingClient.endConnection();
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        // Non-OK results, such as a cancelled purchase, are only logged and never reach the
        // listener.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            updatesListener.onPurchasesUpdated(billingResult.getResponseCode(), purchases);
        } else {
            Timber.w("Purchase update failed: %s", billingResult.getResponseCode());
        }
    }
}
