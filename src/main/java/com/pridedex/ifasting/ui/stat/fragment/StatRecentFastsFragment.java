/*
 * Shows the last seven days of fasting as either a bar or a line chart, along with a line giving
 * the total and completion rate and a date-range label. onViewCreated sets up both charts, shows
 * one of them according to a stored preference, and asks FastingRepository for per-day stats on an
 * IO thread. The results come back on the main thread, and setData fills both charts, so switching
 * the chart type needs no reload. A FastingEntityUpdated event on the EventBus runs the same load.
 * onDestroyView undoes the registration, the pending loads and the view binding.
 */
package com.pridedex.ifasting.ui.stat.fragment;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.pridedex.ifasting.R;
import com.pridedex.ifasting.data.enums.ChartType;
import com.pridedex.ifasting.data.enums.DateToggleType;
import com.pridedex.ifasting.data.models.viewmodel.DailyFastsStatViewModel;
import com.pridedex.ifasting.data.prefs.PreferencesHelper;
import com.pridedex.ifasting.data.repository.FastingRepository;
import com.pridedex.ifasting.event.FastingEntityUpdated;
import com.pridedex.ifasting.ui.base.BaseFragment;
import com.pridedex.ifasting.ui.stat.chart.MyBarChart;
import com.pridedex.ifasting.ui.stat.chart.MyLineChart;
import com.pridedex.ifasting.ui.stat.chart.MyMarkerView;
import com.pridedex.ifasting.utils.ColorUtil;
import com.pridedex.ifasting.utils.DateTimeUtils;
import com.pridedex.ifasting.utils.NumberUtils;
import com.pridedex.ifasting.utils.Utils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.joda.time.DateTime;

import timber.log.Timber;

public class StatRecentFastsFragment extends BaseFragment implements OnChartValueSelectedListener {

    /**
     * Despite its name, this view shows the summed hours together with the completion rate, filled
     * by setRecentSevenDaysTotalFasts.
     */
    @BindView(R.id.textview_stat_totalfastsandcompletionrate)
    TextView recentSevenDaysTotalFasts;

    @BindView(R.id.textview_stat_daterange)
    TextView dateRangeTextView;

    @BindView(R.id.barchart)
    BarChart barChart;

    @BindView(R.id.linechart)
    LineChart lineChart;

    @Inject
    PreferencesHelper preferencesHelper;

    @Inject
    FastingRepository fastingRepository;

    /**
     * Created once per fragment and emptied with clear() rather than dispose(), so it still
     * accepts new loads when the view is recreated.
     */
    private CompositeDisposable compositeDisposable;

    private Unbinder unbinder;

    /**
     * Set in onAttach and nulled in onDetach; the interface declares no methods, so the host's
     * type is checked but nothing is called on it.
     */
    private OnFragmentInteractionListener mListener;

    public StatRecentFastsFragment() {
        compositeDisposable = new CompositeDisposable();
    }

