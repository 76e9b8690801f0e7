/*
 * Shows fasting statistics for one selected week, month or year as a bar or line chart, with a
 * summary panel below it. Each mode keeps its own Calendar. Every reload goes through
 * initOnChangeGeneralFasts, which stores the mode, writes the period label, switches between the
 * single-week and multi-row summary, and asks FastingRepository for stats on an IO thread. Results
 * come back on the main thread into setData, which fills both charts and then the total, average
 * and per-mode summary rows from the same list. Reloads come from the mode buttons, the previous
 * and next arrows, the popup menu's today item and FastingEntityUpdated events received while the
 * view exists.
 */
package com.pridedex.ifasting.ui.stat.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.style.AbsoluteSizeSpan;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.pridedex.ifasting.R;
import com.pridedex.ifasting.data.enums.ChartType;
import com.pridedex.ifasting.data.enums.DateToggleType;
import com.pridedex.ifasting.data.models.viewmodel.DailyFastsStatViewModel;
import com.pridedex.ifasting.data.models.viewmodel.FastsStatViewModel;
import com.pridedex.ifasting.data.models.viewmodel.YearlyFastsStatViewModel;
import com.pridedex.ifasting.data.prefs.PreferencesHelper;
import com.pridedex.ifasting.data.repository.FastingRepository;
import com.pridedex.ifasting.event.FastingEntityUpdated;
import com.pridedex.ifasting.ui.stat.chart.MyBarChart;
import com.pridedex.ifasting.ui.stat.chart.MyLineChart;
import com.pridedex.ifasting.ui.stat.chart.MyMarkerView;
import com.pridedex.ifasting.utils.ColorUtil;
import com.pridedex.ifasting.utils.DateTimeUtils;
import com.pridedex.ifasting.utils.NumberUtils;
import com.pridedex.ifasting.utils.SimpleSpanBuilder;
import com.pridedex.ifasting.utils.Utils;

import info.hoang8f.android.segmented.SegmentedGroup;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.joda.time.DateTimeConstants;
import org.joda.time.LocalDate;

import timber.log.Timber;

/**
 * Implements OnChartValueSelectedListener so that taps on either chart reach onValueSelected,
 * which installs the marker view on the visible chart.
 */
public class StatGeneralFastsFragment extends StatBaseFragment implements OnChartValueSelectedListener {
  private static final String TAG = "StatGeneralFastsFragment";

  @SuppressWarnings("WeakerAccess")
  @Inject
  PreferencesHelper preferencesHelper;

  @SuppressWarnings("WeakerAccess")
  @Inject
  FastingRepository fastingRepository;

  // region Fields =============================================================================================================
  private CompositeDisposable compositeDisposable = new CompositeDisposable();

  private Unbinder unbinder;

  /**
   * Each mode has its own Calendar, and all three start at creation time. Switching modes returns
   * to the period last shown in that mode, and the arrows move only the Calendar that matches
   * dateToggleType.
   */
  private Calendar weekCalendar = Calendar.getInstance();
  private Calendar monthCalendar = Calendar.getInstance();
  private Calendar yearCalendar = Calendar.getInstance();

  /**
   * Current mode, read by the arrows, the event handler, the delayed today reload,
   * getTimeInMillis, the marker view and setWeekSingleSummary. MONTH matches the first load
   * started in onViewCreated.
   */
  private DateToggleType dateToggleType = DateToggleType.MONTH;

  // region BindView ===========================================================================================================
  @BindView(R.id.barchart)
  BarChart barChart;

  @BindView(R.id.linechart)
  LineChart lineChart;

  @BindView(R.id.segmentedgroup_stat)
  SegmentedGroup segmentedGroup;

  @BindView(R.id.textview_stat_date)
  TextView dateTextView;

  @BindView(R.id.materialcheckbox_stat_showsummary)
  MaterialCheckBox showSummaryMaterialCheckBox;

  @BindView(R.id.linearlayout_stat_summary)
  LinearLayout statSummaryLinearLayout;

  @BindView(R.id.linearlayout_stat_singlesummary)
  LinearLayout singleSummaryLinearLayout;

  @BindView(R.id.textview_stat_totalfastsandcompletionrate)
  TextView totalFastsTextView;

  @BindView(R.id.textview_stat_average)
  TextView averageTextView;

  @BindView(R.id.linearlayout_stat_multiplesummarycontainer)
  LinearLayout multipleSummaryContainerLinearLayout;

  @BindView(R.id.linearlayout_stat_multiplesummarytotal)
  LinearLayout multipleSummaryTotalLinearLayout;

  @BindView(R.id.linearlayout_stat_multiplesummaryitem)
  LinearLayout multipleSummaryItemLinearLayout;

  @BindView(R.id.linearlayout_stat_multiplesummarygeneral)
  LinearLayout multipleSummaryGeneralLinearLayout;
  // endregion

  private OnFragmentInteractionListener mListener;
  // endregion =================================================================================================================

  public StatGeneralFastsFragment() {
  }

