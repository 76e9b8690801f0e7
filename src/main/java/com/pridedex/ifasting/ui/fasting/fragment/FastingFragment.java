/*
 * Shows the stored Fasting records for a time window the user picks, in one of the four
 * StatsVariation modes. Realm is opened when the view is inflated and closed when it is destroyed.
 * getRecordSet turns the current mode, together with mainCalendar or the periodicFrom/periodicTo
 * pair, into a sorted RealmResults that FastingAdapter displays. Picker dialogs, the previous/next
 * arrows and setStatsVariation change that shared calendar state, then relabel the header and
 * requery through updateFragmentData. Item taps and removals go up to the hosting activity through
 * OnFragmentInteractionListener.
 */
package com.pridedex.ifasting.ui.fasting.fragment;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.pridedex.ifasting.R;
import com.pridedex.ifasting.data.enums.StatsVariation;
import com.pridedex.ifasting.data.models.Fasting;
import com.pridedex.ifasting.data.models.FastingFields;
import com.pridedex.ifasting.data.models.viewmodel.FastingViewModel;
import com.pridedex.ifasting.ui.base.BaseFragment;
import com.pridedex.ifasting.ui.config.DividerItemDecoration;
import com.pridedex.ifasting.ui.fasting.adapter.FastingAdapter;
import com.pridedex.ifasting.utils.DateTimeUtils;
import com.whiteelephant.monthpicker.MonthPickerDialog;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.Calendar;
import java.util.Date;

import org.joda.time.DateTimeConstants;
import org.joda.time.LocalDate;

public class FastingFragment extends BaseFragment {
    /**
     * Host activity, set in onAttach and cleared in onDetach; removeFasting and onClickFastingLog
     * dereference it, so they only work while the fragment is attached.
     */
    private OnFragmentInteractionListener mListener;
    /**
     * These view fields are filled by ButterKnife.bind in onCreateView and set back to null by
     * unbinder.unbind in onDestroyView.
     */
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @BindView(R.id.day_label)
    TextView mDayLabel;
    @BindView(R.id.periodic_layout)
    LinearLayout mPeriodicLayout;
    @BindView(R.id.periodic_from)
    TextView mPeriodicFrom;
    @BindView(R.id.periodic_to)
    TextView mPeriodicTo;

    private FastingAdapter mAdapter;
    /**
     * Anchor for the weekly, monthly and yearly modes. Previous/next replace this object instead
     * of changing it, so a caller still holding an earlier getCalendar result sees a stale value.
     */
    private Calendar mainCalendar = Calendar.getInstance();
    /**
     * Day range for PERIODICALLY mode. Previous/next move both ends together, and each end also
     * has its own date picker.
     */
    private Calendar periodicFrom = Calendar.getInstance();
    private Calendar periodicTo = Calendar.getInstance();
    private StatsVariation statsVariation = StatsVariation.YEARLY;
    private Unbinder unbinder;
    /**
     * Opened per view in onCreateView and closed in onDestroyView; every query, and the results
     * held by mAdapter, need it open.
     */
    private Realm realm;

    /**
     * The argument bundle is empty, and nothing in this class reads it.
     */
    public static FastingFragment newInstance() {
        FastingFragment fragment = new FastingFragment();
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
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_fasting, container, false);
        // Kept so that onDestroyView can release the bound views and their click listeners.
        unbinder = ButterKnife.bind(this, view);
        realm = Realm.getDefaultInstance();

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // All three calendars are reset to the current moment each time the view is created, so a
        // selection made before the view was destroyed does not carry over.
        mainCalendar.setTimeInMillis(System.currentTimeMillis());
        periodicFrom.setTimeInMillis(System.currentTimeMillis());
        periodicTo.setTimeInMillis(System.currentTimeMillis());
        // default last 7 days
        periodicFrom.add(Calendar.DAY_OF_MONTH, -7);

        // mAdapter is first assigned here; updateFragmentData would fail on a null adapter before
        // this point.
        setupRecyclerView();
        setDayLabel();

        mRecyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), null, false, true));
    }

    private void setupRecyclerView() {
        mAdapter = new FastingAdapter(this, getRecordSet());
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(requireActivity().getApplicationContext()));
        mRecyclerView.setHasFixedSize(true);
    }

    /**
     * Chooses the query by statsVariation. WEEKLY and PERIODICALLY build explicit date bounds,
     * while MONTHLY and YEARLY match the stored month and year fields.
     */
    private RealmResults<Fasting> getRecordSet() {
        switch (statsVariation) {
            case WEEKLY: {
                // Monday of the week that contains mainCalendar, and the day before the following
                // week's Monday, which is that same week's Sunday. For a Wednesday this gives two
                // days back and four days ahead.
                LocalDate startOfWeek = new LocalDate(mainCalendar).withDayOfWeek(DateTimeConstants.MONDAY);
                LocalDate endOfWeek = new LocalDate(mainCalendar).plusWeeks(1).withDayOfWeek(DateTimeConstants.MONDAY).minusDays(1);
                Calendar useStartCalendar = DateTimeUtils.setStartTime(startOfWeek.toDate());
                Calendar useEndCalendar = DateTimeUtils.setEndTime(endOfWeek.toDate());

                return getFastingByDateInterval(useStartCalendar.getTime(), useEndCalendar.getTime());
            }
            case MONTHLY:
                return getFastingByMonth(mainCalendar);
            case PERIODICALLY: {
                // Uses only the periodic pair; mainCalendar is ignored in this mode.
                Calendar useStartCalendar = DateTimeUtils.setStartTime(periodicFrom.getTime());
                Calendar useEndCalendar = DateTimeUtils.setEndTime(periodicTo.getTime());
                return getFastingByDateInterval(useStartCalendar.getTime(),
                    useEndCalendar.getTime());
            }
            case YEARLY:
                return getFastingByYear(mainCalendar);
        }

        return null;
    }

    /**
     * Realm's between includes both bounds, and only START_DATE is tested, so a fast that starts
     * inside the window but ends after it is still listed. Entries with equal start dates are
     * ordered by the latest END_DATE first.
     */
    private RealmResults<Fasting> getFastingByDateInterval(Date from, Date to) {
        return realm.where(Fasting.class)
            .between(FastingFields.START_DATE, from, to)
            .findAll()
            .sort(FastingFields.START_DATE, Sort.DESCENDING, FastingFields.END_DATE, Sort.DESCENDING);
    }

    /**
     * Calendar.MONTH is zero-based, so a record matches only if its stored MONTH field uses the
     * same numbering.
     */
    private RealmResults<Fasting> getFastingByMonth(Calendar cal) {
        return realm.where(Fasting.class)
            .equalTo(FastingFields.MONTH, cal.get(Calendar.MONTH))
            .equalTo(FastingFields.YEAR, cal.get(Calendar.YEAR))
            .findAll()
            .sort(FastingFields.START_DATE, Sort.DESCENDING, FastingFields.END_DATE, Sort.DESCENDING);
    }

    private RealmResults<Fasting> getFastingByYear(Calendar cal) {
        return realm.where(Fasting.class)
            .equalTo(FastingFields.YEAR, cal.get(Calendar.YEAR))
            .findAll()
            .sort(FastingFields.START_DATE, Sort.DESCENDING, FastingFields.END_DATE, Sort.DESCENDING);
    }

    /**
     * Swaps in a freshly queried result set for the current mode. This needs mAdapter set and
     * realm open, so it only works between onViewCreated and onDestroyView.
     */
    public void updateFragmentData() {
        mAdapter.updateData(getRecordSet());
    }

    /**
     * Passes the entry to the host activity; it needs the fragment attached, because mListener is
     * null otherwise.
     */
    public void removeFasting(FastingViewModel vm) {
        mListener.onRemoveFasting(vm);
    }

    public void onClickFastingLog(FastingViewModel vm) {
        mListener.onClickFasting(vm);
    }

    /**
     * The text comes from getDateLabel for mainCalendar in the current mode; the label is only
     * visible outside PERIODICALLY.
     */
    public void setDayLabel() {
        String strDayLabel = getDateLabel(mainCalendar, statsVariation);
        mDayLabel.setText(strDayLabel);
    }

    /**
     * Does nothing outside PERIODICALLY mode, which lets previous/next call it without checking.
     * The text is the short month name, a space and the day. ", " and the year are appended only
     * when the start falls in a year other than the current one.
     */
    private void setPeriodicFromText() {
        if (statsVariation.equals(StatsVariation.PERIODICALLY)) {
            Calendar now = Calendar.getInstance();
            now.setTimeInMillis(System.currentTimeMillis());

            StringBuilder formattedDate = new StringBuilder();
            formattedDate.append(DateTimeUtils.formatDate("MMM", periodicFrom.getTimeInMillis()))
                .append(" ").append(periodicFrom.get(Calendar.DAY_OF_MONTH));

            if (periodicFrom.get(Calendar.YEAR) != now.get(Calendar.YEAR)) {
                formattedDate.append(", ").append(periodicFrom.get(Calendar.YEAR));
            }

            mPeriodicFrom.setText(formattedDate);
        }
    }

    /**
     * Same format as setPeriodicFromText, applied to the end of the range.
     */
    private void setPeriodicToText() {
        if (statsVariation.equals(StatsVariation.PERIODICALLY)) {
            Calendar now = Calendar.getInstance();
            now.setTimeInMillis(System.currentTimeMillis());

            StringBuilder formattedDate = new StringBuilder();
            formattedDate.append(DateTimeUtils.formatDate("MMM", periodicTo.getTimeInMillis()))
                .append(" ").append(periodicTo.get(Calendar.DAY_OF_MONTH));

            if (periodicTo.get(Calendar.YEAR) != now.get(Calendar.YEAR)) {
                formattedDate.append(", ").append(periodicTo.get(Calendar.YEAR));
            }

            mPeriodicTo.setText(formattedDate);
        }
    }

    /**
     * Only switches which header is shown and refreshes the periodic labels. It neither requeries
     * nor calls setDayLabel, so the list and day label keep the previous mode's content until
     * updateFragmentData and setDayLabel run.
     */
    public void setStatsVariation(StatsVariation variation) {
        this.statsVariation = variation;
        if (variation.equals(StatsVariation.PERIODICALLY)) {
            mPeriodicLayout.setVisibility(View.VISIBLE);
            mDayLabel.setVisibility(View.GONE);

            setPeriodicFromText();
            setPeriodicToText();
        } else {
            mPeriodicLayout.setVisibility(View.GONE);
            mDayLabel.setVisibility(View.VISIBLE);
        }
    }

    private void showDatePicker() {
        // DatePickerDialog reports a zero-based month, the same numbering as Calendar.MONTH, so
        // the value is stored as received.
        DatePickerDialog.OnDateSetListener listener = (datePicker, year, month, day) -> {
            mainCalendar.set(Calendar.YEAR, year);
            mainCalendar.set(Calendar.MONTH, month);
            mainCalendar.set(Calendar.DAY_OF_MONTH, day);
            setDayLabel();
            updateFragmentData();
        };

        DatePickerDialog dp = new DatePickerDialog(requireContext(),
            listener,
            mainCalendar.get(Calendar.YEAR),
            mainCalendar.get(Calendar.MONTH),
            mainCalendar.get(Calendar.DAY_OF_MONTH));
        dp.show();
    }

    private void showMonthPicker() {
        MonthPickerDialog.OnDateSetListener listener = (month, year) -> {
            // The first of the month, so a shorter month is not rolled into the next.
            mainCalendar.set(Calendar.DAY_OF_MONTH, 1);
            mainCalendar.set(Calendar.MONTH, month);
            mainCalendar.set(Calendar.YEAR, year);
            setDayLabel();
            updateFragmentData();
        };

        // Opens on the current month and year, and limits the years offered to the given bounds.
        new MonthPickerDialog.Builder(getContext(),
            listener,
            mainCalendar.get(Calendar.YEAR),
            mainCalendar.get(Calendar.MONTH))
            .setActivatedMonth(mainCalendar.get(Calendar.MONTH))
            .setMinYear(1990)
            .setActivatedYear(mainCalendar.get(Calendar.YEAR))
            .setMaxYear(2090)
            .build()
            .show();
    }

    private void showYearPicker() {
        // YEARLY queries only read the year, but the month from the callback is still written back
        // into mainCalendar.
        MonthPickerDialog.OnDateSetListener listener = (month, year) -> {
            mainCalendar.set(Calendar.MONTH, month);
            mainCalendar.set(Calendar.YEAR, year);
            setDayLabel();
            updateFragmentData();
        };

        new MonthPickerDialog.Builder(getContext(),
            listener,
            mainCalendar.get(Calendar.YEAR),
            mainCalendar.get(Calendar.MONTH))
            .showYearOnly()
            .build()
            .show();
    }

    public Calendar getCalendar() {
        return mainCalendar;
    }

    /**
     * There is no PERIODICALLY case: in that mode the day label is hidden, and periodic_from and
     * periodic_to take the clicks instead.
     */
    @OnClick(R.id.day_label)
    void onClickDayLabel() {
        switch (statsVariation) {
            case WEEKLY:
                showDatePicker();
                break;
            case MONTHLY:
                showMonthPicker();
                break;
            case YEARLY:
                showYearPicker();
                break;
        }
    }

    @OnClick(R.id.previous)
    void onClickPreviousIcon() {
        if (statsVariation.equals(StatsVariation.PERIODICALLY)) {
            // Both ends move back by getNoOfDay plus one. For example, if getNoOfDay reports 7 for
            // the range, range is 8 and each end moves back 8 days.
            long range = DateTimeUtils.getNoOfDay(this.periodicFrom, periodicTo) + 1;
            periodicFrom.add(Calendar.DAY_OF_MONTH, (int) -range);
            periodicTo.add(Calendar.DAY_OF_MONTH, (int) -range);
        } else {
            // Replaced by the Calendar returned from getPreviousCalendar, stepped according to the
            // current mode.
            mainCalendar = getPreviousCalendar(mainCalendar, statsVariation);
        }

        // Requeries first, then refreshes each label; the periodic setters skip their work outside
        // PERIODICALLY.
        updateFragmentData();
        setDayLabel();
        setPeriodicFromText();
        setPeriodicToText();
    }

    @OnClick(R.id.next)
    void onClickNextIcon() {
        if (statsVariation.equals(StatsVariation.PERIODICALLY)) {
            // Mirror of onClickPreviousIcon: the same range is added instead of subtracted.
            long range = DateTimeUtils.getNoOfDay(this.periodicFrom, periodicTo) + 1;
            periodicFrom.add(Calendar.DAY_OF_MONTH, (int) range);
            periodicTo.add(Calendar.DAY_OF_MONTH, (int) range);
        } else {
            mainCalendar = getNextCalendar(mainCalendar, statsVariation);
        }

        updateFragmentData();
        setDayLabel();
        setPeriodicFromText();
        setPeriodicToText();
    }

    @OnClick(R.id.periodic_from)
    void onClickPeriodicFrom() {
        // Only the start changes; periodicTo and mainCalendar are left as they are.
        DatePickerDialog.OnDateSetListener listener = (datePicker, year, month, day) -> {
            periodicFrom.set(Calendar.YEAR, year);
            periodicFrom.set(Calendar.MONTH, month);
            periodicFrom.set(Calendar.DAY_OF_MONTH, day);
            setPeriodicFromText();
            updateFragmentData();
        };

        DatePickerDialog dp = new DatePickerDialog(requireContext(),
            listener,
            periodicFrom.get(Calendar.YEAR),
            periodicFrom.get(Calendar.MONTH),
            periodicFrom.get(Calendar.DAY_OF_MONTH));
        dp.show();
    }

    @OnClick(R.id.periodic_to)
    void onClickPeriodicTo() {
        DatePickerDialog.OnDateSetListener listener = (datePicker, year, month, day) -> {
            periodicTo.set(Calendar.YEAR, year);
            periodicTo.set(Calendar.MONTH, month);
            periodicTo.set(Calendar.DAY_OF_MONTH, day);
            setPeriodicToText();
            updateFragmentData();
        };

        DatePickerDialog dp = new DatePickerDialog(requireContext(),
            listener,
            periodicTo.get(Calendar.YEAR),
            periodicTo.get(Calendar.MONTH),
            periodicTo.get(Calendar.DAY_OF_MONTH));
        dp.show();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement the listener; otherwise attaching fails at once with a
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
        // Views are unbound before Realm is closed. After the close, the adapter's RealmResults
        // are invalid, so no query or refresh may run until onCreateView opens a new instance.
        unbinder.unbind();
        realm.close();
    }

    /**
     * Implemented by the host activity, which receives the entry the user tapped or asked to
     * remove.
     */
    public interface OnFragmentInteractionListener {
        void onClickFasting(FastingViewModel vm);
        void onRemoveFasting(FastingViewModel vm);
    }
}