    /**
     * The Bundle is empty and no argument is read back.
     */
    public static StatRecentFastsFragment newInstance() {
        StatRecentFastsFragment fragment = new StatRecentFastsFragment();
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
        View view = inflater.inflate(R.layout.fragment_stat_recent_fasts, container, false);
        // Kept so onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Paired with unregister in onDestroyView.
        EventBus.getDefault().register(this);
        // Charts are configured and their listeners attached before the data load starts, so the
        // first results land on charts that are ready.
        initChart();
        initChartListener();
        initLastSevenDaysChartVisibility();
        getRecentSevenDaysFasts();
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
     * There is no default branch, so a ChartType other than Bar or Line leaves both charts'
     * visibility unchanged.
     */
    private void initLastSevenDaysChartVisibility() {
        switch (preferencesHelper.getPrefLastSevenDaysChart()) {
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

    /**
     * Both charts receive the data whichever one is visible, so the popup can switch types without
     * querying again.
     */
    private void setData(List<DailyFastsStatViewModel> dailyFastsStatViewModelList, Pair<Date, Date> dateRange) {
        MyBarChart.setFastsStatData(dailyFastsStatViewModelList, barChart, getContext(), ColorUtil.getColorBaseOnTheme(requireContext(), R.attr.chartColor));
        // The axis labels use the same WEEK mode and range that the query used.
        MyBarChart.setCustomXAxisLabel(barChart.getXAxis(), DateToggleType.WEEK, dateRange);
        MyBarChart.setCustomYAxisLeftLabel(barChart.getAxisLeft(), "h");
        MyBarChart.animateXY(barChart);
        MyLineChart.setFastsStatData(dailyFastsStatViewModelList, lineChart, getContext());
        MyLineChart.setCustomXAxisLabel(lineChart.getXAxis(), DateToggleType.WEEK, dateRange);
        MyLineChart.setCustomYAxisLeftLabel(lineChart.getAxisLeft(), "h");
        MyLineChart.animateXY(lineChart);
        setRecentSevenDaysTotalFasts(dailyFastsStatViewModelList);
        setDateRange();
    }

    /**
     * Adds up fasted hours and target hours over every day in the list, then derives the rate from
     * the two sums.
     */
    private void setRecentSevenDaysTotalFasts(List<DailyFastsStatViewModel> dailyFastsStatViewModelList) {
        long totalFastsInHours = 0;
        int recentSevenDaysTarget = 0;
        for (DailyFastsStatViewModel dailyFastsStatViewModel : dailyFastsStatViewModelList) {
            totalFastsInHours += dailyFastsStatViewModel.getTotalFastsInHours();
            recentSevenDaysTarget += dailyFastsStatViewModel.getTargetInHours();
        }
        // The cast drops any fraction, e.g. a result of 87.5 is shown as 87.
        int completionRate = (int) NumberUtils.computeAccumulatedPercentage(totalFastsInHours, recentSevenDaysTarget);
        // The hours are converted to seconds for the formatter, e.g. 56 h becomes 201600 s. The
        // text reads "<time> - <rate>%".
        recentSevenDaysTotalFasts.setText(Utils.createSpannableString(new StringBuilder()
                    .append(DateTimeUtils.formatTimeInHoursAndDayWithPrefix(TimeUnit.HOURS.toSeconds(totalFastsInHours)))
                    .append(" - ")
                    .append(NumberUtils.removeTrailingZeros(completionRate))
                    .append("%"), new String[]{"h", "d", "%"}, 12));
    }

    /**
     * Each call builds a fresh pair from the current clock. The start is six days before now,
     * passed through setStartTime, and the end is now, passed through setEndTime. The range covers
     * today plus the six days before it.
     */
    private Pair<Date, Date> dateRange() {
        Date start = DateTimeUtils.setStartTime((new DateTime()).minusDays(6).toDate()).getTime();
        Date end = DateTimeUtils.setEndTime(new Date()).getTime();
        return new Pair<>(start, end);
    }

    private void setDateRange() {
        dateRangeTextView.setText(new StringBuilder()
                .append(DateTimeUtils.formatDate("MMM d", dateRange().first.getTime()))
                .append(" - ")
                .append(DateTimeUtils.formatDate("MMM d", dateRange().second.getTime())));
    }

    private void getRecentSevenDaysFasts() {
        // The query runs on the IO scheduler and results are observed on the main thread, because
        // setData touches views. On error the problem is logged through Timber and the charts keep
        // their previous content.
        Disposable disposable = fastingRepository.getRecentSevenDaysFasts(dateRange().first, dateRange().second, DateToggleType.WEEK)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(dailyFastsStatViewModelList -> {
                    setData(dailyFastsStatViewModelList, dateRange());
                }, Timber::e);
        // Registered so onDestroyView can cancel a load that is still running.
        compositeDisposable.add(disposable);
    }

    @OnClick(R.id.imageview_stat_moreicon)
    void onClickMoreIcon(View view) {
        // The popup is anchored to the icon that was tapped.
        PopupMenu popup = new PopupMenu(getContext(), view);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.menu_stat_cardpopup, popup.getMenu());
        // This card never offers the "today" option.
        popup.getMenu().findItem(R.id.menu_today).setVisible(false);
        // Only the option that switches away from the chart type now shown stays visible.
        switch (preferencesHelper.getPrefLastSevenDaysChart()) {
            case Bar:
                popup.getMenu().findItem(R.id.menu_show_barchart).setVisible(false);
                popup.getMenu().findItem(R.id.menu_show_linechart).setVisible(true);
                break;
            case Line:
                popup.getMenu().findItem(R.id.menu_show_barchart).setVisible(true);
                popup.getMenu().findItem(R.id.menu_show_linechart).setVisible(false);
                break;
        }
        // Any item that is clicked still reapplies visibility and consumes the click, because the
        // lambda always returns true.
        popup.setOnMenuItemClickListener(item -> {
            switch (item.getItemId()) {
                case R.id.menu_show_barchart:
                    preferencesHelper.setPrefLastSevenDaysChart(ChartType.Bar);
                    break;
                case R.id.menu_show_linechart:
                    preferencesHelper.setPrefLastSevenDaysChart(ChartType.Line);
                    break;
            }
            // This only swaps visibility and re-animates; both charts already hold the data.
            initLastSevenDaysChartVisibility();
            return true;
        });
        popup.show();
    }

    /**
     * The event is delivered on the main thread. The fragment is registered only while its view
     * exists, so the reload always has views to fill.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSubscribeFastingEntityUpdated(FastingEntityUpdated fastingEntityUpdated) {
        getRecentSevenDaysFasts();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching to a host that does not implement the interface fails at once with a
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
        EventBus.getDefault().unregister(this);
        // Cleared before unbind, so a pending result cannot reach setData after the views are
        // released, and a recreated view loads again.
        compositeDisposable.clear();
        unbinder.unbind();
    }

    /**
     * A new marker is built on every selection and attached to whichever chart is visible. It is
     * passed the weight-unit preference and WEEK mode.
     */
    @Override
    public void onValueSelected(Entry e, Highlight h) {
        // Set Marker
        MyMarkerView mv = new MyMarkerView(getContext(), R.layout.markerview_chart,
                preferencesHelper.getPrefWeightUnit(requireContext()), DateToggleType.WEEK);
        // Set Marker To LineChart
        if (lineChart.getVisibility() == View.VISIBLE) {
            // Marker drawing is switched on here, the first time a value is selected.
            lineChart.setDrawMarkers(true);
            mv.setChartView(lineChart);
            lineChart.setMarker(mv);
        }

        // Set Marker To BarChart
        if (barChart.getVisibility() == View.VISIBLE) {
            barChart.setDrawMarkers(true);
            mv.setChartView(barChart);
            barChart.setMarker(mv);
        }
    }

    /**
     * Clearing the selection leaves the marker that is already attached in place.
     */
    @Override
    public void onNothingSelected() {

    }

    /**
     * Has no methods; it serves only as the type that onAttach requires of the host.
     */
    public interface OnFragmentInteractionListener {
    }
}
