/*
 * Binds WeightFragment's layout to its fields and click handlers. The constructor finds the
 * recycler view, the day label, the periodic layout and both periodic labels by id and stores them
 * on the fragment. It also attaches debounced click listeners to the day label, both periodic
 * labels and the previous and next controls. The five clickable views are kept here so unbind can
 * remove their listeners. The fragment calls unbind from onDestroyView, after which this binding
 * holds no fragment or views.
 */
package com.pridedex.ifasting.ui.weight.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pridedex.ifasting.R;

public class WeightFragment_ViewBinding implements Unbinder {
    private WeightFragment target;

    private View dayLabelView;
    private View periodicFromView;
    private View periodicToView;
    private View previousView;
    private View nextView;

    @UiThread
    public WeightFragment_ViewBinding(WeightFragment target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);

        View view;
        // day_label is both a field and a click target, so it is looked up once, cast to TextView
        // for the field, and the same view gets the listener. If it is missing, the error message
        // names both uses.
        view = Utils.findRequiredView(source, R.id.day_label, "field 'mDayLabel' and method 'onClickDayLabel'");
        target.mDayLabel = Utils.castView(view, R.id.day_label, "field 'mDayLabel'", TextView.class);
        dayLabelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickDayLabel();
            }
        });
        // periodic_layout has no click handler, and setStatsVariation only toggles its visibility.
        target.mPeriodicLayout = Utils.findRequiredViewAsType(source, R.id.periodic_layout, "field 'mPeriodicLayout'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.periodic_from, "field 'mPeriodicFrom' and method 'onClickPeriodicFrom'");
        target.mPeriodicFrom = Utils.castView(view, R.id.periodic_from, "field 'mPeriodicFrom'", TextView.class);
        periodicFromView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickPeriodicFrom();
            }
        });
        view = Utils.findRequiredView(source, R.id.periodic_to, "field 'mPeriodicTo' and method 'onClickPeriodicTo'");
        target.mPeriodicTo = Utils.castView(view, R.id.periodic_to, "field 'mPeriodicTo'", TextView.class);
        periodicToView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickPeriodicTo();
            }
        });
        // previous and next are bound only for clicks and have no fragment field, so their view
        // type is never checked.
        view = Utils.findRequiredView(source, R.id.previous, "method 'onClickPreviousIcon'");
        previousView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickPreviousIcon();
            }
        });
        view = Utils.findRequiredView(source, R.id.next, "method 'onClickNextIcon'");
        nextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickNextIcon();
            }
        });
    }

    @Override
    public void unbind() {
        WeightFragment target = this.target;
        // A second unbind finds target already null and throws, so the fragment may unbind only
        // once per view.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the view fields drops the fragment's references to the destroyed view hierarchy,
        // so code that touches them after onDestroyView finds null.
        target.mRecyclerView = null;
        target.mDayLabel = null;
        target.mPeriodicLayout = null;
        target.mPeriodicFrom = null;
        target.mPeriodicTo = null;

        // The listeners are removed so the old views no longer hold callbacks into the fragment.
        dayLabelView.setOnClickListener(null);
        dayLabelView = null;
        periodicFromView.setOnClickListener(null);
        periodicFromView = null;
        periodicToView.setOnClickListener(null);
        periodicToView = null;
        previousView.setOnClickListener(null);
        previousView = null;
        nextView.setOnClickListener(null);
        nextView = null;
    }
}
