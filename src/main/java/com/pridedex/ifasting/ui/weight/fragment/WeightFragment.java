/*
 * Shows logged weights for one chosen time range and lets the user pick that range or step it back
 * and forth. statsVariation selects the kind of range: WEEKLY, MONTHLY and YEARLY are anchored on
 * mainCalendar, and PERIODICALLY uses the span from periodicFrom to periodicTo. Each picker, arrow
 * and unit-change event ends in updateFragmentData, which runs getRecordSet against this
 * fragment's Realm and hands the new RealmResults to WeightAdapter. Labels are refreshed
 * separately through setDayLabel and the periodic label setters. The Realm, view bindings and
 * EventBus registration are released together in onDestroyView, and row taps go to the host
 * through OnFragmentInteractionListener.
 */
package com.pridedex.ifasting.ui.weight.fragment;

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
import com.pridedex.ifasting.data.enums.WeightUnit;
import com.pridedex.ifasting.data.models.Weight;
import com.pridedex.ifasting.data.models.viewmodel.WeightViewModel;
import com.pridedex.ifasting.data.prefs.PreferencesHelper;
import com.pridedex.ifasting.event.WeightUnitChanged;
import com.pridedex.ifasting.ui.base.BaseFragment;
import com.pridedex.ifasting.ui.config.DividerItemDecoration;
import com.pridedex.ifasting.ui.weight.adapter.WeightAdapter;
import com.pridedex.ifasting.utils.DateTimeUtils;
import com.whiteelephant.monthpicker.MonthPickerDialog;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.Calendar;
import java.util.Date;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.joda.time.DateTimeConstants;
import org.joda.time.LocalDate;

public class WeightFragment extends BaseFragment {

    /**
     * Created in setupRecyclerView during onViewCreated, so updateFragmentData must not run before
     * that point.
     */
    private WeightAdapter mAdapter;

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

    /**
     * Anchor date for WEEKLY, MONTHLY and YEARLY, and only its week, month or year affects the
     * query.
     */
    private Calendar mainCalendar = Calendar.getInstance();
    /**
     * periodicFrom and periodicTo bound the PERIODICALLY range and are seeded in onViewCreated.
     */
    private Calendar periodicFrom = Calendar.getInstance();
    private Calendar periodicTo = Calendar.getInstance();

    private OnFragmentInteractionListener mListener;

    @Inject
    PreferencesHelper preferencesHelper;

    /**
     * Opened in onCreateView and closed in onDestroyView, and every query here, including the
     * adapter's results, comes from this instance.
     */
    private Realm realm;

    private Unbinder unbinder;

    /**
     * Stays YEARLY until setStatsVariation is called, so the first list shows the anchor's whole
     * year.
     */
    private StatsVariation statsVariation = StatsVariation.YEARLY;

    public WeightFragment() {
        // Required empty public constructor
    }

