/*
 * Shows a summary of fasting and weight statistics. onViewCreated starts one RxJava query per
 * figure against the fasting or weight repository. Each query runs on the io scheduler, and its
 * result comes back on the main thread to a matching set* method that formats it into a bound
 * TextView. Every subscription goes into one CompositeDisposable. EventBus events rerun either all
 * the fasting queries or only the weight query. onDestroyView must unregister and clear before the
 * views are unbound.
 */
package com.pridedex.ifasting.ui.stat.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.pridedex.ifasting.R;
import com.pridedex.ifasting.data.enums.CompletionType;
import com.pridedex.ifasting.data.enums.WeightUnit;
import com.pridedex.ifasting.data.enums.WeightVariation;
import com.pridedex.ifasting.data.models.viewmodel.WeightViewModel;
import com.pridedex.ifasting.data.prefs.PreferencesHelper;
import com.pridedex.ifasting.data.repository.FastingRepository;
import com.pridedex.ifasting.data.repository.WeightRepository;
import com.pridedex.ifasting.event.FastingEntityUpdated;
import com.pridedex.ifasting.event.WeightEntityUpdated;
import com.pridedex.ifasting.event.WeightUnitChanged;
import com.pridedex.ifasting.ui.base.BaseFragment;
import com.pridedex.ifasting.utils.DateTimeUtils;
import com.pridedex.ifasting.utils.NumberUtils;
import com.pridedex.ifasting.utils.Utils;
import com.pridedex.ifasting.utils.WeightUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;
import java.util.Objects;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.joda.time.DateTime;

import timber.log.Timber;

