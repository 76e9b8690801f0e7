/*
 * Shows the in-app products offered for purchase in a RecyclerView and hands a chosen product back
 * to the host activity. onAttach requires the host to implement OnFragmentInteractionListener, and
 * the fragment reports loading, error and purchase events to the host through it. onCreateView
 * binds the list, and onViewCreated turns the loading bar on. prepareUI stores the BillingProvider
 * and, if the list is already bound, starts the asynchronous SKU query; its callback either shows
 * the error or fills the adapter and hides the loading bar.
 */
package com.pridedex.ifasting.ui.purchase.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.pridedex.ifasting.R;
import com.pridedex.ifasting.ui.base.BaseFragment;
import com.pridedex.ifasting.ui.purchase.adapter.PurchaseAdapter;
import com.pridedex.ifasting.ui.purchase.billing.BillingConstants;
import com.pridedex.ifasting.ui.purchase.billing.BillingProvider;

import java.util.List;

import timber.log.Timber;

public class PurchaseFragment extends BaseFragment {

    /**
     * Set by ButterKnife in onCreateView and released in onDestroyView; prepareUI reads a null
     * value here as "view not created yet".
     */
    @BindView(R.id.recycler_view)
    RecyclerView mRecylerView;

    /**
     * Created only in the first successful query callback; stays null until then, which refreshUI
     * checks for.
     */
    private PurchaseAdapter purchaseAdapter;
    /**
     * Host activity, set in onAttach and cleared in onDetach; every listener call in this fragment
     * assumes the fragment is attached.
     */
    private OnFragmentInteractionListener mListener;
    /**
     * Set only by prepareUI; querySkuDetails and isPremiumPurchased need it to be non-null.
     */
    private BillingProvider billingProvider;
    private Unbinder unbinder;

    public PurchaseFragment() {
        // Required empty public constructor
    }

    public static PurchaseFragment newInstance() {
        PurchaseFragment fragment = new PurchaseFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_purchase, container, false);
        // Kept so onDestroyView can release the bound view references.
        unbinder = ButterKnife.bind(this, v);

        return v;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The loading bar stays on until the query callback turns it off on either the success or
        // the error path.
        mListener.showLoadingBar(true);
    }

    /**
     * Stores the billing provider and, once the view is bound, loads the product list.
     *
     * @param billingProvider provider of the billing manager
     */
    public void prepareUI(BillingProvider billingProvider) {
        this.billingProvider = billingProvider;

        // If the view is not bound yet, only the provider is stored and no query starts here.
        if (mRecylerView != null) {
            // Clears any error left from an earlier attempt before querying again.
            mListener.showErrorMessage(false);

            querySkuDetails();
        }
    }

    /**
     * Query Sku Details
     */
    private void querySkuDetails() {
        final SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params
                .setSkusList(BillingConstants.getSKUList(BillingClient.SkuType.INAPP))
                .setType(BillingClient.SkuType.INAPP);

        billingProvider.getBillingManager().querySkuDetailsAsync(params.build(), (billingResult, skuDetailsList) -> {
            Timber.d("onSkuDetailsResponse: " + billingResult.getResponseCode() + " - " + skuDetailsList);

            // A non-OK response and an OK response with zero products both end on the error path.
            if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK || skuDetailsList.isEmpty()) {
                mListener.showLoadingBar(false);
                mListener.showErrorMessage(true);
            } else {
                // The adapter and layout manager are installed once; later successful queries
                // reuse them and only replace the data.
                if (mRecylerView.getAdapter() == null) {
                    purchaseAdapter = new PurchaseAdapter(this);
                    mRecylerView.setAdapter(purchaseAdapter);

                    mRecylerView.setLayoutManager(new LinearLayoutManager(getContext()));
                }

                updateAdapter(skuDetailsList);
                mListener.showLoadingBar(false);
            }
        });
    }

    /**
     * add to List
     *
     * @param skuDetailsList
     */
    private void updateAdapter(final List<SkuDetails> skuDetailsList) {
        // Requires purchaseAdapter to be set, which the adapter check in the query callback
        // ensures before this call.
        purchaseAdapter.update(skuDetailsList);
    }

    /**
     * refresh UI
     */
    public void refreshUI() {
        // Before the first successful query there is no adapter, so the call does nothing.
        if (purchaseAdapter != null) {
            purchaseAdapter.notifyDataSetChanged();
        }
    }

    public boolean isPremiumPurchased() {
        // Needs prepareUI to have run first, because billingProvider is null until then.
        return billingProvider.isPremiumPurchased();
    }

    public void onPurchaseRemoveAds(SkuDetails skuDetails) {
        mListener.onPurchaseRemoveAds(skuDetails);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching to a host that does not implement the listener fails at once with a
        // RuntimeException.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Nulls the bound fields; calling unbind again would throw because the binding is already
        // cleared.
        unbinder.unbind();
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity.
     */
    public interface OnFragmentInteractionListener {
        void showLoadingBar(boolean isShow);

        void showErrorMessage(boolean isShow);

        void onPurchaseRemoveAds(SkuDetails skuDetails);
    }
}
