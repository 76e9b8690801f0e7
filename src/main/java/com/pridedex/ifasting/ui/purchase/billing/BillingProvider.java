package com.pridedex.ifasting.ui.purchase.billing;

/**
 * Gives a fragment its host's billing.
 */
public interface BillingProvider {
    BillingManager getBillingManager();

    boolean isPremiumPurchased();
}
