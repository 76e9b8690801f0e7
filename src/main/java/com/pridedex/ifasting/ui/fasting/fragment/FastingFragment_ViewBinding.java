/*
 * Connects FastingFragment to its inflated layout. The constructor, reached through
 * ButterKnife.bind, looks up each required view, stores it in the fragment's fields and attaches
 * click listeners that call the fragment's @OnClick handlers. The View fields of this class keep
 * the clickable views, so unbind can detach those listeners. It then nulls both the fragment's
 * view fields and its own references.
 */
package com.pridedex.ifasting.ui.fasting.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pridedex.ifasting.R;

public class FastingFragment_ViewBinding implements Unbinder {
    private FastingFragment target;

    private View view7f0900a9;
    private View view7f0901ca;
    private View view7f0901cc;
    private View view7f0901d5;
    private View view7f0901ae;

    public FastingFragment_ViewBinding(FastingFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView and castView throw if the id is missing from the layout or the view has
        // another type; the string only names the field and method in that error message.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.day_label, "field 'mDayLabel' and method 'onClickDayLabel'");
        target.mDayLabel = Utils.castView(view, R.id.day_label, "field 'mDayLabel'", TextView.class);
        view7f0900a9 = view;
        // DebouncingOnClickListener ignores further clicks until the main thread's next frame, so
        // a quick double tap runs the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickDayLabel();
            }
        });
        target.mPeriodicLayout = Utils.findRequiredViewAsType(source, R.id.periodic_layout, "field 'mPeriodicLayout'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.periodic_from, "field 'mPeriodicFrom' and method 'onClickPeriodicFrom'");
        target.mPeriodicFrom = Utils.castView(view, R.id.periodic_from, "field 'mPeriodicFrom'", TextView.class);
        view7f0901ca = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickPeriodicFrom();
            }
        });
        view = Utils.findRequiredView(source, R.id.periodic_to, "field 'mPeriodicTo' and method 'onClickPeriodicTo'");
        target.mPeriodicTo = Utils.castView(view, R.id.periodic_to, "field 'mPeriodicTo'", TextView.class);
        view7f0901cc = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickPeriodicTo();
            }
        });
        // previous and next have no field in the fragment, so only the listener and this class's
        // reference are kept.
        view = Utils.findRequiredView(source, R.id.previous, "method 'onClickPreviousIcon'");
        view7f0901d5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickPreviousIcon();
            }
        });
        view = Utils.findRequiredView(source, R.id.next, "method 'onClickNextIcon'");
        view7f0901ae = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickNextIcon();
            }
        });
    }

    @Override
    public void unbind() {
        FastingFragment target = this.target;
        // A second unbind throws; target is cleared first so that the check catches any later
        // call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mDayLabel = null;
        target.mPeriodicLayout = null;
        target.mPeriodicFrom = null;
        target.mPeriodicTo = null;

        // Clearing each listener drops the reference to the fragment that the view would otherwise
        // keep.
        view7f0900a9.setOnClickListener(null);
        view7f0900a9 = null;
        view7f0901ca.setOnClickListener(null);
        view7f0901ca = null;
        view7f0901cc.setOnClickListener(null);
        view7f0901cc = null;
        view7f0901d5.setOnClickListener(null);
        view7f0901d5 = null;
        view7f0901ae.setOnClickListener(null);
        view7f0901ae = null;
    }
}
