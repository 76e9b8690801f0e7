/*
 * Hosts the in-app purchase screen: it shows a purchase fragment, owns a Google Play Billing
 * manager and turns billing callbacks into local premium state. onCreate builds the toolbar, adds
 * the fragment and then creates the billing manager, whose listener calls back into the fragment
 * once setup finishes. Purchase updates are first acknowledged, then checked for the remove-ads
 * product; a match stores the premium preference. After the check the fragment is refreshed and a
 * PurchaseEvent is posted on the default EventBus. The fragment reaches billing through
 * getBillingManager and isPremiumPurchased, and reports loading and error state back through the
 * interaction listener methods.
 */
package com.pridedex.ifasting.ui.purchase.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.pridedex.ifasting.R;
import com.pridedex.ifasting.data.prefs.PreferencesHelper;
import com.pridedex.ifasting.event.PurchaseEvent;
import com.pridedex.ifasting.ui.base.BaseActivity;
import com.pridedex.ifasting.ui.purchase.billing.BillingManager;
import com.pridedex.ifasting.ui.purchase.billing.BillingProvider;
import com.pridedex.ifasting.ui.purchase.billing.BillingUpdatesListener;
import com.pridedex.ifasting.ui.purchase.fragment.PurchaseFragment;

import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

public class PurchaseActivity extends BaseActivity implements
        BillingProvider, PurchaseFragment.OnFragmentInteractionListener {

    @Inject
    PreferencesHelper preferencesHelper;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.error_textview)
    TextView mErrorTextView;
    @BindView(R.id.loading)
    ProgressBar mLoadingBar;
    @BindView(R.id.fragment_container)
    View mFragmentContainer;

    private PurchaseFragment mPurchaseFragment;
    private BillingManager mBillingManager;
    /**
     * Premium flag that the fragment reads through isPremiumPurchased; verifyPurchase only ever
     * assigns true to it.
     */
    private boolean isPremium = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbar();
        // The fragment is created before the billing manager so that mPurchaseFragment is already
        // assigned when the setup callback calls prepareUI on it.
        addFragment();
        setupBillingManager();
    }

    private void setToolbar() {
        setSupportActionBar(mToolbar);
        ActionBar supportActionBar = getSupportActionBar();
        // Fails fast with a NullPointerException if no action bar is available; otherwise shows
        // the up arrow that onOptionsItemSelected handles.
        Objects.requireNonNull(supportActionBar)
                .setDisplayHomeAsUpEnabled(true);
    }

    private void setupBillingManager() {
        this.mBillingManager = new BillingManager(this, new BillingUpdatesListener() {

            @Override
            public void onBillingClientSetupFinished() {
                Timber.d("onBillingClientSetupFinished");
                // Passes the activity as the BillingProvider so the fragment can reach
                // getBillingManager and isPremiumPurchased.
                mPurchaseFragment.prepareUI(PurchaseActivity.this);
            }

            @Override
            public void onAcknowledgePurchaseResponse(BillingResult result) {
                Timber.d("onAcknowledgePurchaseResponse: %s", result.getResponseCode());
            }

            @Override
            public void onPurchasesUpdated(int resultCode, final List<Purchase> purchaseList) {
                Timber.d("onPurchasesUpdated: " + purchaseList + " - " + resultCode);
                // Acknowledgement requests go out before the local premium check; both steps
                // return at once on a null or empty list.
                acknowledgePurchase(purchaseList);
                verifyPurchase(purchaseList);
            }
        });
    }

    private void addFragment() {
        mPurchaseFragment = new PurchaseFragment();
        addFragment(R.id.fragment_container, mPurchaseFragment, PurchaseFragment.class.getSimpleName(), false);
    }

    private void acknowledgePurchase(List<Purchase> purchases) {
        if (purchases == null || purchases.isEmpty()) return;
        for (Purchase purchase : purchases) {
            //acknowledge non acknowledged purchase
            if (!purchase.isAcknowledged()) {
                // The token identifies the purchase to Play; only purchases not yet acknowledged
                // get a request, so a list that is delivered again does not send duplicates.
                AcknowledgePurchaseParams acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                        .setPurchaseToken(purchase.getPurchaseToken()).build();
                mBillingManager.acknowledgePurchase(acknowledgePurchaseParams);
            }
        }
    }

    private void verifyPurchase(List<Purchase> purchases) {
        if (purchases == null || purchases.isEmpty()) return;
        for (Purchase purchase : purchases) {
            Timber.d("verifyPurchase: %s", purchase.getPurchaseState());
            // Only a purchase in the PURCHASED state whose SKU equals the remove-ads product id
            // unlocks premium; pending purchases or other SKUs leave the flag and the stored
            // preference untouched.
            if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED
                    && "com.pridedex.ifasting_remove_ads".equals(purchase.getSku())) {
                isPremium = true;
                preferencesHelper.setPrefIsPremium(true);
            }
        }
        // Runs after the loop for every non-empty list, even when no purchase matched, so the
        // fragment and any EventBus subscribers re-read the premium state each time.
        mPurchaseFragment.refreshUI();
        EventBus.getDefault().post(new PurchaseEvent());
    }

    /**
     * Builds the explicit intent that callers use to open this screen.
     */
    public static Intent getIntent(Context context) {
        return new Intent(context, PurchaseActivity.class);
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_purchase;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The toolbar up arrow closes this screen instead of navigating to a parent activity.
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public BillingManager getBillingManager() {
        return mBillingManager;
    }

    @Override
    public boolean isPremiumPurchased() {
        return isPremium;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-queries owned purchases on each return to the screen, but only while the billing
        // manager's response code is OK; with BILLING_UNAVAILABLE, for example, the query is
        // skipped.
        if (mBillingManager != null && mBillingManager.getBillingClientResponseCode() == BillingClient.BillingResponseCode.OK) {
            mBillingManager.queryPurchases();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mBillingManager != null) {
            // Destroys the billing manager together with the activity.
            mBillingManager.destroy();
        }
    }

    @Override
    public void onPurchaseRemoveAds(SkuDetails skuDetails) {
        // Starts the purchase flow for the chosen product through the billing manager.
        mBillingManager.initiatePurchaseFlow(skuDetails);
    }

    @Override
    public void showLoadingBar(boolean isShow) {
        mLoadingBar.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showErrorMessage(boolean isShow) {
        // The error text and the fragment container are shown exclusively: when one is visible the
        // other is gone.
        mErrorTextView.setVisibility(isShow ? View.VISIBLE : View.GONE);
        mFragmentContainer.setVisibility(isShow ? View.GONE : View.VISIBLE);
        if (isShow) {
            // The message is picked from the billing manager's response code. OK means billing
            // works, so the error is put down to no products, and BILLING_UNAVAILABLE gets its own
            // text. Any other code, such as SERVICE_DISCONNECTED, falls to the default text.
            // Hiding leaves the last text in place.
            switch (mBillingManager.getBillingClientResponseCode()) {
                case BillingClient.BillingResponseCode.OK:
                    mErrorTextView.setText(getText(R.string.str_error_no_skus));
                    break;
                case BillingClient.BillingResponseCode.BILLING_UNAVAILABLE:
                    mErrorTextView.setText(getText(R.string.str_error_billing_unavailable));
                    break;
                default:
                    mErrorTextView.setText(getText(R.string.str_error_billing_default));
                    break;
            }
        }
    }
}
