/*
 * Shows fasting and weight statistics for one week, month or year in a single combined chart, with
 * a label for the period and arrows to step backwards or forwards. Every trigger (the segmented
 * toggle, an arrow tap, an EventBus update or the first view creation) funnels into
 * initOnChangeFastingOrWeightEntity. That method records the toggle, redraws the label and starts
 * a query on the weight and fasting repositories. The two query results are zipped and handed to
 * setData on the main thread, which fills the bar and line charts and merges their data into the
 * combined chart. Views must be bound and the charts initialised in onViewCreated before any load,
 * and onDestroyView undoes the bus registration, the binding and any pending query.
 */
package com.pridedex.ifasting.ui.stat.fragment;

import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.pridedex.ifasting.R;
import com.pridedex.ifasting.data.enums.DateToggleType;
import com.pridedex.ifasting.data.enums.WeightUnit;
import com.pridedex.ifasting.data.models.viewmodel.CombineStatViewModel;
import com.pridedex.ifasting.data.models.viewmodel.FastsStatViewModel;
import com.pridedex.ifasting.data.models.viewmodel.WeightStatViewModel;
import com.pridedex.ifasting.data.prefs.PreferencesHelper;
import com.pridedex.ifasting.data.repository.FastingRepository;
import com.pridedex.ifasting.data.repository.WeightRepository;
import com.pridedex.ifasting.event.FastingEntityUpdated;
import com.pridedex.ifasting.event.WeightEntityUpdated;
import com.pridedex.ifasting.event.WeightUnitChanged;
import com.pridedex.ifasting.ui.stat.chart.ChartConfig;
import com.pridedex.ifasting.ui.stat.chart.MyBarChart;
import com.pridedex.ifasting.ui.stat.chart.MyCombinedChart;
import com.pridedex.ifasting.ui.stat.chart.MyLineChart;
import com.pridedex.ifasting.ui.stat.chart.MyMarkerView;
import com.pridedex.ifasting.utils.ColorUtil;
import com.pridedex.ifasting.utils.DateTimeUtils;

import info.hoang8f.android.segmented.SegmentedGroup;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.joda.time.DateTimeConstants;
import org.joda.time.LocalDate;

import timber.log.Timber;

public class StatFastingWeightFragment extends StatBaseFragment implements OnChartValueSelectedListener {

    @BindView(R.id.segmentedgroup_stat) SegmentedGroup segmentedGroup;
    @BindView(R.id.textview_stat_date) TextView dateTextView;
    @BindView(R.id.combinedchart) CombinedChart combinedChart;
    @BindView(R.id.barchart) BarChart barChart;
    @BindView(R.id.linechart) LineChart lineChart;

    @Inject FastingRepository fastingRepository;
    @Inject WeightRepository weightRepository;
    @Inject PreferencesHelper preferencesHelper;

    /**
     * Holds at most one live query, because each load clears it before adding a new one.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    /**
     * Each toggle keeps its own cursor, all starting at the current moment, so switching from week
     * to month and back returns to the week last viewed.
     */
    private Calendar weekCalendar = Calendar.getInstance();
    private Calendar monthCalendar = Calendar.getInstance();
    private Calendar yearCalendar = Calendar.getInstance();
    /**
     * Read by setData and by the marker when results arrive, so it must be set before a query
     * starts, which initOnChangeFastingOrWeightEntity does first.
     */
    private DateToggleType dateToggleType = DateToggleType.MONTH; // Toggle type default value

    private static final String FASTING_STAT = "fasting_stat";
    private static final String WEIGHT_STAT = "weight_stat";

    private Unbinder unbinder;

