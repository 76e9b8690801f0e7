/*
 * Shows Realm Fasting records in a RecyclerView list. On each bind the adapter converts the record
 * at that position into a FastingViewModel stored on the holder. The holder then fills the date
 * range, result, target, notes icon and mood icon from that snapshot. Remove and detail clicks go
 * to the owning FastingFragment with the same view model, and the fragment's context is used for
 * time formatting and drawable lookup.
 */
package com.pridedex.ifasting.ui.fasting.adapter;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pridedex.ifasting.R;
import com.pridedex.ifasting.data.models.Fasting;
import com.pridedex.ifasting.data.models.viewmodel.FastingViewModel;
import com.pridedex.ifasting.ui.fasting.fragment.FastingFragment;
import com.pridedex.ifasting.utils.DateTimeUtils;
import com.pridedex.ifasting.utils.DrawableUtils;

import io.realm.OrderedRealmCollection;
import io.realm.RealmRecyclerViewAdapter;

import java.util.Calendar;
import java.util.Objects;

public class FastingAdapter extends RealmRecyclerViewAdapter<Fasting, FastingAdapter.FastingLogViewHolder> {

    private final FastingFragment mFragment;

    public FastingAdapter(FastingFragment fragment, OrderedRealmCollection<Fasting> data) {
        // The true flag turns on auto-update, so the adapter listens to changes in the Realm
        // collection and refreshes rows itself.
        super(data, true);
        mFragment = fragment;
    }

    @Override
    public FastingLogViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fasting_log_details, parent, false);
        return new FastingLogViewHolder(view);
    }

    @Override
    public void onBindViewHolder(FastingLogViewHolder holder, int position) {
        // requireNonNull throws if the adapter has no collection. The view model is stored on the
        // holder so click handlers pass the record from the most recent bind.
        holder.fastingViewModel = Fasting.toViewModel(Objects.requireNonNull(getData()).get(position));
        holder.setFastingStartAndEndDateTime();
        holder.setFastingResult();
        holder.setFastingTarget();
        holder.setNoteVisibility();
        holder.setMood();
    }

    class FastingLogViewHolder extends RecyclerView.ViewHolder {

        /**
         * Appended to the mood name to pick the small drawable: a mood value m is looked up as
         * m_24dp.
         */
        private static final String DRAWABLE_SIZE_PREFIX_24DP = "_24dp";

        FastingViewModel fastingViewModel;

        @BindView(R.id.textview_home_startandenddate)
        TextView startAndEndDateTextView;

        @BindView(R.id.textview_home_fastingresult)
        TextView fastingResultTextView;

        @BindView(R.id.textview_home_fastingtarget)
        TextView fastingTargetTextView;

        @BindView(R.id.notes)
        ImageView mNotes;

        @BindView(R.id.imageview_fasting_mood)
        ImageView moodImageView;

        FastingLogViewHolder(final View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @OnClick(R.id.remove)
        void onClickRemove() {
            mFragment.removeFasting(fastingViewModel);
        }

        @OnClick(R.id.fasting_log_details)
        void onClickFasting() {
            mFragment.onClickFastingLog(fastingViewModel);
        }

        /**
         * Builds "MMM d, time - MMM d, time", for example a start and end date each followed by a
         * time. The date and time both come from DateTimeUtils, and the time format uses the
         * fragment's context.
         */
        private void setFastingStartAndEndDateTime() {
            Calendar startCalendar = Calendar.getInstance();
            startCalendar.setTime(fastingViewModel.getStartDate());
            Calendar endCalendar = Calendar.getInstance();
            endCalendar.setTime(fastingViewModel.getEndDate());

            // requireContext throws if the fragment is detached, so binding assumes the fragment
            // is still attached.
            final String startAndEndDate = DateTimeUtils.formatDate("MMM d", startCalendar.getTimeInMillis())
                    + ", " + DateTimeUtils.formatHourMin(mFragment.requireContext(), startCalendar)
                    + " - " + DateTimeUtils.formatDate("MMM d", endCalendar.getTimeInMillis())
                    + ", " + DateTimeUtils.formatHourMin(mFragment.requireContext(), endCalendar);

            startAndEndDateTextView.setText(startAndEndDate);
        }

        private void setFastingResult() {
            // The int cast truncates the percent. For example, 87.9 percent and 16 hours becomes
            // "87% • 16 小时" (小时 is the hour unit).
            final StringBuilder stringBuilder = new StringBuilder()
                    .append((int) fastingViewModel.getPercent())
                    .append("%")
                    .append(" \u2022 ")
                    .append(fastingViewModel.getElapseHours())
                    .append(" ")
                    .append("小时");

            // Minutes are appended only when non-zero. For example, 30 minutes extends the text to
            // "87% • 16 小时, 30 分" (分 is the minute unit).
            if (fastingViewModel.getElapseMinutes() != 0)
                stringBuilder.append(", ")
                        .append(fastingViewModel.getElapseMinutes())
                        .append(" ")
                        .append("分");

            fastingResultTextView.setText(stringBuilder);
        }

        private void setFastingTarget() {
            int target = fastingViewModel.getTarget();

            // A target of 16 becomes "16 小时禁食", the target hours followed by a fixed unit label.
            String targetWithUnit = target + " " + "小时禁食";

            fastingTargetTextView.setText(targetWithUnit);
        }

        private void setNoteVisibility() {
            // isEmpty covers both null and "", so the notes icon shows only when some note text
            // exists.
            if (TextUtils.isEmpty(fastingViewModel.getNotes())) {
                mNotes.setVisibility(View.GONE);
            } else {
                mNotes.setVisibility(View.VISIBLE);
            }
        }

        private void setMood() {
            // With no mood the icon is hidden, not left showing a recycled row's drawable. With a
            // mood, the drawable is fetched by name as mood plus the 24dp suffix.
            if (TextUtils.isEmpty(fastingViewModel.getMood())) {
                moodImageView.setVisibility(View.GONE);
            } else {
                moodImageView.setVisibility(View.VISIBLE);
                final Drawable drawable = DrawableUtils.getDrawableByName(fastingViewModel.getMood() + DRAWABLE_SIZE_PREFIX_24DP, mFragment.requireContext());
                moodImageView.setImageDrawable(drawable);
            }
        }
    }
}