/**
 * A simple {@link Fragment} subclass.
 * Activities that contain this fragment must implement the
 * {@link StatSummaryFragment.OnFragmentInteractionListener} interface
 * to handle interaction events.
 * Use the {@link StatSummaryFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class StatSummaryFragment extends BaseFragment {

    /**
     * The view fields below are set by ButterKnife.bind in onCreateView and nulled by unbind in
     * onDestroyView, so they are usable only between those two calls.
     */
    @BindView(R.id.textview_stat_totaltimesfasts)
    TextView totalTimesFastsTextView;

    @BindView(R.id.textview_stat_average)
    TextView averageTextView;

    @BindView(R.id.textview_stat_totalhoursfasts)
    TextView totalHoursFastsTextView;

    @BindView(R.id.longest_fasts)
    TextView mLongestFasts;

    @BindView(R.id.longest_streak)
    TextView mLongestStreak;

    @BindView(R.id.current_streak)
    TextView mCurrentStreak;

    @BindView(R.id.seven_days_avg_fasts)
    TextView mSevenDaysAvgFasts;

    @BindView(R.id.seven_days_date)
    TextView mSevenDaysDate;

    @BindView(R.id.thirty_days_avg_fasts)
    TextView thirtyDaysAvgFastTextView;

    @BindView(R.id.thirty_days_date)
    TextView thirtyDaysDateTextView;

    @BindView(R.id.weight)
    TextView mWeight;

    @BindView(R.id.textview_stat_completionrate)
    TextView completionRateTextView;

    @BindView(R.id.textview_stat_completedfasts)
    TextView completedFastsTextView;

    @BindView(R.id.textview_stat_uncompletedfasts)
    TextView uncompletedFastsTextView;

    /**
     * Written by StatSummaryFragment_MembersInjector; the queries read these repositories, so
     * injection must be done before onViewCreated runs.
     */
    @Inject
    FastingRepository fastingRepository;

    @Inject
    WeightRepository weightRepository;

    /**
     * Read on every weight display, so the current unit preference is always the one applied.
     */
    @Inject
    PreferencesHelper preferencesHelper;

    private OnFragmentInteractionListener mListener;
    /**
     * Holds every query subscription. It lives as long as the fragment instance, not the view, and
     * is cleared at each view teardown.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    private Unbinder unbinder;

    public StatSummaryFragment() {
        // Required empty public constructor
    }

    /**
     * Gives the fragment an empty arguments Bundle; nothing here reads any argument back.
     */
    public static StatSummaryFragment newInstance() {
        StatSummaryFragment fragment = new StatSummaryFragment();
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
        View view = inflater.inflate(R.layout.fragment_stat_summary, container, false);
        // The Unbinder is kept so onDestroyView can null the fourteen bound view fields.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registered for the view's life, as the handlers below rerun queries whose results
        // write to views.
        EventBus.getDefault().register(this);
        // The fasting figures and the weight are fetched independently, so their results may
        // arrive in any order.
        initFastsData();
        getCurrentWeight();
    }

    /**
     * Starts all nine fasting queries at once. Each one writes only its own views, so no order
     * among them is needed. The fasting-update event calls this again to refresh every fasting
     * figure.
     */
    private void initFastsData() {
        getTotalTimesFasts();
        getAverageFastsInSeconds();
        getTotalFastsInSeconds();
        getFastsCompletedAndUnCompletedCount();
        getLongestFasts();
        getLongestStreak();
        getCurrentStreak();
        getSevenDaysAverageFasts();
        getThirtyDaysAverageFasts();
    }

    private void setTotalTimesFasts(Number total) {
        totalTimesFastsTextView.setText(
                Utils.createSpannableString(total, "x", 14));
    }

    private void setAverage(Double average) {
        // The Double goes through its decimal string into a float, so it is shown at float
        // precision before trailing zeros are removed and "h" is appended.
        averageTextView.setText(Utils.createSpannableString(
                NumberUtils.removeTrailingZeros(Float.parseFloat(String.valueOf(average))) + "h",
                new String[]{"h"}, 14));
    }

    private void setTotalHoursFasts(long total) {
        totalHoursFastsTextView.setText(Utils.createSpannableString(
                DateTimeUtils.formatTimeInHoursAndDayWithPrefix(total), new String[]{"h", "d"}, 14));
    }

    /**
     * An empty map leaves both counts and the rate at zero, so with no fasts the screen shows 0%,
     * 0 and 0.
     */
    private void setCompletionSummary(Map<CompletionType, Integer> result) {
        int completedCount = 0;
        int unCompletedCount = 0;
        int accumulatedCompletedPercent = 0;

        if (!result.isEmpty()) {
            // A non-empty map must hold both keys, since each value is unboxed into an int.
            completedCount = result.get(CompletionType.COMPLETED);
            unCompletedCount = result.get(CompletionType.UNCOMPLETED);
            // The total passed is completed plus uncompleted. The (int) cast drops any fraction of
            // the returned percentage, so 66.7 would show as 66.
            accumulatedCompletedPercent = (int) NumberUtils
                    .computeAccumulatedPercentage(completedCount, completedCount + unCompletedCount);
        }

        completionRateTextView.setText(Utils.createSpannableString(
                NumberUtils.removeTrailingZeros(accumulatedCompletedPercent) + "%",
                new String[]{"h", "%"}, 14));

        completedFastsTextView.setText(String.valueOf(completedCount));
        uncompletedFastsTextView.setText(String.valueOf(unCompletedCount));
    }

    private void setLongestFasts(long longestFasts) {
        // The long is printed as a whole number followed by "h" with no conversion, so its unit is
        // whatever the repository returns.
        mLongestFasts.setText(Utils.createSpannableString(longestFasts + "h", new String[]{"h"}, 14));
    }

    private void setLongestStreak(int longestStreak) {
        mLongestStreak.setText(String.valueOf(longestStreak));
    }

    private void setCurrentStreak(int currentStreak) {
        mCurrentStreak.setText(String.valueOf(currentStreak));
    }

    private void setSevenDaysAverageFasts(Double sevenDaysAvgFasts) {
        // The average is narrowed to float and passed to NumberUtils.round with 1 as the digits
        // argument before trailing zeros are removed.
        mSevenDaysAvgFasts.setText(Utils.createSpannableString(
                NumberUtils.removeTrailingZeros(NumberUtils.round(sevenDaysAvgFasts.floatValue(), 1))
                        + "h", new String[]{"h"}, 14));

        // The label covers the seven days before today, not today itself: if today is the 10th, it
        // reads from the 3rd to the 9th. Both ends are taken from the clock when the result
        // arrives.
        DateTime startOfPastSevenDays = new DateTime().minusDays(7);
        DateTime endOfPastSevenDays = new DateTime().minusDays(1);

        mSevenDaysDate.setText(
                DateTimeUtils.formatDate("MMM d", startOfPastSevenDays.toDate().getTime()) + " - "
                        + DateTimeUtils.formatDate("MMM d", endOfPastSevenDays.toDate().getTime()));
    }

    private void setThirtyDaysAverageFasts(Double thirtyDaysAvgFasts) {
        thirtyDaysAvgFastTextView.setText(Utils.createSpannableString(
                NumberUtils.removeTrailingZeros(
                        NumberUtils.round(thirtyDaysAvgFasts.floatValue(), 1)) + "h",
                new String[]{"h"}, 14));

        // The same scheme over thirty days, from 30 days back to yesterday with both ends
        // included, so thirty calendar days are named.
        DateTime startOfPastThirtyDays = new DateTime().minusDays(30);
        DateTime endOfPastThirtyDays = new DateTime().minusDays(1);

        thirtyDaysDateTextView
                .setText(DateTimeUtils.formatDate("MMM d", startOfPastThirtyDays.toDate().getTime())
                        + " - " + DateTimeUtils
                        .formatDate("MMM d", endOfPastThirtyDays.toDate().getTime()));
    }

    /**
     * The unit preference is read on every call, which is why a unit-change event only needs to
     * rerun the weight query.
     */
    private void setCurrentWeight(Map<WeightVariation, WeightViewModel> weightVariationWeightViewModelMap) {
        WeightUnit weightUnit = preferencesHelper.getPrefWeightUnit(requireContext());
        // With no weight recorded the map is empty, and 0 is shown with the unit suffix.
        float weightVariation = 0;

        if (!weightVariationWeightViewModelMap.isEmpty()) {
            // A non-empty map must contain CURRENT, or requireNonNull throws a
            // NullPointerException. The weight is converted to the chosen unit by
            // WeightUtils.getWeight and rounded with 1 as the digits argument.
            weightVariation = NumberUtils.round(WeightUtils
                    .getWeight(
                            Objects.requireNonNull(
                                    weightVariationWeightViewModelMap.get(WeightVariation.CURRENT)),
                            weightUnit),
                    1);
        }

        // The unit's toString is appended to the number and is also passed as the suffix in the
        // array argument.
        mWeight.setText(Utils.createSpannableString(
                NumberUtils.removeTrailingZeros(weightVariation) + weightUnit.toString(),
                new String[]{weightUnit.toString()}, 14));
    }

    @SuppressLint("CheckResult")
    private void getTotalTimesFasts() {
        // Every query below follows this pattern. The work runs on the io scheduler and the result
        // is delivered on the main thread, where views may be touched. Errors are only logged
        // through Timber, so the view keeps its previous text.
        Disposable subscribe = fastingRepository.getTotalTimesFasts()
                .subscribeOn(
                        Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        result -> setTotalTimesFasts(result),
                        Timber::e);

        // Adding to the composite lets onDestroyView cancel the query. Each rerun by an event adds
        // another entry, and clear disposes all of them.
        compositeDisposable.add(subscribe);
    }

    @SuppressLint("CheckResult")
    private void getAverageFastsInSeconds() {
        Disposable subscribe = fastingRepository.getAverageFastsInSeconds()
                .subscribeOn(
                        Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        result -> setAverage(result),
                        Timber::e);

        compositeDisposable.add(subscribe);
    }

    @SuppressLint("CheckResult")
    private void getTotalFastsInSeconds() {
        Disposable subscribe = fastingRepository.getTotalFastsInSeconds().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        result -> setTotalHoursFasts(result),
                        Timber::e);

        compositeDisposable.add(subscribe);
    }

    @SuppressLint("CheckResult")
    private void getFastsCompletedAndUnCompletedCount() {
        // The result is a map keyed by CompletionType, which setCompletionSummary unpacks.
        Disposable subscribe = fastingRepository.getFastsCompletedAndUnCompletedCount().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        result -> setCompletionSummary(result),
                        Timber::e);

        compositeDisposable.add(subscribe);

    }

    @SuppressLint("CheckResult")
    private void getLongestFasts() {
        Disposable subscribe = fastingRepository.getLongestFasts().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        r -> setLongestFasts(r),
                        Timber::e);

        compositeDisposable.add(subscribe);
    }

    @SuppressLint("CheckResult")
    private void getLongestStreak() {
        Disposable subscribe = fastingRepository.getLongestStreak().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        r -> setLongestStreak(r),
                        Timber::e);

        compositeDisposable.add(subscribe);
    }

    @SuppressLint("CheckResult")
    private void getCurrentStreak() {
        Disposable subscribe = fastingRepository.getCurrentStreak().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        r -> setCurrentStreak(r),
                        Timber::e);

        compositeDisposable.add(subscribe);
    }

    @SuppressLint("CheckResult")
    private void getSevenDaysAverageFasts() {
        Disposable subscribe = fastingRepository.getSevenDaysAverageFasts().subscribeOn(
                Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        r -> setSevenDaysAverageFasts(r),
                        Timber::e);

        compositeDisposable.add(subscribe);
    }

    @SuppressLint("CheckResult")
    private void getThirtyDaysAverageFasts() {
        Disposable subscribe = fastingRepository.getThirtyDaysAverageFasts().subscribeOn(
                Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        r -> setThirtyDaysAverageFasts(r),
                        Timber::e);

        compositeDisposable.add(subscribe);
    }

    @SuppressLint("CheckResult")
    private void getCurrentWeight() {
        // This query is also rerun by the weight-update and unit-change event handlers.
        Disposable subscribe = weightRepository.getCurrentWeight().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        r -> setCurrentWeight(r),
                        Timber::e);

        compositeDisposable.add(subscribe);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSubscribeFastingEntityUpdated(FastingEntityUpdated event) {
        // Reruns every fasting query. Earlier subscriptions stay in the composite until the view
        // is torn down.
        initFastsData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSubscribeWeightEntityUpdated(WeightEntityUpdated event) {
        // Only the weight figure depends on weight entries, so only its query is rerun.
        getCurrentWeight();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSubscribeWeightUnitChanged(WeightUnitChanged event) {
        // Rerunning the query makes setCurrentWeight read the new unit preference and convert the
        // weight again.
        getCurrentWeight();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement OnFragmentInteractionListener; any other host makes attaching
        // fail with a RuntimeException naming the context.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(
                    context.toString() + " must implement OnFragmentInteractionListener");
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
        // Unregistering and clearing both come before unbind. Otherwise a late event or result
        // would write to the nulled view fields.
        EventBus.getDefault().unregister(this);
        // clear is used rather than dispose because this container outlives the view: a view
        // created again on the same instance must still be able to add subscriptions.
        compositeDisposable.clear();
        unbinder.unbind();
    }

    /**
     * Declares no methods; onAttach only checks that the host implements it.
     */
    public interface OnFragmentInteractionListener {

    }
}