    /**
     * The arguments Bundle stays empty; the fragment keeps all its state in fields, not arguments.
     */
    public static StatFastingWeightFragment newInstance() {
        StatFastingWeightFragment fragment = new StatFastingWeightFragment();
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
        View view = inflater.inflate(R.layout.fragment_stat_fasting_weight, container, false);
        // The Unbinder is kept so onDestroyView can release the views bound here.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registration lets the EventBus handlers below reload the chart when fasting, weight or
        // unit data change. Paired with unregister in onDestroyView.
        EventBus.getDefault().register(this);

        // The initial load for the default month runs last, after the charts exist, are configured
        // and have their selection listener.
        initChart();
        initChartListener();
        setSegmentedGroupListener();
        initOnChangeFastingOrWeightEntity(dateToggleType);
    }

    private void initChart() {
        MyBarChart.initBarChart(barChart, getContext());
        MyLineChart.initLineChart(lineChart, getContext());
        MyCombinedChart.initCombinedChart(combinedChart, getContext());
    }

    private void initChartListener() {
        combinedChart.setOnChartValueSelectedListener(this);
    }

    private void setSegmentedGroupListener() {
        // Maps the checked radio button id to a toggle and reloads; the chosen toggle's cursor is
        // not reset, so the view returns to the period last shown for it.
        segmentedGroup.setOnCheckedChangeListener((radioGroup, i) -> {
            DateToggleType dateToggleType;
            switch (i) {
                case R.id.radiobutton_stat_week:
                    dateToggleType = DateToggleType.WEEK;
                    break;
                case R.id.radiobutton_stat_month:
                    dateToggleType = DateToggleType.MONTH;
                    break;
                case R.id.radiobutton_stat_year:
                    dateToggleType = DateToggleType.YEAR;
                    break;
                default:
                    dateToggleType = null;
                    break;
            }
            initOnChangeFastingOrWeightEntity(dateToggleType);
        });
    }

    private void setDateToggleType(DateToggleType dateToggleType) {
        this.dateToggleType = dateToggleType;
    }

    /**
     * Call when fasting or weight change
     */
    private void initOnChangeFastingOrWeightEntity(DateToggleType dateToggleType) {
        // The field is set first because setData reads the field, not this parameter, when results
        // arrive.
        setDateToggleType(dateToggleType);
        setDateText(dateToggleType);
        Pair<Date, Date> startAndEndDate = getStartAndEndDate(dateToggleType);
        Date startDate = startAndEndDate.first;
        Date endDate = startAndEndDate.second;
        // Week and month query by their date range; year queries by the year number of
        // yearCalendar, so the range computed above goes unused on that branch.
        if (dateToggleType.equals(DateToggleType.WEEK) || dateToggleType.equals(DateToggleType.MONTH)) {
            getStatBetweenDates(startDate, endDate, dateToggleType);
        } else {
            getStatByYear(yearCalendar.get(Calendar.YEAR), dateToggleType);
        }
    }

    private void setDateText(DateToggleType dateToggleType) {
        Calendar currentCalendar = Calendar.getInstance();
        // Only its year is read, to decide whether a label bound needs a year.
        currentCalendar.setTimeInMillis(System.currentTimeMillis());
        StringBuilder dateTextString = new StringBuilder();
        switch (dateToggleType) {
            case WEEK:
                // Joda weeks start on Monday: if weekCalendar falls on a Wednesday, start is the
                // Monday two days before and end is the Sunday four days after, found as next
                // week's Monday minus one day.
                LocalDate startLocalDate = new LocalDate(weekCalendar).withDayOfWeek(DateTimeConstants.MONDAY);
                LocalDate endLocalDate = new LocalDate(weekCalendar).plusWeeks(1).withDayOfWeek(DateTimeConstants.MONDAY).minusDays(1);
                Calendar startCalendar = Calendar.getInstance();
                startCalendar.setTime(startLocalDate.toDate());
                Calendar endCalendar = Calendar.getInstance();
                endCalendar.setTime(endLocalDate.toDate());
                dateTextString.append(DateTimeUtils.formatDate("MMM", startCalendar.getTimeInMillis()));
                dateTextString.append(" ");
                dateTextString.append(startCalendar.get(Calendar.DAY_OF_MONTH));
                // A year is appended to a bound only when it differs from the current year, so a
                // week that starts last year and ends this year shows the year on the start side
                // only.
                if (startCalendar.get(Calendar.YEAR) != currentCalendar.get(Calendar.YEAR)) {
                    dateTextString.append(", ");
                    dateTextString.append(startCalendar.get(Calendar.YEAR));
                }
                dateTextString.append(" - ");
                dateTextString.append(DateTimeUtils.formatDate("MMM", endCalendar.getTimeInMillis()));
                dateTextString.append(" ");
                dateTextString.append(endCalendar.get(Calendar.DAY_OF_MONTH));
                if (endCalendar.get(Calendar.YEAR) != currentCalendar.get(Calendar.YEAR)) {
                    dateTextString.append(", ");
                    dateTextString.append(endCalendar.get(Calendar.YEAR));
                }
                break;
            case MONTH:
                // Month shows the abbreviated month and the year; year shows the year alone.
                dateTextString.append(DateTimeUtils.formatDate("MMM yyyy", monthCalendar.getTimeInMillis()));
                break;
            case YEAR:
                dateTextString.append(DateTimeUtils.formatDate("yyyy", yearCalendar.getTimeInMillis()));
                break;
            default:
                break;
        }
        dateTextView.setText(dateTextString);
    }

