package com.android.billingclient.api;

/** Test code only: makes the billing stand-in report a purchase as held. */
public final class TestBilling {
    private TestBilling() {
    }

    public static Purchase hold(String sku, String token) {
        Purchase purchase = new Purchase(sku, token, Purchase.PurchaseState.PURCHASED);
        BillingClient.testPurchases.add(purchase);
        return purchase;
    }

    public static void clear() {
        BillingClient.testPurchases.clear();
    }
}
