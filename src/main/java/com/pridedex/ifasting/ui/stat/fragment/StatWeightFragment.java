/*
 * Shows weight statistics for one week, month or year, with period navigation, a choice of chart
 * type and an editable weight goal. Three calendars hold the position of each period, and
 * dateToggleType picks the active one. Toggling, the previous and next buttons, the Today item,
 * saving a goal and both bus events all lead to initOnChangeWeightStat, which relabels the header
 * and starts repository loads. Each load runs on the io scheduler, delivers on the main thread,
 * logs its errors and is added to compositeDisposable, which onDestroyView clears. Both charts
 * always receive the data; the stored chart preference only decides which one is visible.
 */
package com.pridedex.ifasting.ui.stat.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.google.android.gms.common.util.CollectionUtils;
import com.pridedex.ifasting.R;
import com.pridedex.ifasting.data.enums.ChartType;
import com.pridedex.ifasting.data.enums.DateToggleType;
import com.pridedex.ifasting.data.enums.WeightClassification;
import com.pridedex.ifasting.data.enums.WeightUnit;
import com.pridedex.ifasting.data.enums.WeightVariation;
import com.pridedex.ifasting.data.models.viewmodel.WeightMetadataViewModel;
import com.pridedex.ifasting.data.models.viewmodel.WeightStatViewModel;
import com.pridedex.ifasting.data.models.viewmodel.WeightViewModel;
import com.pridedex.ifasting.data.prefs.PreferencesHelper;
import com.pridedex.ifasting.data.repository.WeightRepository;
import com.pridedex.ifasting.event.WeightEntityUpdated;
import com.pridedex.ifasting.event.WeightUnitChanged;
import com.pridedex.ifasting.ui.stat.chart.MyBarChart;
import com.pridedex.ifasting.ui.stat.chart.MyLineChart;
import com.pridedex.ifasting.ui.stat.chart.MyMarkerView;
import com.pridedex.ifasting.utils.ColorUtil;
import com.pridedex.ifasting.utils.DateTimeUtils;
import com.pridedex.ifasting.utils.NumberUtils;
import com.pridedex.ifasting.utils.SimpleSpanBuilder;
import com.pridedex.ifasting.utils.Utils;
import com.pridedex.ifasting.utils.WeightUtils;

import info.hoang8f.android.segmented.SegmentedGroup;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.joda.time.DateTimeConstants;
import org.joda.time.LocalDate;

import timber.log.Timber;

/**
 * Registers itself as the value-selected listener of both charts, so a tap on either chart reaches
 * onValueSelected, which attaches a marker.
 */
public class StatWeightFragment extends StatBaseFragment implements OnChartValueSelectedListener {
    private static final String TAG = "StatWeightFragment";

    /**
     * These bound views exist only between ButterKnife.bind in onCreateView and unbinder.unbind in
     * onDestroyView. Callbacks that touch them must not run outside that window.
     */
    @BindView(R.id.textview_stat_weightgoal)
    TextView weightGoalTextView;

    @BindView(R.id.textview_stat_date)
    TextView dateTextView;

    @BindView(R.id.textview_stat_currentweight)
    TextView currentWeightTextView;

    @BindView(R.id.segmentedgroup_stat)
    SegmentedGroup segmentedGroup;

    @BindView(R.id.barchart)
    BarChart barChart;

    @BindView(R.id.linechart)
    LineChart lineChart;

    /**
     * Emptied and refilled by setHeaviestAndLightestWeightSummary each time a heaviest and
     * lightest load finishes.
     */
    @BindView(R.id.linearlayout_stat_weightsummary)
    LinearLayout weightSummaryLinearLayout;

    /**
     * Visible only in YEAR mode; setWeightYearGeneralSummaryVisibility toggles it on every reload.
     */
    @BindView(R.id.linearlayout_stat_weightyeargeneralsummary)
    LinearLayout weightYearGeneralSummaryLinearLayout;

    /**
     * Holds the two rows for the heaviest and lightest month, rebuilt by
     * setWeightYearGeneralSummaryItem.
     */
    @BindView(R.id.linearlayout_stat_weightyeargeneralsummaryitem)
    LinearLayout weightYearGeneralSummaryItemLinearLayout;

    /**
     * Read as early as onViewCreated, so it must be set before the view is created.
     */
    @Inject
    WeightRepository weightRepository;

    @Inject
    PreferencesHelper preferencesHelper;

    private Unbinder unbinder;
    private CompositeDisposable compositeDisposable;
    /**
     * Set in onAttach and cleared in onDetach. onAttach throws instead of leaving it null when the
     * host does not implement the interface.
     */
    private OnFragmentInteractionListener mListener;

    /**
     * Each period keeps its own calendar, so switching between week, month and year keeps the
     * position reached in each one. The previous and next buttons move only the calendar of the
     * active period.
     */
    private Calendar weekCalendar;
    private Calendar monthCalendar;
    private Calendar yearCalendar;

    /**
     * Read by getStartAndEndDate callers, setData, the week summary loader, the navigation buttons
     * and the marker. Many paths read this field instead of a parameter, so it must be current
     * before any load starts.
     */
    private DateToggleType dateToggleType;