    /**
     * Each toggle takes its range from its own calendar, so moving one cursor never affects the
     * others.
     */
    private Pair<Date, Date> getStartAndEndDate(DateToggleType dateToggleType) {
        Pair<Date, Date> dateRange = null;
        switch (dateToggleType) {
            case WEEK:
                dateRange = DateTimeUtils.getWeekStartDateAndEndDate(weekCalendar);
                break;
            case MONTH:
                dateRange = DateTimeUtils.getMonthStartDateAndEndDate(monthCalendar);
                break;
            case YEAR:
                dateRange = DateTimeUtils.getYearStartDateAndEndDate(yearCalendar);
                break;
            default:
                break;
        }
        return dateRange;
    }

    private void setData(List<? extends WeightStatViewModel> weightStatViewModels, List<? extends FastsStatViewModel> fastsStatViewModels) {
        // Recomputed from the field rather than passed in, and used only for the x axis labels.
        Pair<Date, Date> startAndEndDate = getStartAndEndDate(dateToggleType);
        // The unit is read on every draw so a WeightUnitChanged reload shows weights in the new
        // unit.
        WeightUnit weightUnit = preferencesHelper.getPrefWeightUnit(requireContext());
        MyLineChart.setWeightStatData(weightStatViewModels, lineChart, getContext(), weightUnit);
        int chartColor = ColorUtil.getColorBaseOnTheme(requireContext(), R.attr.chartColor1);
        MyBarChart.setFastsStatData(fastsStatViewModels, barChart, getContext(), chartColor);
        CombinedData combinedData = new CombinedData();
        // The bar and line charts act as builders here: the helpers above fill their data objects,
        // which are then shared into the combined chart.
        combinedData.setData(barChart.getData());
        combinedData.setData(lineChart.getData());
        ChartConfig.setCustomXAxisLabel(combinedChart.getXAxis(), dateToggleType, startAndEndDate);
        combinedChart.setDrawMarkers(false); // Hide marker line (before [onValueSelected] event trigger)
        combinedChart.setData(combinedData);
        combinedChart.invalidate();
        // Both axes animate over 1000 ms each after the new data is set and invalidated.
        combinedChart.animateXY(1000, 1000);
    }

