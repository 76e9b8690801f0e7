/*
 * Holds the product ids sold through Play Billing and picks the list for a given SKU type.
 */
package com.pridedex.ifasting.ui.purchase.billing;

import com.android.billingclient.api.BillingClient;

import java.util.Collections;
import java.util.List;

public final class BillingConstants {
    private static final String SKU_REMOVE_ADS = "com.pridedex.ifasting_remove_ads";

    private BillingConstants() {
    }

    /** The products of a type: the in-app one removes the ads. */
    public static List<String> getSKUList(String billingSkuType) {
        // Any type other than INAPP, including null, gives an empty list.
        return BillingClient.SkuType.INAPP.equals(billingSkuType)
                ? Collections.singletonList(SKU_REMOVE_ADS) : Collections.emptyList();
    }
}
