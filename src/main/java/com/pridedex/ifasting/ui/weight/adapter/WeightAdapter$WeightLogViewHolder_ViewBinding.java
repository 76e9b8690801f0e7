/*
 * Wires one weight row's views to its WeightAdapter.WeightLogViewHolder. The constructor looks up
 * the weight and date text views by id and routes clicks on the remove button and the details
 * layout to the holder's onClickRemove and onClickWeightDetails. The two clickable views are kept
 * in fields so unbind can detach their listeners and clear the holder's view fields.
 */
package com.pridedex.ifasting.ui.weight.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pridedex.ifasting.R;

public class WeightAdapter$WeightLogViewHolder_ViewBinding implements Unbinder {
    private WeightAdapter.WeightLogViewHolder target;

    private View removeView;
    private View weightDetailsView;

    @UiThread
    public WeightAdapter$WeightLogViewHolder_ViewBinding(WeightAdapter.WeightLogViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the row layout or is not a
        // TextView, and the quoted text names the field in that error.
        target.mWeight = Utils.findRequiredViewAsType(source, R.id.weight, "field 'mWeight'", TextView.class);
        target.mDate = Utils.findRequiredViewAsType(source, R.id.date, "field 'mDate'", TextView.class);

        View view;
        view = Utils.findRequiredView(source, R.id.remove, "method 'onClickRemove'");
        removeView = view;
        // DebouncingOnClickListener ignores further clicks until its reset has been posted on the
        // main thread, so rapid repeat taps do not each reach onClickRemove.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickRemove();
            }
        });
        view = Utils.findRequiredView(source, R.id.linearlayout_weight_details, "method 'onClickWeightDetails'");
        weightDetailsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickWeightDetails();
            }
        });
    }

    @Override
    public void unbind() {
        WeightAdapter.WeightLogViewHolder target = this.target;
        // A second unbind finds target already null and throws, so each binding can be unbound
        // only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mWeight = null;
        target.mDate = null;

        removeView.setOnClickListener(null);
        removeView = null;
        weightDetailsView.setOnClickListener(null);
        weightDetailsView = null;
    }
}