    private void getStatBetweenDates(Date startDate, Date endDate, DateToggleType dateToggleType) {
        // zip waits for both queries and combines them. If either fails, nothing is drawn and
        // Timber logs the error. Work runs on the io scheduler, and the result is handled on the
        // main thread because setData touches views. A query still pending for another range is
        // dropped first.
        compositeDisposable.clear();
        Disposable disposable = Single.zip(
                weightRepository.getWeightStatBetweenDates(startDate, endDate),
                fastingRepository.getFastingStatBetweenDates(startDate, endDate, dateToggleType),
                CombineStatViewModel::new
        )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> setData(result.getWeightStatViewModels(), result.getFastsStatViewModels()), Timber::e);
        compositeDisposable.add(disposable);
    }

    /**
     * Same flow as getStatBetweenDates, but both repositories query by calendar year instead of a
     * date range; clearing first again keeps only the latest request alive.
     */
    private void getStatByYear(int year, DateToggleType dateToggleType) {
        compositeDisposable.clear();
        Disposable disposable = Single.zip(
                weightRepository.getWeightStatByYear(year),
                fastingRepository.getFastingStatByYear(year, dateToggleType),
                CombineStatViewModel::new
        )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> setData(result.getWeightStatViewModels(), result.getFastsStatViewModels()), Timber::e);
        compositeDisposable.add(disposable);
    }

    /**
     * Action
     */
    @OnClick(R.id.imageview_stat_previous)
    void onClickPreviousIcon() {
        // Steps only the active toggle's cursor by one unit; adding -1 to WEEK_OF_MONTH moves
        // seven days back and carries across month and year boundaries, as the MONTH and YEAR
        // steps do.
        switch (dateToggleType) {
            case WEEK:
                weekCalendar.add(Calendar.WEEK_OF_MONTH, -1);
                break;
            case MONTH:
                monthCalendar.add(Calendar.MONTH, -1);
                break;
            case YEAR:
                yearCalendar.add(Calendar.YEAR, -1);
                break;
            default:
                break;
        }
        initOnChangeFastingOrWeightEntity(dateToggleType);
    }

    @OnClick(R.id.imageview_stat_next)
    void onClickNextIcon() {
        // Mirror of onClickPreviousIcon with +1; nothing stops stepping into future periods.
        switch (dateToggleType) {
            case WEEK:
                weekCalendar.add(Calendar.WEEK_OF_MONTH, 1);
                break;
            case MONTH:
                monthCalendar.add(Calendar.MONTH, 1);
                break;
            case YEAR:
                yearCalendar.add(Calendar.YEAR, 1);
                break;
            default:
                break;
        }
        initOnChangeFastingOrWeightEntity(dateToggleType);
    }

    /**
     * EventBus
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSubscribeFastingEntityUpdated(FastingEntityUpdated event) {
        // Runs on the main thread, as ThreadMode.MAIN requests, and reloads the period currently
        // shown rather than moving to the changed record's date.
        initOnChangeFastingOrWeightEntity(dateToggleType);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSubscribeWeightEntityUpdated(WeightEntityUpdated event) {
        initOnChangeFastingOrWeightEntity(dateToggleType);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSubscribeWeightUnitChanged(WeightUnitChanged event) {
        // A plain reload is enough for a unit change, since setData and the marker read the unit
        // from preferences each time.
        initOnChangeFastingOrWeightEntity(dateToggleType);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in onViewCreated; a recreated view registers again.
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
        // Drops pending queries so their results do not reach views that unbind() has just
        // cleared. Cleared, not disposed, so a recreated view loads again.
        compositeDisposable.clear();
    }

    @Override
    public void onValueSelected(Entry e, Highlight h) {
        // Show marker line
        WeightUnit weightUnit = preferencesHelper.getPrefWeightUnit(requireContext());
        // A new marker is built on every selection so it picks up the current unit and toggle.
        MyMarkerView markerView = new MyMarkerView(getContext(), R.layout.markerview_chart, weightUnit, dateToggleType);
        // Turned back on here because setData switches markers off after each reload.
        combinedChart.setDrawMarkers(true);

        markerView.setChartView(combinedChart); // For bounds control
        combinedChart.setMarker(markerView); // Set marker line
    }

    /**
     * Clearing a selection changes nothing here; markers stay enabled until the next setData.
     */
    @Override
    public void onNothingSelected() {

    }
}