    public StatWeightFragment() {
        // Required empty public constructor
        compositeDisposable = new CompositeDisposable();
        // All three calendars start at the current time. updateCalendarsIntoTodayDate later resets
        // them to the current time again.
        weekCalendar = Calendar.getInstance();
        monthCalendar = Calendar.getInstance();
        yearCalendar = Calendar.getInstance();
        // Starts as MONTH, matching the explicit MONTH load that onViewCreated performs.
        dateToggleType = DateToggleType.MONTH;
    }

    /**
     * The Bundle stays empty; nothing in this class reads arguments.
     */
    public static StatWeightFragment newInstance() {
        StatWeightFragment fragment = new StatWeightFragment();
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
        View view = inflater.inflate(R.layout.fragment_stat_weight, container, false);
        // The Unbinder is kept so onDestroyView can release exactly these bindings.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Paired with unregister in onDestroyView.
        EventBus.getDefault().register(this);
        initWeightGoal();
        // The charts are configured before listeners, visibility and data are applied, so later
        // setData calls work on initialised charts.
        initChart();
        initChartListener();
        initChartVisibility();
        setSegmentedGroupListener();
        // The first load is always the month view, whatever the field held before.
        initOnChangeWeightStat(DateToggleType.MONTH);

        // The current weight does not depend on the selected period, so it is loaded once here and
        // again on bus events.
        getCurrentWeight();
    }

    private void initChart() {
        MyBarChart.initBarChart(barChart, getContext());
        MyLineChart.initLineChart(lineChart, getContext());
    }

    private void initChartListener() {
        lineChart.setOnChartValueSelectedListener(this);
        barChart.setOnChartValueSelectedListener(this);
    }

    /**
     * Shows only the chart named by the stored preference and animates it. Both charts already
     * hold the same data, so switching type needs no reload. This also runs after every popup menu
     * choice.
     */
    private void initChartVisibility() {
        ChartType chartType = preferencesHelper.getPrefWeightStatChart();
        switch (chartType) {
            case Bar:
                barChart.setVisibility(View.VISIBLE);
                lineChart.setVisibility(View.GONE);
                MyBarChart.animateXY(barChart);
                break;
            case Line:
                barChart.setVisibility(View.GONE);
                lineChart.setVisibility(View.VISIBLE);
                MyLineChart.animateXY(lineChart);
                break;
        }
    }

    private void setSegmentedGroupListener() {
        // Maps the three radio buttons to a period and reloads everything for it. The calendar
        // positions are kept, so returning to a period shows where it was left.
        segmentedGroup.setOnCheckedChangeListener((group, checkedId) -> {
            DateToggleType dateToggleType = null;

            switch (checkedId) {
                case R.id.radiobutton_stat_week:
                    dateToggleType = DateToggleType.WEEK;
                    break;
                case R.id.radiobutton_stat_month:
                    dateToggleType = DateToggleType.MONTH;
                    break;
                case R.id.radiobutton_stat_year:
                    dateToggleType = DateToggleType.YEAR;
                    break;
            }

            initOnChangeWeightStat(dateToggleType);
        });
    }

    /**
     * The central reload path. It stores the period, updates the header text, shows or hides the
     * year summary, then starts the chart data load and the summary loads for that period. Each
     * call starts new subscriptions; the earlier ones are not cancelled here.
     */
    private void initOnChangeWeightStat(DateToggleType dateToggleType) {
        // This must run first, because getWeekHeaviestAndLightestWeight and setData read the
        // field, not the parameter.
        setDateToggleType(dateToggleType);
        setDateText(dateToggleType);
        setWeightYearGeneralSummaryVisibility(dateToggleType);

        // The unit is read once and passed to the summary queries. The chart data queries take no
        // unit; setData reads the unit again when it draws.
        WeightUnit unit = preferencesHelper.getPrefWeightUnit(getContext());
        Pair<Date, Date> startAndEndDate = getStartAndEndDate(dateToggleType);
        Date startDate = startAndEndDate.first;
        Date endDate = startAndEndDate.second;

        // Week and month query by a date range from their calendar. Year queries by the year
        // number of yearCalendar.
        if (dateToggleType.equals(DateToggleType.WEEK) || dateToggleType.equals(DateToggleType.MONTH)) {
            getWeightStatBetweenDates(startDate, endDate);

            if (dateToggleType.equals(DateToggleType.WEEK)) {
                getWeekHeaviestAndLightestWeight(weekCalendar, unit);
            } else {
                getMonthHeaviestAndLightestWeight(monthCalendar, unit);
            }
        } else {
            getWeightStatByYear(yearCalendar.get(Calendar.YEAR));

            getYearHeaviestAndLightestWeight(yearCalendar, unit);

            // Only the year view loads the months with the heaviest and lightest weight, which
            // fill the general summary shown just above.
            getMonthWithHeaviestAndLightestWeightByYear(yearCalendar.get(Calendar.YEAR), unit);
        }
    }