    public static WeightFragment newInstance() {
        WeightFragment fragment = new WeightFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_weight, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Opened after binding and before onViewCreated, whose setupRecyclerView queries it at
        // once.
        realm = Realm.getDefaultInstance();
        return view;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registered here and unregistered in onDestroyView, with the Realm that the updates
        // query. These two calls must stay paired.
        EventBus.getDefault().register(this);

        // All three calendars are reset to now each time the view is created, so a recreated view
        // starts from the current period.
        mainCalendar.setTimeInMillis(System.currentTimeMillis());
        periodicFrom.setTimeInMillis(System.currentTimeMillis());
        periodicTo.setTimeInMillis(System.currentTimeMillis());
        // Moves the start back seven days: if now is the 10th, the periodic range runs from the
        // 3rd to the 10th.
        periodicFrom.add(Calendar.DATE, -7);

        setupRecyclerView();
        setDayLabel();

        mRecyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), null, false, true));
    }

    private void setupRecyclerView() {
        // The adapter's listener only forwards to mListener, which is set in onAttach, and removal
        // passes just the view model's id.
        mAdapter = new WeightAdapter(this, new WeightAdapter.Listener() {
            @Override
            public void onRemoveWeight(WeightViewModel weightViewModel) {
                mListener.onDeleteWeight(weightViewModel.getId());
            }

            @Override
            public void onViewWeightDetails(WeightViewModel weightViewModel) {
                mListener.onViewWeightDetails(weightViewModel);
            }
        }, getRecordSet());

        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(requireActivity().getApplicationContext()));
        // Declares that content changes do not change the RecyclerView's own size.
        mRecyclerView.setHasFixedSize(true);
    }

    /**
     * Chooses the query for the current statsVariation and serves both the first adapter data and
     * every updateFragmentData. An unhandled value returns null, which the adapter accepts as no
     * data.
     */
    private RealmResults<Weight> getRecordSet() {
        switch (statsVariation) {
            case WEEKLY:
                // Joda's withDayOfWeek stays inside the same Monday-to-Sunday week. So a Wednesday
                // the 10th gives Monday the 8th as the start. Adding a week, taking that Monday
                // and going back one day gives Sunday the 14th as the end.
                LocalDate startDate = new LocalDate(mainCalendar).withDayOfWeek(DateTimeConstants.MONDAY);
                LocalDate endDate = new LocalDate(mainCalendar).plusWeeks(1).withDayOfWeek(DateTimeConstants.MONDAY).minusDays(1);

                Calendar startTime = DateTimeUtils.setStartTime(startDate.toDate());
                Calendar endTime = DateTimeUtils.setEndTime(endDate.toDate());

                return getWeightByDateInterval(startTime.getTime(), endTime.getTime());

            case MONTHLY:
                return getWeightByMonth(mainCalendar);

            case YEARLY:
                return getWeightByYear(mainCalendar);

            case PERIODICALLY:
                // startTime and endTime are the variables declared in the WEEKLY case, because all
                // cases of a switch share one scope.
                startTime = DateTimeUtils.setStartTime(periodicFrom.getTime());
                endTime = DateTimeUtils.setEndTime(periodicTo.getTime());
                return getWeightByDateInterval(startTime.getTime(), endTime.getTime());

            default:
                return null;
        }
    }

    /**
     * Realm's between includes both ends, and sorting puts the newest record first.
     */
    private RealmResults<Weight> getWeightByDateInterval(Date startDate, Date endDate) {
        return realm.where(Weight.class)
                .between("timestamp", startDate, endDate)
                .findAll()
                .sort("timestamp", Sort.DESCENDING);
    }

    /**
     * Compares stored month and year fields with Calendar.MONTH, which counts January as 0, so
     * matches depend on records storing month on that same scale.
     */
    private RealmResults<Weight> getWeightByMonth(Calendar calendar) {
        return realm.where(Weight.class)
                .equalTo("month", calendar.get(Calendar.MONTH))
                .equalTo("year", calendar.get(Calendar.YEAR))
                .findAll()
                .sort("timestamp", Sort.DESCENDING);
    }

    /**
     * Matches on the year field alone, so the month and day of the anchor make no difference.
     */
    private RealmResults<Weight> getWeightByYear(Calendar calendar) {
        return realm.where(Weight.class)
                .equalTo("year", calendar.get(Calendar.YEAR))
                .findAll()
                .sort("timestamp", Sort.DESCENDING);
    }

    /**
     * Replaces the adapter's results with a fresh query for the current range, and the adapter
     * then redraws from the new results.
     */
    public void updateFragmentData() {
        mAdapter.updateData(getRecordSet());
    }

    /**
     * Read from preferences on every call, and WeightAdapter calls it for each row it binds, so
     * preferencesHelper must already be injected.
     */
    public WeightUnit getWeightUnit() {
        return preferencesHelper.getPrefWeightUnit(requireContext());
    }

    /**
     * The text comes from getDateLabel for mainCalendar and the current statsVariation, and it is
     * set even while the label is hidden in PERIODICALLY mode.
     */
    public void setDayLabel() {
        String label = getDateLabel(mainCalendar, statsVariation);
        mDayLabel.setText(label);
    }

    /**
     * Does nothing outside PERIODICALLY, so callers such as the arrow handlers may call it in any
     * mode. The year is appended only when it differs from the current year, so a date in this
     * year reads like "Mar 3" and a date in another year gets ", " and that year added.
     */
    private void setPeriodicFromText() {
        if(statsVariation.equals(StatsVariation.PERIODICALLY)) {
            Calendar currentCalendar = Calendar.getInstance();
            currentCalendar.setTimeInMillis(System.currentTimeMillis());

            StringBuilder label = new StringBuilder();
            label.append(DateTimeUtils.formatDate("MMM", periodicFrom.getTimeInMillis()))
                    .append(" ")
                    .append(periodicFrom.get(Calendar.DAY_OF_MONTH));

            if(periodicFrom.get(Calendar.YEAR) != currentCalendar.get(Calendar.YEAR)) {
                label.append(", ").append(periodicFrom.get(Calendar.YEAR));
            }

            mPeriodicFrom.setText(label);
        }
    }

    /**
     * Follows the same rules as setPeriodicFromText, applied to the end of the range.
     */
    private void setPeriodicToText() {
        if(statsVariation.equals(StatsVariation.PERIODICALLY)) {
            Calendar currentCalendar = Calendar.getInstance();
            currentCalendar.setTimeInMillis(System.currentTimeMillis());

            StringBuilder label = new StringBuilder();
            label.append(DateTimeUtils.formatDate("MMM", periodicTo.getTimeInMillis()))
                    .append(" ")
                    .append(periodicTo.get(Calendar.DAY_OF_MONTH));

            if(periodicTo.get(Calendar.YEAR) != currentCalendar.get(Calendar.YEAR)) {
                label.append(", ").append(periodicTo.get(Calendar.YEAR));
            }

            mPeriodicTo.setText(label);
        }
    }

    /**
     * Only switches which label row is visible and, in PERIODICALLY, fills the from and to labels.
     * The list and day label keep the old range until updateFragmentData and setDayLabel run.
     */
    public void setStatsVariation(StatsVariation statsVariation) {
        this.statsVariation = statsVariation;
        if(statsVariation.equals(StatsVariation.PERIODICALLY)) {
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
        // The picker opens on the anchor date, and the chosen date becomes the new anchor whose
        // week is then queried.
        new DatePickerDialog(requireContext(), (view, year, month, dayOfMonth) -> {
            mainCalendar.set(Calendar.YEAR, year);
            mainCalendar.set(Calendar.MONTH, month);
            mainCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            setDayLabel();

            updateFragmentData();
        }, mainCalendar.get(Calendar.YEAR), mainCalendar.get(Calendar.MONTH), mainCalendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    private void showMonthPicker() {
        new MonthPickerDialog.Builder(getContext(), (selectedMonth, selectedYear) -> {
            // The first of the month, so a shorter month is not rolled into the next.
            mainCalendar.set(Calendar.DAY_OF_MONTH, 1);
            mainCalendar.set(Calendar.MONTH, selectedMonth);
            mainCalendar.set(Calendar.YEAR, selectedYear);
            setDayLabel();

            updateFragmentData();
        }, mainCalendar.get(Calendar.YEAR), mainCalendar.get(Calendar.MONTH))
                .setActivatedMonth(mainCalendar.get(Calendar.MONTH))
                .setMinYear(1990)
                .setActivatedYear(mainCalendar.get(Calendar.YEAR))
                .setMaxYear(2090)
                .build()
                .show();
    }

    private void showYearPicker() {
        // Only the year is picked here. The returned month is written as well, the day of month is
        // kept, and YEARLY queries read only the year.
        new MonthPickerDialog.Builder(getContext(), (selectedMonth, selectedYear) -> {
            mainCalendar.set(Calendar.MONTH, selectedMonth);
            mainCalendar.set(Calendar.YEAR, selectedYear);
            setDayLabel();

            updateFragmentData();
        }, mainCalendar.get(Calendar.YEAR), mainCalendar.get(Calendar.MONTH))
                .showYearOnly()
                .build()
                .show();
    }

    @OnClick(R.id.day_label)
    void onClickDayLabel() {
        // PERIODICALLY has no case because setStatsVariation hides the day label in that mode, so
        // a click there opens nothing.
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
        // In PERIODICALLY, both ends move back by one more than DateTimeUtils.getNoOfDay reports,
        // which keeps the span's length: a reported 7 moves each end back 8 days. Other modes step
        // mainCalendar by one period through getPreviousCalendar.
        if(statsVariation.equals(StatsVariation.PERIODICALLY)) {
            long noOfDays = DateTimeUtils.getNoOfDay(periodicFrom, periodicTo);
            noOfDays++;
            periodicFrom.add(Calendar.DATE, -(int)noOfDays);
            periodicTo.add(Calendar.DATE, -(int)noOfDays);
        } else {
            mainCalendar = getPreviousCalendar(mainCalendar, statsVariation);
        }
        // The list reloads first. Both label paths then run, and the periodic setters return at
        // once outside PERIODICALLY.
        updateFragmentData();
        setDayLabel();

        setPeriodicFromText();
        setPeriodicToText();

    }

    @OnClick(R.id.next)
    void onClickNextIcon() {
        if(statsVariation.equals(StatsVariation.PERIODICALLY)) {
            long noOfDays = DateTimeUtils.getNoOfDay(periodicFrom, periodicTo);
            noOfDays++;
            periodicFrom.add(Calendar.DATE, (int)noOfDays);
            periodicTo.add(Calendar.DATE, (int)noOfDays);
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
        // Changes only the start of the range, so periodicTo and its label stay as they were.
        new DatePickerDialog(requireContext(), (view, year, month, dayOfMonth) -> {
            periodicFrom.set(Calendar.YEAR, year);
            periodicFrom.set(Calendar.MONTH, month);
            periodicFrom.set(Calendar.DAY_OF_MONTH, dayOfMonth);

            setPeriodicFromText();
            updateFragmentData();
        }, periodicFrom.get(Calendar.YEAR), periodicFrom.get(Calendar.MONTH), periodicFrom.get(Calendar.DAY_OF_MONTH)).show();
    }

    @OnClick(R.id.periodic_to)
    void onClickPeriodicTo() {
        // Changes only the end of the range, so periodicFrom and its label stay as they were.
        new DatePickerDialog(requireContext(), (view, year, month, dayOfMonth) -> {
            periodicTo.set(Calendar.YEAR, year);
            periodicTo.set(Calendar.MONTH, month);
            periodicTo.set(Calendar.DAY_OF_MONTH, dayOfMonth);

            setPeriodicToText();
            updateFragmentData();
        }, periodicTo.get(Calendar.YEAR), periodicTo.get(Calendar.MONTH), periodicTo.get(Calendar.DAY_OF_MONTH)).show();
    }

    /**
     * Delivered on the main thread, where the adapter may be touched. Requerying rebinds the rows,
     * and each row reads the new unit through getWeightUnit.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSubscribeWeightUnitChanged(WeightUnitChanged event) {
        updateFragmentData();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement OnFragmentInteractionListener or attaching throws,
        // because the adapter callbacks go straight to mListener.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the fragment keeps no reference to the activity it has left.
        mListener = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Events are unregistered before the Realm closes, so no unit-change event can query a
        // closed Realm. unbind then nulls the view fields and click listeners.
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
        realm.close();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Contract the host activity fulfils: it deletes a weight by its id and opens the details for
     * a view model.
     */
    public interface OnFragmentInteractionListener {
        void onDeleteWeight(String weightId);
        void onViewWeightDetails(WeightViewModel weightViewModel);
    }
}
