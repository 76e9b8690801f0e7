/*
 * Feeds Realm Weight records to a RecyclerView as rows of weight and date text. WeightFragment
 * builds the adapter with a listener and a RealmResults query. Each bind converts the record at
 * that position into a WeightViewModel, stores it on the holder and formats it with the unit the
 * fragment reports at that moment. Taps on a row's remove button or details area pass that stored
 * view model back through Listener, so the fragment decides what removing or opening a weight
 * does.
 */
package com.pridedex.ifasting.ui.weight.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pridedex.ifasting.R;
import com.pridedex.ifasting.data.enums.WeightUnit;
import com.pridedex.ifasting.data.models.Weight;
import com.pridedex.ifasting.data.models.viewmodel.WeightViewModel;
import com.pridedex.ifasting.ui.weight.fragment.WeightFragment;
import com.pridedex.ifasting.utils.DateTimeUtils;
import com.pridedex.ifasting.utils.NumberUtils;
import com.pridedex.ifasting.utils.WeightUtils;

import io.realm.OrderedRealmCollection;
import io.realm.RealmRecyclerViewAdapter;

import java.util.Calendar;

public class WeightAdapter extends RealmRecyclerViewAdapter<Weight, WeightAdapter.WeightLogViewHolder> {

    private static final String TAG = WeightAdapter.class.getSimpleName();

    /**
     * Read on every bind for the display unit, so a unit change appears once the fragment
     * refreshes the data.
     */
    private WeightFragment weightFragment;
    private Listener listener;

    public WeightAdapter(WeightFragment weightFragment, Listener listener,
                         @Nullable OrderedRealmCollection<Weight> data) {
        // The true flag turns on auto-updates, so RealmRecyclerViewAdapter refreshes rows itself
        // when the Realm results change.
        super(data, true);
        this.weightFragment = weightFragment;
        this.listener = listener;
    }

    @NonNull
    @Override
    public WeightLogViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself, but the parent is still
        // passed so the row's layout params resolve against it.
        View listItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.weight_log_details, parent, false);
        return new WeightLogViewHolder(listItem);
    }

    @Override
    public void onBindViewHolder(@NonNull WeightLogViewHolder holder, int position) {
        // The record is converted at bind time, and later clicks use this holder field rather than
        // reading the Realm list again.
        holder.weightViewModel = Weight.toViewModel(getData().get(position));
        holder.setWeightDetails();
    }

    public interface Listener {
        void onRemoveWeight(WeightViewModel weightViewModel);
        void onViewWeightDetails(WeightViewModel weightViewModel);
    }

    class WeightLogViewHolder extends RecyclerView.ViewHolder {

        /**
         * Set by onBindViewHolder before the row is shown, this is the value both click handlers
         * pass to Listener.
         */
        WeightViewModel weightViewModel;

        @BindView(R.id.weight)
        TextView mWeight;

        @BindView(R.id.date)
        TextView mDate;

        WeightLogViewHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind fills mWeight and mDate and attaches the two click handlers below.
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.remove)
        void onClickRemove() {
            WeightAdapter.this.listener.onRemoveWeight(weightViewModel);
        }

        @OnClick(R.id.linearlayout_weight_details)
        void onClickWeightDetails() {
            WeightAdapter.this.listener.onViewWeightDetails(weightViewModel);
        }

        private void setWeightDetails() {
            // The unit is requested on each bind rather than cached, so rebinding after a unit
            // change reformats the row in the new unit.
            WeightUnit weightUnit = weightFragment.getWeightUnit();

            // The view model's timestamp goes through a Calendar to get the millisecond value that
            // DateTimeUtils.formatDate takes.
            Calendar weightLoggedTime = Calendar.getInstance();
            weightLoggedTime.setTime(weightViewModel.getTimestamp());

            // The weight is expressed in the chosen unit, rounded to one decimal by
            // NumberUtils.round, passed through removeTrailingZeros and suffixed with the unit's
            // toString text.
            float weightVal = WeightUtils.getWeight(weightViewModel, weightUnit);
            weightVal = NumberUtils.round(weightVal, 1);
            String weightText = NumberUtils.removeTrailingZeros(weightVal) + weightUnit.toString();
            String dateText = DateTimeUtils.formatDate("MMM d yyyy", weightLoggedTime.getTimeInMillis());

            mDate.setText(dateText);
            mWeight.setText(weightText);
        }

    }
}