    private void setWeightYearGeneralSummaryVisibility(DateToggleType dateToggleType) {
        if (dateToggleType.equals(DateToggleType.YEAR)) {
            weightYearGeneralSummaryLinearLayout.setVisibility(View.VISIBLE);
        } else {
            weightYearGeneralSummaryLinearLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The goal is stored per unit, so the stored value for the current unit is read. The label is
     * the number without trailing zeros followed by the unit text, and the unit substring is
     * passed to Utils.createSpannableString with 12, like the other weight labels.
     */
    private void initWeightGoal() {
        WeightUnit weightUnit = preferencesHelper.getPrefWeightUnit(getContext());
        float weightGoal = preferencesHelper.getPrefWeightGoal(weightUnit);
        SpannableString spannedText = Utils.createSpannableString(NumberUtils.removeTrailingZeros(weightGoal) + weightUnit.toString(),
                new String[]{weightUnit.toString()}, 12);
        weightGoalTextView.setText(spannedText);
    }

    /**
     * Returns the start and end dates from the calendar of the given period, computed by
     * DateTimeUtils. The calendar fields are read as they are at call time.
     */
    private Pair<Date, Date> getStartAndEndDate(DateToggleType dateToggleType) {
        Pair<Date, Date> startAndEndPair = null;

        switch (dateToggleType) {
            case WEEK: {
                startAndEndPair = DateTimeUtils.getWeekStartDateAndEndDate(weekCalendar);
                break;
            }
            case MONTH: {
                startAndEndPair = DateTimeUtils.getMonthStartDateAndEndDate(monthCalendar);
                break;
            }
            case YEAR: {
                startAndEndPair = DateTimeUtils.getYearStartDateAndEndDate(yearCalendar);
                break;
            }
        }

        return startAndEndPair;
    }

    private void setDateToggleType(DateToggleType dateToggleType) {
        this.dateToggleType = dateToggleType;
    }

    /**
     * Builds the header label. A week reads "MMM d - MMM d", with ", year" added to either end
     * whose year differs from today's year. For example, a week running from late December into
     * January, viewed in January, shows the year only on its December end. A month is "MMM yyyy"
     * and a year is "yyyy".
     */
    private void setDateText(DateToggleType dateToggleType) {
        Calendar today = Calendar.getInstance();
        today.setTimeInMillis(System.currentTimeMillis());

        StringBuilder stringBuilder = new StringBuilder();

        switch (dateToggleType) {
            case WEEK:
                // With Joda's ISO weeks, withDayOfWeek(MONDAY) moves to the Monday of the same
                // week, so a Sunday maps back six days. The end is the day before the next week's
                // Monday, which is that week's Sunday.
                LocalDate firstDateOfWeek = new LocalDate(weekCalendar).withDayOfWeek(DateTimeConstants.MONDAY);
                LocalDate lastDateOfWeek = new LocalDate(weekCalendar).plusWeeks(1).withDayOfWeek(DateTimeConstants.MONDAY).minusDays(1);

                // The Joda dates are turned back into Calendars so the day and year fields can be
                // read.
                Calendar firstDate = Calendar.getInstance();
                firstDate.setTime(firstDateOfWeek.toDate());
                Calendar lastDate = Calendar.getInstance();
                lastDate.setTime(lastDateOfWeek.toDate());

                stringBuilder.append(DateTimeUtils.formatDate("MMM", firstDate.getTimeInMillis()));
                stringBuilder.append(" ");
                stringBuilder.append(firstDate.get(Calendar.DAY_OF_MONTH));
                if (firstDate.get(Calendar.YEAR) != today.get(Calendar.YEAR)) {
                    stringBuilder.append(", ");
                    stringBuilder.append(firstDate.get(Calendar.YEAR));
                }

                stringBuilder.append(" - ");
                stringBuilder.append(DateTimeUtils.formatDate("MMM", lastDate.getTimeInMillis()));
                stringBuilder.append(" ");
                stringBuilder.append(lastDate.get(Calendar.DAY_OF_MONTH));
                if (lastDate.get(Calendar.YEAR) != today.get(Calendar.YEAR)) {
                    stringBuilder.append(", ");
                    stringBuilder.append(lastDate.get(Calendar.YEAR));
                }
                break;
            case MONTH:
                stringBuilder.append(DateTimeUtils.formatDate("MMM yyyy", monthCalendar.getTimeInMillis()));
                break;
            case YEAR:
                stringBuilder.append(DateTimeUtils.formatDate("yyyy", yearCalendar.getTimeInMillis()));
                break;
        }

        dateTextView.setText(stringBuilder);
    }

    /**
     * Renders the current weight and its change from the previous entry. The map is keyed by
     * CURRENT and PREVIOUS. An empty map shows 0 with the unit and no change. When the map is not
     * empty, CURRENT must be present; otherwise requireNonNull throws, the exception is logged and
     * the text stays as it was.
     */
    private void setCurrentWeight(Map<WeightVariation, WeightViewModel> map) {
        WeightUnit weightUnit = preferencesHelper.getPrefWeightUnit(requireContext());
        try {
            float currentWeightValue = 0;
            float previousWeightValue = 0;

            if (map.isEmpty()) {
                currentWeightValue = previousWeightValue = 0;
            } else {
                float currentWeight = WeightUtils.getWeight(Objects.requireNonNull(map.get(WeightVariation.CURRENT)), weightUnit);

                // A missing PREVIOUS entry leaves the previous value at 0. A previous value of 0
                // is then treated as no previous entry, so no change part is shown.
                if (map.get(WeightVariation.PREVIOUS) != null) {
                    previousWeightValue = WeightUtils.getWeight(Objects.requireNonNull(map.get(WeightVariation.PREVIOUS)), weightUnit);
                }

                // Both values are rounded to one decimal before subtracting, so the change is
                // computed from the numbers the user sees.
                currentWeightValue = NumberUtils.round(currentWeight, 1);
                if (previousWeightValue != 0) {
                    previousWeightValue = NumberUtils.round(previousWeightValue, 1);
                }
            }

            StringBuilder s = new StringBuilder();
            s.append(NumberUtils.removeTrailingZeros(currentWeightValue)).append(weightUnit);

            // The sign is written by hand because the absolute value is appended after it. For
            // example, if rounding gives a current 70.3 and a previous 70.8, the difference of
            // -0.5 becomes "(-" plus its absolute value plus ") ". A difference of 0 gets "+".
            if (previousWeightValue != 0) {
                float variationWithPreviousDay = currentWeightValue - previousWeightValue;
                s.append("(");
                if (variationWithPreviousDay < 0) {
                    s.append("-");
                } else {
                    s.append("+");
                }
                s.append(NumberUtils.removeTrailingZeros(Math.abs(NumberUtils.round(variationWithPreviousDay, 1)))).append(") ");
            }

            SpannableString spannedText = Utils.createSpannableString(s, new String[]{weightUnit.toString()}, 12);
            currentWeightTextView.setText(spannedText);
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    /**
     * Builds one summary row with the heaviest weight, the lightest weight and their difference.
     * Month and year rows are labelled from the given calendar with "MMM" or "yyyy"; a week row is
     * labelled with its start and end dates. The map must hold both HEAVY and LIGHT, because the
     * floats are unboxed; every loader in this class puts both keys.
     */
    private View createWeightSummaryView(Map<WeightClassification, Float> weightClassificationFloatMap,
                                 DateToggleType dateToggleType,
                                 Calendar calendar, WeightUnit weightUnit) {
        View view = getLayoutInflater().inflate(R.layout.item_weightsummary, weightSummaryLinearLayout, false);

        TextView dateTextView = view.findViewById(R.id.textview_item_date);
        TextView differenceTextView = view.findViewById(R.id.textview_item_difference);
        TextView heaviestTextView = view.findViewById(R.id.textview_item_heaviest);
        TextView lightestTextView = view.findViewById(R.id.textview_item_lightest);

        if (dateToggleType == DateToggleType.MONTH || dateToggleType == DateToggleType.YEAR) {
            dateTextView.setText(DateTimeUtils.formatDate(dateToggleType == DateToggleType.MONTH ? "MMM" : "yyyy", calendar.getTimeInMillis()));
        } else {
            // The week label comes from the range of weekCalendar, so the calendar argument is
            // unused on this branch.
            Pair<Date, Date> startAndEndDate = getStartAndEndDate(dateToggleType);
            String startDate = DateTimeUtils.formatDate("MMM d", startAndEndDate.first.getTime());
            String endDate = DateTimeUtils.formatDate("MMM d", startAndEndDate.second.getTime());

            SimpleSpanBuilder stringWithUnit = new SimpleSpanBuilder();
            // AbsoluteSizeSpan with dip true sets each part to 12 dp.
            stringWithUnit.append(startDate, new AbsoluteSizeSpan(12, true));
            stringWithUnit.append(" - ", new AbsoluteSizeSpan(12, true));
            stringWithUnit.append(endDate, new AbsoluteSizeSpan(12, true));
            dateTextView.setText(stringWithUnit.build());
        }

        float heaviestWeight = weightClassificationFloatMap.get(WeightClassification.HEAVY);
        float lightestWeight = weightClassificationFloatMap.get(WeightClassification.LIGHT);
        // The difference is taken before rounding and rounded once afterwards. For example, 72.34
        // and 70.26 give 2.08, which rounds to 2.1, whereas rounding the two weights first would
        // give 72.3 - 70.3 = 2.0.
        float weightDifference = heaviestWeight - lightestWeight;

        heaviestWeight = NumberUtils.round(heaviestWeight, 1);
        lightestWeight = NumberUtils.round(lightestWeight, 1);
        weightDifference = NumberUtils.round(weightDifference, 1);

        SpannableString weightDifferenceSpannedText = Utils.createSpannableString(NumberUtils.removeTrailingZeros(weightDifference) + weightUnit.toString(),
                new String[]{weightUnit.toString()}, 12);
        SpannableString heaviestWeightSpannedText = Utils.createSpannableString(NumberUtils.removeTrailingZeros(heaviestWeight) + weightUnit.toString(),
                new String[]{weightUnit.toString()}, 12);
        SpannableString lightestWeightSpannedText = Utils.createSpannableString(NumberUtils.removeTrailingZeros(lightestWeight) + weightUnit.toString(),
                new String[]{weightUnit.toString()}, 12);
        
        differenceTextView.setText(weightDifferenceSpannedText);
        heaviestTextView.setText(heaviestWeightSpannedText);
        lightestTextView.setText(lightestWeightSpannedText);

        return view;
    }

    /**
     * Fills both charts whether visible or not, so the popup menu can switch chart type without a
     * reload. The x-axis labels use the range of the active period, the y-axis label is the unit
     * text, and only the bar chart takes the theme chart colour. The goal line is redrawn last.
     */
    private void setData(List<? extends WeightStatViewModel> weightStatViewModels) {
        Pair<Date, Date> startAndEndDate = getStartAndEndDate(dateToggleType);

        WeightUnit weightUnit = preferencesHelper.getPrefWeightUnit(requireContext());
        MyBarChart.setWeightStatData(weightStatViewModels, barChart, getContext(), weightUnit, ColorUtil.getColorBaseOnTheme(requireContext(), R.attr.chartColor));
        MyBarChart.setCustomXAxisLabel(barChart.getXAxis(), dateToggleType, startAndEndDate);
        MyBarChart.setCustomYAxisLeftLabel(barChart.getAxisLeft(), preferencesHelper.getPrefWeightUnit(getContext()).toString());
        MyBarChart.animateXY(barChart);

        MyLineChart.setWeightStatData(weightStatViewModels, lineChart, getContext(), weightUnit);
        MyLineChart.setCustomXAxisLabel(lineChart.getXAxis(), dateToggleType, startAndEndDate);
        MyLineChart.setCustomYAxisLeftLabel(lineChart.getAxisLeft(), preferencesHelper.getPrefWeightUnit(getContext()).toString());
        MyLineChart.animateXY(lineChart);

        initChartAxisLimitLine(weightStatViewModels);
    }

    /**
     * Old limit lines are removed first, so repeated reloads do not stack goal lines. The axis
     * maximum is the larger of the highest entry and the goal, plus 20; entries peaking at 82 with
     * a goal of 75 give 102. With a goal of 0 the method returns before changing the axis maximum,
     * so no goal line is drawn.
     */
    private void initChartAxisLimitLine(List<? extends WeightStatViewModel> weightStatViewModels) {
        YAxis lineYAxisLeft = lineChart.getAxisLeft();
        YAxis barYAxisLeft = barChart.getAxisLeft();

        lineYAxisLeft.removeAllLimitLines();
        barYAxisLeft.removeAllLimitLines();

        WeightUnit weightUnit = preferencesHelper.getPrefWeightUnit(getContext());
        float maxValue = getAxisMaxValue(weightStatViewModels) + 20f;

        float weightGoal = preferencesHelper.getPrefWeightGoal(weightUnit);
        if (weightGoal == 0) {
            return;
        }

        MyLineChart.setAxisMaximum(lineYAxisLeft, maxValue);
        MyBarChart.setAxisMaximum(barYAxisLeft, maxValue);

        createChartLimitLine(lineYAxisLeft, weightGoal, getString(R.string.str_goal));
        createChartLimitLine(barYAxisLeft, weightGoal, getString(R.string.str_goal));
    }

    /**
     * Taking the maximum with the goal keeps the goal line inside the visible range even when
     * every entry lies below it.
     */
    private float getAxisMaxValue(List<? extends WeightStatViewModel> weightStatViewModels) {
        WeightUnit weightUnit = preferencesHelper.getPrefWeightUnit(getContext());
        float weightGoal = preferencesHelper.getPrefWeightGoal(weightUnit);
        float weightMaxValue = getWeightMaxValue(weightStatViewModels);
        return Math.max(weightMaxValue, weightGoal);
    }

    /**
     * Draws a 2-wide dashed line with 10-unit dashes and gaps, labelled at the top right in the
     * accent and gray colours.
     */
    private void createChartLimitLine(YAxis axis, float value, String limitName) {
        LimitLine limitLine = new LimitLine(value, limitName);
        limitLine.setLineWidth(2f);
        limitLine.enableDashedLine(10f, 10f, 0f);
        limitLine.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_TOP);
        limitLine.setTextSize(10f);
        limitLine.setLineColor(ContextCompat.getColor(getContext(), R.color.colorAccent));
        limitLine.setTextColor(ContextCompat.getColor(getContext(), R.color.colorGray));
        axis.addLimitLine(limitLine);
    }

    /**
     * Scans the metadata of every entry and keeps only the weights recorded in the preferred unit.
     * Entries with no view model or no metadata are skipped. With no matching weight it returns 0,
     * so the axis maximum becomes goal + 20.
     */
    private float getWeightMaxValue(List<? extends WeightStatViewModel> weightStatViewModels) {
        WeightUnit weightUnit = preferencesHelper.getPrefWeightUnit(requireContext());

        List<Float> weights = new ArrayList<>();
        for (WeightStatViewModel weightStatViewModel : weightStatViewModels) {
            if (weightStatViewModel.getWeightViewModel() == null
                    || CollectionUtils.isEmpty(weightStatViewModel.getWeightViewModel().getWeightMetadataViewModels())) {
                continue;
            }

            for (WeightMetadataViewModel weightMetadataViewModel : weightStatViewModel.getWeightViewModel().getWeightMetadataViewModels()) {
                // WeightUnit.valueOf needs the exact constant name and throws
                // IllegalArgumentException for any other string.
                WeightUnit metadataWeightUnit = WeightUnit.valueOf(weightMetadataViewModel.getUnit());
                if (weightUnit == metadataWeightUnit) {
                    weights.add(weightMetadataViewModel.getWeight());
                }
            }
        }

        if (!CollectionUtils.isEmpty(weights)) {
            return Collections.max(weights);
        }

        return 0.0f;
    }

    /**
     * Loads the latest weights off the main thread and renders them through setCurrentWeight. A
     * failure is only logged, so the label keeps its previous text.
     */
    private void getCurrentWeight() {
        Disposable disposable = weightRepository.getCurrentWeight()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::setCurrentWeight, Timber::e);

        compositeDisposable.add(disposable);
    }

    /**
     * Replaces the summary rows with one row per map key. Each loader in this class returns a
     * single key, so the container ends up with one row from whichever load finished last.
     */
    private void setHeaviestAndLightestWeightSummary(Map<DateToggleType, Map<WeightClassification, Float>> dateToggleTypeMapMap, Calendar calendar, WeightUnit weightUnit) {
        weightSummaryLinearLayout.removeAllViews();

        Set<DateToggleType> keys = dateToggleTypeMapMap.keySet();
        for (DateToggleType key : keys) {
            View view = createWeightSummaryView(dateToggleTypeMapMap.get(key), key, calendar, weightUnit);
            weightSummaryLinearLayout.addView(view);
        }
    }

    /**
     * Always adds two rows, heaviest month first. When the map is empty, or a key is absent, a
     * null pair is passed to the compose method for that row.
     */
    private void setWeightYearGeneralSummaryItem(Map<WeightClassification, Pair<LocalDate, Float>> weightClassificationPairMap) {
        Pair<LocalDate, Float> heaviestWeightByMonth = null;
        Pair<LocalDate, Float> lightestWeightByMonth = null;

        weightYearGeneralSummaryItemLinearLayout.removeAllViews();
        if (!weightClassificationPairMap.isEmpty()) {
             heaviestWeightByMonth = weightClassificationPairMap.get(WeightClassification.HEAVY);
             lightestWeightByMonth = weightClassificationPairMap.get(WeightClassification.LIGHT);
        }

        View heaviestGeneralView = inflateGeneralSummary(composeMonthWithHeaviestWeight(heaviestWeightByMonth), weightYearGeneralSummaryItemLinearLayout);
        View lightestGeneralView = inflateGeneralSummary(composeMonthWithLightestWeight(lightestWeightByMonth), weightYearGeneralSummaryItemLinearLayout);
        weightYearGeneralSummaryItemLinearLayout.addView(heaviestGeneralView);
        weightYearGeneralSummaryItemLinearLayout.addView(lightestGeneralView);
    }

    /**
     * zip emits only after both the heaviest and lightest queries succeed. An error from either
     * one is logged and leaves the rows unchanged. The MONTH key makes the row label read "MMM"
     * from the given calendar.
     */
    private void getMonthHeaviestAndLightestWeight(Calendar calendar, WeightUnit weightUnit) {
        Disposable disposable = Single.zip(weightRepository.getHeaviestWeightByMonth(calendar, weightUnit),
                weightRepository.getLightestWeightByMonth(calendar, weightUnit), (heaviestWeight, lightestWeight) -> {
                    Map<WeightClassification, Float> weightClassificationFloatMap = new HashMap<>();
                    weightClassificationFloatMap.put(WeightClassification.HEAVY, heaviestWeight);
                    weightClassificationFloatMap.put(WeightClassification.LIGHT, lightestWeight);
                    Map<DateToggleType, Map<WeightClassification, Float>> resultMap = new HashMap<>();
                    resultMap.put(DateToggleType.MONTH, weightClassificationFloatMap);
                    return resultMap;
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(dateToggleTypeMapMap -> setHeaviestAndLightestWeightSummary(dateToggleTypeMapMap, calendar, weightUnit), Timber::e);
        compositeDisposable.add(disposable);
    }

    /**
     * Same as the month version, but with year queries; the YEAR key labels the row "yyyy".
     */
    private void getYearHeaviestAndLightestWeight(Calendar calendar, WeightUnit weightUnit) {
        Disposable disposable = Single.zip(weightRepository.getHeaviestWeightByYear(calendar, weightUnit),
                weightRepository.getLightestWeightByYear(calendar, weightUnit), (heaviestWeight, lightestWeight) -> {
            Map<WeightClassification, Float> weightClassificationFloatMap = new HashMap<>();
            weightClassificationFloatMap.put(WeightClassification.HEAVY, heaviestWeight);
            weightClassificationFloatMap.put(WeightClassification.LIGHT, lightestWeight);
            Map<DateToggleType, Map<WeightClassification, Float>> resultMap = new HashMap<>();
            resultMap.put(DateToggleType.YEAR, weightClassificationFloatMap);
            return resultMap;
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(dateToggleTypeMapMap -> setHeaviestAndLightestWeightSummary(dateToggleTypeMapMap, calendar, weightUnit), Timber::e);
        compositeDisposable.add(disposable);
    }

    /**
     * Feeds the year-only rows for the months holding the heaviest and lightest weight.
     */
    private void getMonthWithHeaviestAndLightestWeightByYear(int year, WeightUnit weightUnit) {
        Disposable disposable = weightRepository.getMonthWithHeaviestAndLightestWeightByYear(year, weightUnit)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(map -> {
                    setWeightYearGeneralSummaryItem(map);
                }, Timber::e);
        compositeDisposable.add(disposable);
    }

    private void getWeekHeaviestAndLightestWeight(Calendar calendar, WeightUnit weightUnit) {
        // The range comes from the field, which is WEEK here only because initOnChangeWeightStat
        // stores the type before calling this. The calendar argument is passed on to the summary
        // row only.
        Pair<Date, Date> startAndEndDate = getStartAndEndDate(dateToggleType);
        Date startDate = startAndEndDate.first;
        Date endDate = startAndEndDate.second;
        Disposable disposable = Single.zip(weightRepository.getHeaviestWeightByWeek(startDate, endDate, weightUnit),
                weightRepository.getLightestWeightByWeek(startDate, endDate, weightUnit), (heaviestWeight, lightestWeight) -> {
            Map<WeightClassification, Float> weightClassificationFloatMap = new HashMap<>();
            weightClassificationFloatMap.put(WeightClassification.HEAVY, heaviestWeight);
            weightClassificationFloatMap.put(WeightClassification.LIGHT, lightestWeight);
            Map<DateToggleType, Map<WeightClassification, Float>> resultMap = new HashMap<>();
            resultMap.put(DateToggleType.WEEK, weightClassificationFloatMap);
            return resultMap;
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(dateToggleTypeMapMap -> setHeaviestAndLightestWeightSummary(dateToggleTypeMapMap, calendar, weightUnit), Timber::e);
        compositeDisposable.add(disposable);
    }

    /**
     * Chart data for a week or month range; setData draws it.
     */
    private void getWeightStatBetweenDates(Date startDate, Date endDate) {
        Disposable disposable = weightRepository.getWeightStatBetweenDates(startDate, endDate)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::setData, Timber::e);

        compositeDisposable.add(disposable);
    }

    /**
     * Chart data for a whole year by number; setData draws it as well.
     */
    private void getWeightStatByYear(int year) {
        Disposable disposable = weightRepository.getWeightStatByYear(year)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::setData, Timber::e);

        compositeDisposable.add(disposable);
    }

    /**
     * Resets all three calendars, so every period returns to the present, not just the active one.
     * The reload is posted to the main looper after 400 ms, while the popup listener applies chart
     * visibility right away.
     */
    private void updateCalendarsIntoTodayDate() {
        weekCalendar.setTimeInMillis(System.currentTimeMillis());
        monthCalendar.setTimeInMillis(System.currentTimeMillis());
        yearCalendar.setTimeInMillis(System.currentTimeMillis());

        Handler handler = new Handler(Looper.getMainLooper());
        // A view gone by then is not reloaded.
        handler.postDelayed(() -> {
            if (getView() != null) initOnChangeWeightStat(dateToggleType);
        }, 400);
    }

    // ===============================================================================================
    // === Listeners =================================================================================
    // ===============================================================================================

    @OnClick(R.id.iconbutton_stat_previous)
    void onClickPreviousIcon() {
        switch (dateToggleType) {
            case WEEK:
                // Adding to WEEK_OF_MONTH shifts the date by whole weeks, 7 days here, across
                // month and year boundaries.
                weekCalendar.add(Calendar.WEEK_OF_MONTH, -1);
                break;
            case MONTH:
                // Calendar clamps the day when the target month is shorter, so 31 March moves back
                // to the last day of February.
                monthCalendar.add(Calendar.MONTH, -1);
                break;
            case YEAR:
                yearCalendar.add(Calendar.YEAR, -1);
                break;
        }

        initOnChangeWeightStat(dateToggleType);
    }

    /**
     * Mirrors the previous button: only the active period's calendar moves forward, then
     * everything reloads.
     */
    @OnClick(R.id.iconbutton_stat_next)
    void onClickNextIcon() {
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
        }

        initOnChangeWeightStat(dateToggleType);
    }

    @OnClick(R.id.iconbutton_stat_more)
    void onClickMoreIcon(View view) {
        PopupMenu popupMenu = new PopupMenu(getContext(), view);
        popupMenu.getMenuInflater().inflate(R.menu.menu_stat_cardpopup, popupMenu.getMenu());

        ChartType chartType = preferencesHelper.getPrefWeightStatChart();
        switch (chartType) {
            case Bar:
                popupMenu.getMenu().findItem(R.id.menu_show_barchart).setVisible(false);
                popupMenu.getMenu().findItem(R.id.menu_show_linechart).setVisible(true);
                break;
            case Line:
                popupMenu.getMenu().findItem(R.id.menu_show_barchart).setVisible(true);
                popupMenu.getMenu().findItem(R.id.menu_show_linechart).setVisible(false);
                break;
        }

        popupMenu.setOnMenuItemClickListener(item -> {
            switch (item.getItemId()) {
                case R.id.menu_show_barchart:
                    preferencesHelper.setPrefWeightStatChart(ChartType.Bar);
                    break;
                case R.id.menu_show_linechart:
                    preferencesHelper.setPrefWeightStatChart(ChartType.Line);
                    break;
                case R.id.menu_today:
                    updateCalendarsIntoTodayDate();
                    break;
            }

            initChartVisibility();
            return true;
        });

        popupMenu.show();
    }

    /**
     * Opens a dialog to set the goal in the current unit. The positive button gets its listener in
     * onShowListener, so an invalid entry keeps the dialog open with an error instead of closing
     * it.
     */
    @OnClick(R.id.iconbutton_stat_editweightgoal)
    void onClickEditWeightGoalIcon() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getContext());

        View dialogTitle = getActivity().getLayoutInflater().inflate(R.layout.layout_dialogtitlewithoutsubtitle, null);
        View dialogView = getActivity().getLayoutInflater().inflate(R.layout.layout_dialoginput, null);
        builder.setCustomTitle(dialogTitle);
        builder.setView(dialogView);

        TextView title = dialogTitle.findViewById(R.id.textview_dialog_title);
        EditText inputEditText = dialogView.findViewById(R.id.edittext_dialog_input);
        TextView inputUnitTextView = dialogView.findViewById(R.id.textview_dialog_unit);

        WeightUnit weightUnit = preferencesHelper.getPrefWeightUnit(getContext());

        title.setText(getString(R.string.str_set_goal));
        // The field is prefilled with the stored goal rounded to one decimal.
        String currentWeightGoal = NumberUtils.removeTrailingZeros(NumberUtils.round(preferencesHelper.getPrefWeightGoal(weightUnit), 1));
        inputEditText.setText(currentWeightGoal);
        // Tapping the field clears a previous error.
        inputEditText.setOnClickListener(view -> inputEditText.setError(null));
        inputUnitTextView.setText(weightUnit.toString());

        builder.setPositiveButton(R.string.str_save, null);
        builder.setNegativeButton(R.string.str_cancel, (dialog, id) -> {
            dialog.dismiss();
        });

        final AlertDialog dialog = builder.create();
        dialog.setOnShowListener(dialogInterface -> {
            final Button positiveButton = ((AlertDialog) dialogInterface).getButton(AlertDialog.BUTTON_POSITIVE);
            positiveButton.setOnClickListener(view -> {
                String weightGoal = inputEditText.getText().length() == 0 ? null : inputEditText.getText().toString();
                // Input that is empty or starts with "0" or "." is rejected, so "0.5" and ".5"
                // fail while "70" passes.
                if (weightGoal == null || weightGoal.isEmpty() || weightGoal.startsWith("0") || weightGoal.startsWith(".")) {
                    inputEditText.setError(getString(R.string.str_invalid_input));
                    inputEditText.requestFocus();
                } else {
                    // After saving, the goal label is refreshed and the stats reload, which
                    // redraws the limit line and the axis maximum for the new goal.
                    preferencesHelper.setPrefWeightGoal(Float.parseFloat(weightGoal), weightUnit);
                    initWeightGoal();
                    initOnChangeWeightStat(dateToggleType);
                    dialog.dismiss();
                }
            });
        });

        dialog.show();
    }

    // ===============================================================================================
    // === Event bus subscriber ======================================================================
    // ===============================================================================================

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSubscribeWeightEntityUpdated(WeightEntityUpdated weightEntityUpdated) {
        // A changed weight entry can affect the charts, the summaries and the current weight, so
        // all of them reload for the active period.
        initOnChangeWeightStat(dateToggleType);
        getCurrentWeight();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSubscribeWeightUnitChanged(WeightUnitChanged event) {
        // The goal is stored per unit, so its label must be reread. The charts and the current
        // weight are then redrawn in the new unit.
        initWeightGoal();
        initOnChangeWeightStat(dateToggleType);
        getCurrentWeight();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host context must implement the interface; any other host fails at attach time.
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

    /**
     * Unregistering from the bus and clearing pending loads come before unbinding, so no callback
     * reaches views ButterKnife has released. Cleared, not disposed, so a recreated view loads
     * again.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);

        compositeDisposable.clear();

        unbinder.unbind();
    }

    /**
     * Declares no methods, so a host only has to implement it.
     */
    public interface OnFragmentInteractionListener {

    }

    @Override
    public void onValueSelected(Entry e, Highlight h) {
        // A new marker is built on each selection with the current unit and period. It is attached
        // to whichever chart is visible and enables marker drawing on that chart.
        Context context = getContext();
        MyMarkerView mv = new MyMarkerView(context, R.layout.markerview_chart, preferencesHelper.getPrefWeightUnit(requireContext()), dateToggleType);

        if (lineChart.getVisibility() == View.VISIBLE) {
            lineChart.setDrawMarkers(true);
            mv.setChartView(lineChart); // For bounds control
            lineChart.setMarker(mv); // Set the marker to the chart
        }

        if (barChart.getVisibility() == View.VISIBLE) {
            barChart.setDrawMarkers(true);
            mv.setChartView(barChart); // For bounds control
            barChart.setMarker(mv); // Set the marker to the chart
        }
    }

    /**
     * Clearing a selection leaves the marker setup as it is.
     */
    @Override
    public void onNothingSelected() {

    }
}
