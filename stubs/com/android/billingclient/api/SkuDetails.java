// Stand-in for Google Play Billing 3.x (a billing service, not rebuilt): it answers unpaid.
package com.android.billingclient.api;

/** No product is known here, so none is ever made. */
public class SkuDetails {
    private SkuDetails() {
    }
}