  /**
   * The argument Bundle is empty; nothing is read from it, and the fragment starts on the periods
   * that contain today.
   */
  public static StatGeneralFastsFragment newInstance() {
    StatGeneralFastsFragment fragment = new StatGeneralFastsFragment();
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
    View view = inflater.inflate(R.layout.fragment_stat_general_fasts, container, false);
    unbinder = ButterKnife.bind(this, view);
    return view;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // This registers in onViewCreated and unregisters in onDestroyView, so updates received while
    // the view exists reload the current mode.
    EventBus.getDefault().register(this);

    // Charts are configured before their listeners and visibility are applied. The first load runs
    // last so that setData finds every view and listener ready.
    initChart();

    initChartListener();

    initChartVisibility();

    setSegmentedGroupListener();

    setShowSummaryMaterialCheckBoxListenerAndState();

    setStatSummaryLinearLayoutVisibility();

    // Initialize general fasts chart and summary after options and all have been initialized.
    initOnChangeGeneralFasts(DateToggleType.MONTH);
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
   * Shows exactly one of the two charts, according to the saved ChartType, and replays its
   * animation. Both charts are filled on every load, so changing the type needs no reload.
   */
  private void initChartVisibility() {
    ChartType chartType = preferencesHelper.getPrefGeneralFastsChart();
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
    // Change data depending on what is selected.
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
      // Switching mode reloads with that mode's own calendar, so the period shown is whatever that
      // mode last navigated to, not necessarily today.
      initOnChangeGeneralFasts(dateToggleType);
    });
  }

  private void setShowSummaryMaterialCheckBoxListenerAndState() {
    // The saved state is applied before the listener is attached, so restoring it neither writes
    // the preference back nor reruns the visibility update.
    boolean isShowing = preferencesHelper.getPrefGeneralFastsShowSummary();
    showSummaryMaterialCheckBox.setChecked(isShowing);
    showSummaryMaterialCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
      preferencesHelper.setPrefGeneralFastsShowSummary(isChecked);

      setStatSummaryLinearLayoutVisibility();
    });
  }

  /**
   * Reads the preference rather than the checkbox, so inside the listener it must run after the
   * new value has been stored.
   */
  private void setStatSummaryLinearLayoutVisibility() {
    if (preferencesHelper.getPrefGeneralFastsShowSummary()) {
      statSummaryLinearLayout.setVisibility(View.VISIBLE);
    } else {
      statSummaryLinearLayout.setVisibility(View.GONE);
    }
  }

  /**
   * Central reload path. The mode is stored first because the arrows, getTimeInMillis, the delayed
   * today reload and setWeekSingleSummary read the field rather than this argument.
   */
  private void initOnChangeGeneralFasts(DateToggleType dateToggleType) {
    // Set date toggle type.
    this.setDateToggleType(dateToggleType);

    // Set date text.
    setDateText(dateToggleType);

    Pair<Date, Date> startAndEndDate = getStartAndEndDate(dateToggleType);
    Date startDate = startAndEndDate.first;
    Date endDate = startAndEndDate.second;

    // Set general fasts summary layout visibility.
    setGeneralFastsSingleSummaryVisibility(dateToggleType);

    // Get fasting stats.
    if (!dateToggleType.equals(DateToggleType.WEEK) && !dateToggleType.equals(DateToggleType.MONTH)) {
      // Any mode other than WEEK and MONTH is queried by year number, taken from yearCalendar.
      // WEEK and MONTH use the explicit start and end dates computed above.
      getFastingStatByYear(yearCalendar.get(Calendar.YEAR), dateToggleType);
    } else {
      getFastingStatBetweenDates(startDate, endDate, dateToggleType);
    }
  }

  /**
   * Set date text of selected calendar.
   *
   * @param dateToggleType Date toggle type.
   */
  private void setDateText(DateToggleType dateToggleType) {
    // cal holds the current time and is used only to decide whether a year must be printed on
    // either end of the week label.
    Calendar cal = Calendar.getInstance();
    cal.setTimeInMillis(System.currentTimeMillis());

    StringBuilder stringBuilder = new StringBuilder();
    switch (dateToggleType) {
      case WEEK:
        // Joda weeks run Monday to Sunday. withDayOfWeek(MONDAY) gives the Monday of
        // weekCalendar's week, and the next week's Monday minus one day gives that week's Sunday,
        // so the label always spans seven days.
        final LocalDate startDayOfWeek = new LocalDate(weekCalendar).withDayOfWeek(DateTimeConstants.MONDAY);
        final LocalDate endDayOfWeek = new LocalDate(weekCalendar).plusWeeks(1).withDayOfWeek(DateTimeConstants.MONDAY).minusDays(1);
        Date startDate = startDayOfWeek.toDate();
        Date endDate = endDayOfWeek.toDate();
        Calendar startCal = Calendar.getInstance();
        startCal.setTime(startDate);
        Calendar endCal = Calendar.getInstance();
        endCal.setTime(endDate);

        // From
        // Month
        stringBuilder.append(DateTimeUtils.formatDate("MMM", startCal.getTimeInMillis()));
        stringBuilder.append(" ");
        // Day of month
        stringBuilder.append(startCal.get(Calendar.DAY_OF_MONTH));
        // Year only shows when year is not the same as today year.
        if (!(startCal.get(Calendar.YEAR) == cal.get(Calendar.YEAR))) {
          stringBuilder.append(", ");
          stringBuilder.append(startCal.get(Calendar.YEAR));
        }
        // To
        stringBuilder.append(" - ");
        // Month
        stringBuilder.append(DateTimeUtils.formatDate("MMM", endCal.getTimeInMillis()));
        stringBuilder.append(" ");
        // Day of month
        stringBuilder.append(endCal.get(Calendar.DAY_OF_MONTH));
        // Year only shows when year is not the same as today year.
        if (!(endCal.get(Calendar.YEAR) == cal.get(Calendar.YEAR))) {
          stringBuilder.append(", ");
          stringBuilder.append(endCal.get(Calendar.YEAR));
        }
        break;
      case MONTH:
        // The month and year labels are formatted directly from their own calendars; only the week
        // label is rebuilt from a Monday and a Sunday.
        stringBuilder.append(DateTimeUtils.formatDate("MMM yyyy", monthCalendar.getTimeInMillis()));
        break;
      case YEAR:
        stringBuilder.append(DateTimeUtils.formatDate("yyyy", yearCalendar.getTimeInMillis()));
        break;
    }
    dateTextView.setText(stringBuilder);
  }

  /**
   * Based on {@link DateToggleType}, find a tuple that consist of start and end date. Example, if {@link DateToggleType#WEEK} is passed in, the tuple
   * returned consists of start day of the week
   * and end day of the week.
   *
   * @param dateToggleType {@link DateToggleType}.
   * @return The tuple.
   */
  private Pair<Date, Date> getStartAndEndDate(DateToggleType dateToggleType) {
    Pair<Date, Date> startAndEndDate = null;
    // Range boundaries are delegated to DateTimeUtils for each mode, using the same calendars the
    // arrows move. The query, the axis labels and the summaries therefore follow the same
    // navigation state.
    switch (dateToggleType) {
      case WEEK:
        startAndEndDate = DateTimeUtils.getWeekStartDateAndEndDate(weekCalendar);
        break;
      case MONTH:
        startAndEndDate = DateTimeUtils.getMonthStartDateAndEndDate(monthCalendar);
        break;
      case YEAR:
        startAndEndDate = DateTimeUtils.getYearStartDateAndEndDate(yearCalendar);
        break;
    }
    return startAndEndDate;
  }

  /**
   * Both charts receive the data even though only one is visible, so a later chart-type switch
   * shows current data. Each summary step after the charts rebuilds its own views from the same
   * list.
   */
  private void setData(List<? extends FastsStatViewModel> fastsStatViewModels, DateToggleType dateToggleType, Pair<Date, Date> startAndEndDate) {
    // Bar chart.
    MyBarChart.setFastsStatData(fastsStatViewModels, barChart, getContext(), ColorUtil.getColorBaseOnTheme(requireContext(), R.attr.chartColor));
    MyBarChart.setCustomXAxisLabel(barChart.getXAxis(), dateToggleType, startAndEndDate);
    MyBarChart.setCustomYAxisLeftLabel(barChart.getAxisLeft(), "h");
    MyBarChart.animateXY(barChart);

    // Line chart.
    MyLineChart.setFastsStatData(fastsStatViewModels, lineChart, getContext());
    MyLineChart.setCustomXAxisLabel(lineChart.getXAxis(), dateToggleType, startAndEndDate);
    MyLineChart.setCustomYAxisLeftLabel(lineChart.getAxisLeft(), "h");
    MyLineChart.animateXY(lineChart);

    setTotalFastsAndCompletionRate(fastsStatViewModels);

    setGeneralFastsSummary(fastsStatViewModels, dateToggleType);

    setAverage(fastsStatViewModels, dateToggleType);
  }

  /**
   * The month helpers cast every entry to DailyFastsStatViewModel and the year helpers cast to
   * YearlyFastsStatViewModel. The list must therefore match the mode, or a ClassCastException is
   * thrown.
   */
  private void setGeneralFastsSummary(List<? extends FastsStatViewModel> fastsStatViewModels, DateToggleType dateToggleType) {
    switch (dateToggleType) {
      case WEEK:
        setWeekSingleSummary(fastsStatViewModels);
        break;
      case MONTH:
        // The helpers receive a copy of monthCalendar, so nothing they do with the Calendar can
        // move the field that the arrows and the date label rely on.
        Calendar tempCal = Calendar.getInstance();
        tempCal.setTime(this.monthCalendar.getTime());
        setMonthMultipleSummaryTotal(fastsStatViewModels);
        setMonthMultipleSummaryItemByWeek(fastsStatViewModels, tempCal);
        setMonthMultipleGeneralSummaryItem(fastsStatViewModels, tempCal);
        break;
      case YEAR:
        setYearMultipleSummaryTotal(fastsStatViewModels);
        setYearMultipleSummaryItem(fastsStatViewModels);
        setYearMultipleGeneralSummaryItem(fastsStatViewModels);
        break;
    }
  }

  /**
   * WEEK uses the single summary row. Other modes show the container with the total, per-period
   * and highlight rows.
   */
  private void setGeneralFastsSingleSummaryVisibility(DateToggleType dateToggleType) {
    if (dateToggleType == DateToggleType.WEEK) {
      multipleSummaryContainerLinearLayout.setVisibility(View.GONE);
      singleSummaryLinearLayout.setVisibility(View.VISIBLE);
    } else {
      multipleSummaryContainerLinearLayout.setVisibility(View.VISIBLE);
      singleSummaryLinearLayout.setVisibility(View.GONE);
    }
  }

  /**
   * Sums hours fasted and target hours over every entry, with no target filter, and shows the
   * total followed by the completion rate. The (int) cast drops any fractional part of the
   * percentage.
   */
  private void setTotalFastsAndCompletionRate(List<? extends FastsStatViewModel> fastsStatViewModels) {
    long totalInHours = 0;
    int target = 0;
    for (FastsStatViewModel mFastsStatViewModel : fastsStatViewModels) {
      totalInHours += mFastsStatViewModel.getTotalFastsInHours();
      target += mFastsStatViewModel.getTargetInHours();
    }
    int completionRate = (int) NumberUtils.computeAccumulatedPercentage(totalInHours, target);
    // TimeUnit.HOURS.toSeconds converts the hour total to seconds for the formatter; for example,
    // 36 hours becomes 129600 seconds.
    totalFastsTextView.setText(Utils.createSpannableString(new StringBuilder()
        .append(DateTimeUtils.formatTimeInHoursAndDayWithPrefix(TimeUnit.HOURS.toSeconds(totalInHours)))
        .append(" - ")
        .append(NumberUtils.removeTrailingZeros(completionRate))
        .append("%"), new String[]{"h", "d", "%"}, 12));
  }

  /**
   * Average hours per calendar day of the selected period, not per fast. The summed hours are
   * divided by the number of dates DateTimeUtils lists between the range ends; for example, 84
   * hours over a list of 7 dates gives 12.0.
   */
  private void setAverage(List<? extends FastsStatViewModel> fastsStatViewModels, DateToggleType dateToggleType) {

    Pair<Date, Date> weekPair = getStartAndEndDate(dateToggleType);

    Date startDate = weekPair.first;
    Date endDate = weekPair.second;

    List<Date> datesBetween = DateTimeUtils.getDatesBetween(startDate, endDate);

    double average;
    long totalInHours = 0;
    for (FastsStatViewModel mFastsStatViewModel : fastsStatViewModels) {
      totalInHours += mFastsStatViewModel.getTotalFastsInHours();
    }

    // A zero total short-circuits to 0 without dividing, so an empty date list with no hours never
    // produces 0/0 = NaN.
    if (totalInHours == 0) {
      average = 0;
    } else {
      // Divide by number of days.
      average = (double) totalInHours / (double) datesBetween.size();
    }

    averageTextView.setText(Utils.createSpannableString(new StringBuilder()
        .append(NumberUtils.removeTrailingZeros(NumberUtils.round((float) average, 1)))
        .append("h"), new String[]{"h"}, 12));
  }

  /**
   * Counts only entries with a positive target as fasts, and sums hours and target over those
   * entries alone. Hours on days without a target therefore add nothing here, although they do
   * count in the total line.
   */
  private void setWeekSingleSummary(List<? extends FastsStatViewModel> fastsStatViewModels) {
    // Remove all views first.
    singleSummaryLinearLayout.removeAllViews();

    long totalInHours = 0;
    int target = 0;
    int fastsCount = 0;
    for (FastsStatViewModel mFastsStatViewModel : fastsStatViewModels) {
      if (mFastsStatViewModel.getTargetInHours() > 0) {
        fastsCount += 1;
        totalInHours += mFastsStatViewModel.getTotalFastsInHours();
        target += mFastsStatViewModel.getTargetInHours();
      }
    }

    // Inflated with attachToRoot false, so the parent supplies only layout parameters; the row is
    // attached by the explicit addView at the end.
    View statSummaryWithMonthItemView = getLayoutInflater()
        .inflate(R.layout.item_statsummarywithmonth, singleSummaryLinearLayout, false);

    TextView monthOrWeekTextView = statSummaryWithMonthItemView
        .findViewById(R.id.textview_item_monthorweek);
    TextView fastsLoggedTextView = statSummaryWithMonthItemView
        .findViewById(R.id.textview_item_fastslogged);
    TextView hoursFastedTextView = statSummaryWithMonthItemView
        .findViewById(R.id.textview_item_hoursfasted);
    TextView targetHoursTextView = statSummaryWithMonthItemView
        .findViewById(R.id.textview_item_targethours);

    // dateToggleType here is the field, not a parameter, and the range comes from DateTimeUtils
    // rather than from the Joda Monday-to-Sunday values used for the header text.
    Pair<Date, Date> datePair = getStartAndEndDate(dateToggleType);
    String from = DateTimeUtils.formatDate("MMM d", datePair.first.getTime());
    String to = DateTimeUtils.formatDate("MMM d", datePair.second.getTime());
    SimpleSpanBuilder spanBuilder = new SimpleSpanBuilder();
    // From
    spanBuilder.append(from, new AbsoluteSizeSpan(12, true));
    spanBuilder.append(" - ", new AbsoluteSizeSpan(12, true));
    // To
    spanBuilder.append(to, new AbsoluteSizeSpan(12, true));
    monthOrWeekTextView.setText(spanBuilder.build());
    fastsLoggedTextView.setText(Utils.createSpannableString(fastsCount, "x", 12));
    // Set hours fasted.
    hoursFastedTextView.setText(Utils.createSpannableString(DateTimeUtils
            .formatTimeInHoursAndDayWithPrefix(TimeUnit.HOURS.toSeconds(totalInHours)),
        new String[]{"h", "d"}, 12));
    // Set target hours.
    targetHoursTextView.setText(Utils.createSpannableString(DateTimeUtils
            .formatTimeInHoursAndDayWithPrefix(TimeUnit.HOURS.toSeconds(target)),
        new String[]{"h", "d"}, 12));

    singleSummaryLinearLayout.addView(statSummaryWithMonthItemView);
  }

  /**
   * Yearly totals. A fast is counted for each date in a YearlyFastsStatViewModel's date list
   * rather than one per entry, while hours and targets are summed over all entries.
   */
  private void setYearMultipleSummaryTotal(List<? extends FastsStatViewModel> fastsStatViewModels) {
    // Remove all views first.
    multipleSummaryTotalLinearLayout.removeAllViews();

    long totalInHours = 0;
    int target = 0;
    int fastsCount = 0;
    for (FastsStatViewModel mFastsStatViewModel : fastsStatViewModels) {
      fastsCount += ((YearlyFastsStatViewModel) mFastsStatViewModel).getDates().size();
      totalInHours += mFastsStatViewModel.getTotalFastsInHours();
      target += mFastsStatViewModel.getTargetInHours();
    }

    // Uses the item layout only for layout parameters; the finished row is added to the total
    // layout below.
    View statSummaryWithMonthItemView = getLayoutInflater()
        .inflate(R.layout.item_statsummarywithmonth, multipleSummaryItemLinearLayout, false);

    TextView monthOrWeekTextView = statSummaryWithMonthItemView
        .findViewById(R.id.textview_item_monthorweek);
    TextView fastsLoggedTextView = statSummaryWithMonthItemView
        .findViewById(R.id.textview_item_fastslogged);
    TextView hoursFastedTextView = statSummaryWithMonthItemView
        .findViewById(R.id.textview_item_hoursfasted);
    TextView targetHoursTextView = statSummaryWithMonthItemView
        .findViewById(R.id.textview_item_targethours);

    // The period cell shows the total string instead of a month or week.
    monthOrWeekTextView.setText(getString(R.string.str_total));

    fastsLoggedTextView.setText(Utils.createSpannableString(fastsCount, "x", 12));
    // Set hours fasted.
    hoursFastedTextView.setText(Utils.createSpannableString(DateTimeUtils
            .formatTimeInHoursAndDayWithPrefix(TimeUnit.HOURS.toSeconds(totalInHours)),
        new String[]{"h", "d"}, 12));
    // Set target hours.
    targetHoursTextView.setText(Utils.createSpannableString(DateTimeUtils
            .formatTimeInHoursAndDayWithPrefix(TimeUnit.HOURS.toSeconds(target)),
        new String[]{"h", "d"}, 12));

    multipleSummaryTotalLinearLayout.addView(statSummaryWithMonthItemView);
  }

  /**
   * The assumption for this is that each yearly fasting stat view model has a {@link Calendar#MONTH} value in it.
   */
  private void setYearMultipleGeneralSummaryItem(List<? extends FastsStatViewModel> fastsStatViewModels) {
    // Rebuilt from scratch on each load. The three highlight rows are always added in the same
    // order: most hours, best completion rate, most logged fasts.
    multipleSummaryGeneralLinearLayout.removeAllViews();

    Map<Integer, Integer> listOfFasts = new HashMap<>();
    Map<Integer, Long> listOfTotalHours = new HashMap<>();
    Map<Integer, Integer> listOfCompletedRate = new HashMap<>();

    // Makes one full pass over the entries for each month value from DateTimeUtils.getMonths, so
    // the cost is months times entries. A month with no entries still gets keys holding zero, so
    // the compose helpers can compare every month.
    for (int month : DateTimeUtils.getMonths()) {
      long totalInHours = 0;
      int target = 0;
      int fastsCount = 0;

      for (FastsStatViewModel mFastsStatViewModel : fastsStatViewModels) {
        YearlyFastsStatViewModel mYearlyFastsStatViewModel = (YearlyFastsStatViewModel) mFastsStatViewModel;
        if (month == mYearlyFastsStatViewModel.getMonth()) {
          fastsCount += mYearlyFastsStatViewModel.getDates().size();
          totalInHours += mFastsStatViewModel.getTotalFastsInHours();
          target += mFastsStatViewModel.getTargetInHours();
        }
      }

      // The rate comes from that month's summed hours and target, and the cast drops any fraction,
      // as in the total line.
      int completedRate = (int) NumberUtils.computeAccumulatedPercentage(totalInHours, target);

      listOfTotalHours.put(month, totalInHours);
      listOfCompletedRate.put(month, completedRate);
      listOfFasts.put(month, fastsCount);
    }

    // The compose helpers choose a highlight from each map, and inflateGeneralSummary builds its
    // row. All three rows are created before any is added.
    View highestFastsHoursView = inflateGeneralSummary(composeMonthHighestFastsHours(listOfTotalHours), multipleSummaryGeneralLinearLayout);
    View highestCompletionRateView = inflateGeneralSummary(composeMonthHighestCompletionRate(listOfCompletedRate), multipleSummaryGeneralLinearLayout);
    View mostLoggedFastsView = inflateGeneralSummary(composeMonthMostLoggedFasts(listOfFasts), multipleSummaryGeneralLinearLayout);

    multipleSummaryGeneralLinearLayout.addView(highestFastsHoursView);
    multipleSummaryGeneralLinearLayout.addView(highestCompletionRateView);
    multipleSummaryGeneralLinearLayout.addView(mostLoggedFastsView);
  }

  /**
   * One row per yearly entry, in list order. Rows are not merged, so two entries with the same
   * month would produce two rows.
   */
  private void setYearMultipleSummaryItem(List<? extends FastsStatViewModel> fastsStatViewModels) {
    // Remove all views first.
    multipleSummaryItemLinearLayout.removeAllViews();

    for (FastsStatViewModel mFastsStatViewModel : fastsStatViewModels) {
      View statSummaryItemView = getLayoutInflater()
          .inflate(R.layout.item_statsummarywithmonth, multipleSummaryItemLinearLayout, false);

      TextView monthTextView = statSummaryItemView
          .findViewById(R.id.textview_item_monthorweek);
      TextView fastsLoggedTextView = statSummaryItemView
          .findViewById(R.id.textview_item_fastslogged);
      TextView hoursFastedTextView = statSummaryItemView
          .findViewById(R.id.textview_item_hoursfasted);
      TextView targetHoursTextView = statSummaryItemView
          .findViewById(R.id.textview_item_targethours);

      Calendar calendar = Calendar.getInstance();
      YearlyFastsStatViewModel mYearlyFastsStatViewModel = (YearlyFastsStatViewModel) mFastsStatViewModel;
      // getMonth is used as a Calendar.MONTH value, which counts from 0. The year stays at today's
      // and the day is the first, so a shorter month is not rolled into the next; only the month
      // is used for the "MMM" label.
      calendar.set(Calendar.DAY_OF_MONTH, 1);
      calendar.set(Calendar.MONTH, mYearlyFastsStatViewModel.getMonth());
      // Logged fasts for the row is the size of the entry's date list, the same measure the year
      // total uses.
      int fastsLogged = mYearlyFastsStatViewModel.getDates().size();

      monthTextView.setText(DateTimeUtils.formatDate("MMM", calendar.getTimeInMillis()));

      fastsLoggedTextView.setText(Utils.createSpannableString(fastsLogged, "x", 12));

      // Set hours fasted.
      hoursFastedTextView.setText(Utils.createSpannableString(DateTimeUtils
              .formatTimeInHoursAndDayWithPrefix(TimeUnit.HOURS.toSeconds(mFastsStatViewModel
                  .getTotalFastsInHours())),
          new String[]{"h", "d"}, 12));

      // Set target hours.
      targetHoursTextView.setText(Utils.createSpannableString(DateTimeUtils
              .formatTimeInHoursAndDayWithPrefix(TimeUnit.HOURS.toSeconds(mFastsStatViewModel
                  .getTargetInHours())),
          new String[]{"d", "h"}, 12));

      multipleSummaryItemLinearLayout.addView(statSummaryItemView);
    }
  }

  /**
   * Set total for month.
   */
  private void setMonthMultipleSummaryTotal(List<? extends FastsStatViewModel> fastsStatViewModels) {
    // Remove all views first.
    multipleSummaryTotalLinearLayout.removeAllViews();

    // Like the total line and unlike the week summary, hours and target are summed over every
    // entry, while only entries with a nonzero target are counted as fasts.
    long totalInHours = 0;
    int target = 0;
    int fastsCount = 0;
    for (FastsStatViewModel mFastsStatViewModel : fastsStatViewModels) {
      totalInHours += mFastsStatViewModel.getTotalFastsInHours();
      target += mFastsStatViewModel.getTargetInHours();
      if (!(mFastsStatViewModel.getTargetInHours() == 0)) {
        fastsCount += 1;
      }
    }

    // Inflated against the item layout only for layout parameters; the row is added to the total
    // layout at the end.
    View statSummaryWithMonthItemView = getLayoutInflater()
        .inflate(R.layout.item_statsummarywithmonth, multipleSummaryItemLinearLayout, false);

    TextView monthOrWeekTextView = statSummaryWithMonthItemView
        .findViewById(R.id.textview_item_monthorweek);
    TextView fastsLoggedTextView = statSummaryWithMonthItemView
        .findViewById(R.id.textview_item_fastslogged);
    TextView hoursFastedTextView = statSummaryWithMonthItemView
        .findViewById(R.id.textview_item_hoursfasted);
    TextView targetHoursTextView = statSummaryWithMonthItemView
        .findViewById(R.id.textview_item_targethours);

    monthOrWeekTextView.setText(getString(R.string.str_total));

    fastsLoggedTextView.setText(Utils.createSpannableString(fastsCount, "x", 12));
    // Set hours fasted.
    hoursFastedTextView.setText(Utils.createSpannableString(DateTimeUtils
            .formatTimeInHoursAndDayWithPrefix(TimeUnit.HOURS.toSeconds(totalInHours)),
        new String[]{"h", "d"}, 12));
    // Set target hours.
    targetHoursTextView.setText(Utils.createSpannableString(DateTimeUtils
            .formatTimeInHoursAndDayWithPrefix(TimeUnit.HOURS.toSeconds(target)),
        new String[]{"h", "d"}, 12));

    multipleSummaryTotalLinearLayout.addView(statSummaryWithMonthItemView);
  }

  /**
   * The assumption for this is each monthly fasting stat view model has element of Date with it
   */
  private void setMonthMultipleGeneralSummaryItem(List<? extends FastsStatViewModel> fastsStatViewModels, Calendar monthCalendar) {
    // Cleared first so that repeated loads do not stack highlight rows.
    multipleSummaryGeneralLinearLayout.removeAllViews();

    Map<Integer, Integer> listOfFasts = new HashMap<>();
    Map<Integer, Long> listOfTotalHours = new HashMap<>();
    Map<Integer, Integer> listOfCompletedRate = new HashMap<>();

    // Weeks are numbered from 1 up to the month's actual maximum WEEK_OF_MONTH, which depends on
    // the Calendar's first-day-of-week setting. The per-week rows use the same bound, so highlight
    // keys match the row numbers.
    int totalWeekOfMonth = monthCalendar.getActualMaximum(Calendar.WEEK_OF_MONTH);

    // Adding 1 to the bound makes the last week inclusive; a month spread over five calendar weeks
    // gives keys 1 to 5.
    for (int weekOfMonth = 1; weekOfMonth < totalWeekOfMonth + 1; weekOfMonth++) {
      long totalInHours = 0;
      int target = 0;

      // Get all dates within item week of month.
      List<Date> datesWithItemWeek = DateTimeUtils.getDatesWithinWeekOfMonth(monthCalendar, weekOfMonth, true);
      // Get first and last index date within item week of month.
      Calendar startDate = DateTimeUtils.setStartTime(datesWithItemWeek.get(0));
      // Start is moved to the start time of the first date and end to the end time of the last, so
      // an entry stamped at any hour of a boundary day still falls inside. The date list must be
      // non-empty, or get(0) throws.
      Calendar endDate = DateTimeUtils.setEndTime(datesWithItemWeek.get(datesWithItemWeek.size() - 1));

      int fastsCount = 0;
      for (FastsStatViewModel mFastsStatViewModel : fastsStatViewModels) {
        // Each entry's Joda date is converted to a Date so that it can be tested against the
        // inclusive week range.
        DailyFastsStatViewModel dailyFastsStatViewModel = (DailyFastsStatViewModel) mFastsStatViewModel;
        Calendar dateCal = Calendar.getInstance();
        dateCal.setTime(dailyFastsStatViewModel.getDate().toDate());
        // Every entry is tested against every week, so an entry counts toward each week whose
        // range contains its date.
        if (DateTimeUtils.isDateInBetweenIncludingEndPoints(startDate.getTime(), endDate.getTime(), dateCal.getTime())) {
          totalInHours += mFastsStatViewModel.getTotalFastsInHours();
          target += mFastsStatViewModel.getTargetInHours();
          if (!(mFastsStatViewModel.getTargetInHours() == 0)) {
            fastsCount += 1;
          }
        }
      }

      int completedRate = (int) NumberUtils.computeAccumulatedPercentage(totalInHours, target);

      listOfTotalHours.put(weekOfMonth, totalInHours);
      listOfCompletedRate.put(weekOfMonth, completedRate);
      listOfFasts.put(weekOfMonth, fastsCount);
    }

    View highestFastsHoursView = inflateGeneralSummary(composeWeekHighestFastsHours(listOfTotalHours), multipleSummaryGeneralLinearLayout);
    View highestCompletionRateView = inflateGeneralSummary(composeWeekHighestCompletionRate(listOfCompletedRate), multipleSummaryGeneralLinearLayout);
    View mostLoggedFastsView = inflateGeneralSummary(composeWeekMostLoggedFasts(listOfFasts), multipleSummaryGeneralLinearLayout);

    multipleSummaryGeneralLinearLayout.addView(highestFastsHoursView);
    multipleSummaryGeneralLinearLayout.addView(highestCompletionRateView);
    multipleSummaryGeneralLinearLayout.addView(mostLoggedFastsView);
  }

  /**
   * Builds one row per week of the month, using the same week ranges and inclusion test as the
   * highlight calculation, so row figures and highlights agree.
   */
  private void setMonthMultipleSummaryItemByWeek(List<? extends FastsStatViewModel> fastsStatViewModels, Calendar monthCalendar) {
    // Remove all views first.
    multipleSummaryItemLinearLayout.removeAllViews();

    // Read from the copy passed in, not from the monthCalendar field, which this parameter
    // shadows.
    int totalWeekOfMonth = monthCalendar.getActualMaximum(Calendar.WEEK_OF_MONTH);

    for (int weekOfMonth = 1; weekOfMonth < totalWeekOfMonth + 1; weekOfMonth++) {
      long totalInHours = 0;

      // Get all dates within item week of month.
      List<Date> datesWithItemWeek = DateTimeUtils
          .getDatesWithinWeekOfMonth(monthCalendar, weekOfMonth, true);
      // Get first and last index date within item week of month.
      Calendar startDate = DateTimeUtils.setStartTime(datesWithItemWeek.get(0));
      Calendar endDate = DateTimeUtils.setEndTime(datesWithItemWeek
          .get(datesWithItemWeek.size() - 1));

      int fastsCount = 0;
      int target = 0;
      for (FastsStatViewModel mFastsStatViewModel : fastsStatViewModels) {
        DailyFastsStatViewModel dailyFastsStatViewModel = (DailyFastsStatViewModel) mFastsStatViewModel;
        Calendar dateCal = Calendar.getInstance();
        dateCal.setTime(dailyFastsStatViewModel.getDate().toDate());
        if (DateTimeUtils.isDateInBetweenIncludingEndPoints(startDate.getTime(), endDate
            .getTime(), dateCal.getTime())) {
          totalInHours += mFastsStatViewModel.getTotalFastsInHours();
          target += mFastsStatViewModel.getTargetInHours();
          if (!(mFastsStatViewModel.getTargetInHours() == 0)) {
            fastsCount += 1;
          }
        }
      }

      View statSummaryWithWeekItemView = getLayoutInflater()
          .inflate(R.layout.item_statsummarywithmonth, multipleSummaryItemLinearLayout, false);

      TextView weekTextView = statSummaryWithWeekItemView
          .findViewById(R.id.textview_item_monthorweek);
      TextView fastsLoggedTextView = statSummaryWithWeekItemView
          .findViewById(R.id.textview_item_fastslogged);
      TextView hoursFastedTextView = statSummaryWithWeekItemView
          .findViewById(R.id.textview_item_hoursfasted);
      TextView targetHoursTextView = statSummaryWithWeekItemView
          .findViewById(R.id.textview_item_targethours);

      // The days of month come from the boundary dates. For example, a week covering the 6th to
      // the 12th shows the week string with 2 on the first line and 6 - 12 on the second.
      int startDayOfMonth = startDate.get(Calendar.DAY_OF_MONTH);
      int endDayOfMonth = endDate.get(Calendar.DAY_OF_MONTH);

      SimpleSpanBuilder spanBuilder = new SimpleSpanBuilder();
      spanBuilder.append(getString(R.string.str_week), new AbsoluteSizeSpan(13, true));
      spanBuilder.append(" ");
      spanBuilder.append(String.valueOf(weekOfMonth), new AbsoluteSizeSpan(13, true));
      // System.lineSeparator puts the day range on a second line under the week number.
      spanBuilder.append(System.lineSeparator());
      spanBuilder.append(String.valueOf(startDayOfMonth), new AbsoluteSizeSpan(12, true));
      spanBuilder.append(" - ", new AbsoluteSizeSpan(12, true));
      spanBuilder.append(String.valueOf(endDayOfMonth), new AbsoluteSizeSpan(12, true));
      weekTextView.setText(spanBuilder.build());

      // Same rule as the month total: only entries with a nonzero target inside this week are
      // counted as fasts.
      fastsLoggedTextView.setText(Utils.createSpannableString(fastsCount, "x", 12));
      // Set total hours fasted.
      hoursFastedTextView.setText(Utils.createSpannableString(DateTimeUtils
              .formatTimeInHoursAndDayWithPrefix(TimeUnit.HOURS.toSeconds(totalInHours)),
          new String[]{"h", "d"}, 12));

      // Set target hours.
      targetHoursTextView.setText(Utils.createSpannableString(DateTimeUtils
              .formatTimeInHoursAndDayWithPrefix(TimeUnit.HOURS.toSeconds(target)),
          new String[]{"h", "d"}, 12));

      multipleSummaryItemLinearLayout.addView(statSummaryWithWeekItemView);
    }
  }

  /**
   * Start and end are captured when the request is made and passed to setData with the result, so
   * the axis labels match the range actually queried.
   */
  private void getFastingStatBetweenDates(Date startDate, Date endDate, DateToggleType dateToggleType) {
    Disposable disposable = fastingRepository
        .getFastingStatBetweenDates(startDate, endDate, dateToggleType)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(s -> setData(s, dateToggleType, new Pair<>(startDate, endDate)), Timber::e);
    // Held in the composite so that onDestroyView can cancel it. Earlier loads are not cancelled
    // when a new one starts, so results are applied in the order they complete.
    compositeDisposable.add(disposable);
  }

  /**
   * Unlike the range query, the axis range is computed from the calendars when the result arrives,
   * for the mode passed in here.
   */
  private void getFastingStatByYear(int year, DateToggleType dateToggleType) {
    Disposable disposable = fastingRepository
        .getFastingStatByYear(year, dateToggleType)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            s -> setData(s, dateToggleType, getStartAndEndDate(dateToggleType)),
            Timber::e);
    compositeDisposable.add(disposable);
  }

  private void setDateToggleType(DateToggleType dateToggleType) {
    this.dateToggleType = dateToggleType;
  }

  /**
   * Starts from the current time and then takes the calendar of the current mode. The result is
   * what onClickViewCalendar hands to the host.
   */
  private long getTimeInMillis() {
    long time = Calendar.getInstance().getTimeInMillis();
    switch (dateToggleType) {
      case WEEK:
        time = weekCalendar.getTimeInMillis();
        break;
      case MONTH:
        time = monthCalendar.getTimeInMillis();
        break;
      case YEAR:
        time = yearCalendar.getTimeInMillis();
        break;
    }
    return time;
  }

  /**
   * Reset all calendars to today and reload the stats after a short delay.
   */
  private void updateCalendarsIntoTodayDate() {
    // All three modes jump to today, not only the current one, so switching modes afterwards also
    // starts from today.
    weekCalendar.setTimeInMillis(System.currentTimeMillis());
    monthCalendar.setTimeInMillis(System.currentTimeMillis());
    yearCalendar.setTimeInMillis(System.currentTimeMillis());
    Handler handler = new Handler(Looper.getMainLooper());
    long delayInMillis = 400;
    // The reload runs on the main looper 400 ms later and uses the mode current at that time, not
    // at the time of the click. A view gone by then is not reloaded.
    handler.postDelayed(() -> {
      if (getView() != null) initOnChangeGeneralFasts(dateToggleType);
    }, delayInMillis);
  }

  @OnClick(R.id.imageview_stat_left)
  @SuppressWarnings("unused")
  void onClickPreviousIcon() {
    // Only the current mode's calendar moves. Adding to WEEK_OF_MONTH shifts by seven days. Adding
    // a month keeps the day of month where it fits and clamps it otherwise: the 31st moved into a
    // 30-day month becomes the 30th and stays there on later moves.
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
    }

    initOnChangeGeneralFasts(dateToggleType);
  }

  @OnClick(R.id.imageview_stat_right)
  @SuppressWarnings("unused")
  void onClickNextIcon() {
    // Steps forward the same way. There is no upper limit, so future periods can be selected, and
    // they show whatever the repository returns for them.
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
    initOnChangeGeneralFasts(dateToggleType);
  }

  @OnClick(R.id.imageview_stat_more)
  @SuppressWarnings("unused")
  void onClickMoreIcon(View view) {
    PopupMenu popupMenu = new PopupMenu(getContext(), view);
    popupMenu.getMenuInflater().inflate(R.menu.menu_stat_cardpopup, popupMenu.getMenu());

    // Only the option for the chart type that is not shown is visible, so the menu always offers a
    // switch to the other one.
    ChartType chartType = preferencesHelper.getPrefGeneralFastsChart();
    switch (chartType) {
      case Line:
        popupMenu.getMenu().findItem(R.id.menu_show_barchart).setVisible(true);
        popupMenu.getMenu().findItem(R.id.menu_show_linechart).setVisible(false);
        break;
      case Bar:
        popupMenu.getMenu().findItem(R.id.menu_show_barchart).setVisible(false);
        popupMenu.getMenu().findItem(R.id.menu_show_linechart).setVisible(true);
        break;
    }

    popupMenu.setOnMenuItemClickListener(item -> {
      switch (item.getItemId()) {
        case R.id.menu_show_barchart:
          preferencesHelper.setPrefGeneralFastsChart(ChartType.Bar);
          break;
        case R.id.menu_show_linechart:
          preferencesHelper.setPrefGeneralFastsChart(ChartType.Line);
          break;
        case R.id.menu_today:
          updateCalendarsIntoTodayDate();
          break;
      }
      // Runs after every menu item, including today, so the visible chart's animation replays at
      // once; for today, the data reload follows through the delayed post.
      initChartVisibility();
      return true;
    });

    popupMenu.show();
  }

  @OnClick(R.id.textview_stat_edit)
  @SuppressWarnings("unused")
  void onClickViewCalendar() {
    // mListener is set in onAttach and cleared in onDetach, so this click works only while the
    // fragment is attached.
    mListener.onClickViewCalendar(getTimeInMillis());
  }

  /**
   * Delivered on the main thread. Reloads the mode that is current when the event arrives, using
   * that mode's calendar as it stands.
   */
  @SuppressWarnings("unused")
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onSubscribeFastingEntityUpdated(FastingEntityUpdated fastingEntityUpdated) {
    // Update graph
    initOnChangeGeneralFasts(dateToggleType);
  }

  // region Listener ===========================================================================================================
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // The host Context must implement the listener; any other host makes attach fail at once with
    // a RuntimeException.
    if (context instanceof OnFragmentInteractionListener) {
      mListener = (OnFragmentInteractionListener) context;
    } else {
      throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
    }
  }

  @Override
  public void onDetach() {
    super.onDetach();
    mListener = null;
  }

  public interface OnFragmentInteractionListener {
    void onClickViewCalendar(long dateInMillis);
  }
  // endregion =================================================================================================================

  @Override
  public void onDestroyView() {
    super.onDestroyView();

    EventBus.getDefault().unregister(this);

    unbinder.unbind();
    // clear cancels every load still in the composite, so no result reaches setData after the
    // views are unbound, and keeps it usable for a recreated view.
    compositeDisposable.clear();
  }

  @Override
  public void onValueSelected(Entry e, Highlight h) {
    // A new marker is built for every selection, using the saved weight unit and the current mode.
    // It is attached to whichever chart is visible, after marker drawing is turned on for that
    // chart.
    MyMarkerView mv = new MyMarkerView(getContext(), R.layout.markerview_chart, preferencesHelper.getPrefWeightUnit(requireContext()), dateToggleType);
    if (lineChart.getVisibility() == View.VISIBLE) {
      lineChart.setDrawMarkers(true);
      mv.setChartView(lineChart);
      lineChart.setMarker(mv);
    }
    if (barChart.getVisibility() == View.VISIBLE) {
      barChart.setDrawMarkers(true);
      mv.setChartView(barChart);
      barChart.setMarker(mv);
    }
  }

  /**
   * No action is taken when the selection is cleared; the marker set by onValueSelected stays on
   * the chart.
   */
  @Override
  public void onNothingSelected() {
  }

}
