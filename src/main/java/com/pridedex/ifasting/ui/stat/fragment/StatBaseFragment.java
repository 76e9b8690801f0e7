/*
 * Gives the stats fragments shared helpers that turn aggregated statistics into summary rows. Each
 * compose method takes either a map keyed by week or month, or a nullable date-and-weight pair,
 * and returns a Pair of a description and a value text. The map versions read the first entry of
 * Utils.sortMapByValueDesc's result, and a zero value or a null pair yields the none string
 * instead. inflateGeneralSummary then inflates one row and fills its two text views from such a
 * pair. The weight helpers read the unit from the injected preferencesHelper, so injection must
 * have run before they are called.
 */
package com.pridedex.ifasting.ui.stat.fragment;

import android.annotation.SuppressLint;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.pridedex.ifasting.R;
import com.pridedex.ifasting.data.enums.WeightUnit;
import com.pridedex.ifasting.data.prefs.PreferencesHelper;
import com.pridedex.ifasting.ui.base.BaseFragment;
import com.pridedex.ifasting.utils.DateTimeUtils;
import com.pridedex.ifasting.utils.NumberUtils;
import com.pridedex.ifasting.utils.Utils;

import java.util.Calendar;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import javax.annotation.Nullable;
import javax.inject.Inject;

import org.joda.time.LocalDate;

abstract class StatBaseFragment extends BaseFragment {
    /**
     * Filled by StatBaseFragment_MembersInjector; the weight helpers read it on every call.
     */
    @Inject
    PreferencesHelper preferencesHelper;

    /**
     * Passes the parent only for layout params, with attachToRoot false, so the caller must add
     * the returned row to a container itself.
     */
    View inflateGeneralSummary(@NonNull Pair<String, StringBuilder> data,
                               @NonNull ViewGroup view) {
        @SuppressLint("InflateParams") View generalSummary =
                getLayoutInflater().inflate(R.layout.item_statgeneralsummary, view, false);
        TextView descriptionTextView = generalSummary.findViewById(R.id.textview_item_description);
        TextView dataTextView = generalSummary.findViewById(R.id.textview_item_value);
        descriptionTextView.setText(data.first);
        dataTextView.setText(data.second);
        return generalSummary;
    }

    /**
     * Picks the week with the most fasting hours. With entry (12, 20), the text is the week label,
     * " 12 - ", then 20 hours formatted as 72000 seconds.
     */
    Pair<String, StringBuilder> composeWeekHighestFastsHours(
            @NonNull Map<Integer, Long> highestFastsMap) {
        Objects.requireNonNull(highestFastsMap, "highestFastsMap is marked @NonNull but is null");
        // The first entry of the sorted result is read without a check, so the map is expected to
        // hold at least one entry.
        Map.Entry<Integer, Long> entry = Utils.sortMapByValueDesc(highestFastsMap)
                .entrySet().iterator().next();
        int week = entry.getKey();
        long hours = entry.getValue();
        String description = getString(R.string.str_week_with_highest_total_fasting_hours);
        StringBuilder data = new StringBuilder();
        data.append(getString(R.string.str_none));
        // The text starts as the none string and is rebuilt only when the top value is non-zero,
        // so an all-zero map shows none.
        if (hours != 0) {
            data = new StringBuilder();
            data.append(getString(R.string.str_week))
                    .append(" ")
                    .append(week)
                    .append(" - ")
                    .append(DateTimeUtils.formatTimeInHoursAndDayWithPrefix(
                            TimeUnit.HOURS.toSeconds(hours)));
        }
        return new Pair<>(description, data);
    }

    /**
     * Shows the top week's rate with a percent sign, for example the week label followed by " 3 -
     * 85%".
     */
    Pair<String, StringBuilder> composeWeekHighestCompletionRate(
            @NonNull Map<Integer, Integer> highestCompletionRateMap) {
        Objects.requireNonNull(highestCompletionRateMap,
                "highestCompletionRateMap is marked @NonNull but is null");
        Map.Entry<Integer, Integer> entry = Utils.sortMapByValueDesc(highestCompletionRateMap)
                .entrySet().iterator().next();
        int week = entry.getKey();
        int completionRate = entry.getValue();
        String description = getString(R.string.str_week_with_highest_completion_rate);
        StringBuilder data = new StringBuilder();
        data.append(getString(R.string.str_none));
        if (completionRate != 0) {
            data = new StringBuilder();
            data.append(getString(R.string.str_week))
                    .append(" ")
                    .append(week)
                    .append(" - ")
                    .append(completionRate)
                    .append("%");
        }
        return new Pair<>(description, data);
    }

    /**
     * Like the week version, but labels the result with the full month name instead of a week
     * number.
     */
    Pair<String, StringBuilder> composeMonthHighestFastsHours(
            @NonNull Map<Integer, Long> highestFastsMap) {
        Objects.requireNonNull(highestFastsMap, "highestFastsMap is marked @NonNull but is null");
        Map.Entry<Integer, Long> entry = Utils.sortMapByValueDesc(highestFastsMap)
                .entrySet().iterator().next();
        int month = entry.getKey();
        long hours = entry.getValue();
        Calendar calendar = Calendar.getInstance();
        // The first of the month, so a shorter month is not rolled into the next.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        // The key goes straight into Calendar.MONTH, where 0 is January, so a key of 1 prints
        // February; the year is the current one and is not shown.
        calendar.set(Calendar.MONTH, month);
        String description = getString(R.string.str_month_with_highest_total_fasting_hours);
        StringBuilder data = new StringBuilder();
        data.append(getString(R.string.str_none));
        if (hours != 0) {
            data = new StringBuilder();
            data.append(DateTimeUtils.formatDate("MMMM", calendar.getTimeInMillis()))
                    .append(" - ")
                    .append(DateTimeUtils.formatTimeInHoursAndDayWithPrefix(
                            TimeUnit.HOURS.toSeconds(hours)));
        }
        return new Pair<>(description, data);
    }

    /**
     * Shows the full month name and the rate with a percent sign, or none when the top rate is
     * zero.
     */
    Pair<String, StringBuilder> composeMonthHighestCompletionRate(
            @NonNull Map<Integer, Integer> highestCompletionRateMap) {
        Objects.requireNonNull(highestCompletionRateMap,
                "highestCompletionRate is marked @NonNull but is null");
        Map.Entry<Integer, Integer> entry = Utils.sortMapByValueDesc(highestCompletionRateMap)
                .entrySet().iterator().next();
        int month = entry.getKey();
        int completionRate = entry.getValue();
        Calendar calendar = Calendar.getInstance();
        // The first of the month, so a shorter month is not rolled into the next.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.MONTH, month);
        String description = getString(R.string.str_month_with_highest_completion_rate);
        StringBuilder data = new StringBuilder();
        data.append(getString(R.string.str_none));
        if (completionRate != 0) {
            data = new StringBuilder();
            data.append(DateTimeUtils.formatDate("MMMM", calendar.getTimeInMillis()))
                    .append(" - ")
                    .append(completionRate)
                    .append("%");
        }
        return new Pair<>(description, data);
    }


    /**
     * Shows the month with the most logged fasts as its full name, then the count followed by the
     * times string.
     */
    Pair<String, StringBuilder> composeMonthMostLoggedFasts(
            @NonNull Map<Integer, Integer> mostLoggedFastsMap) {
        Objects.requireNonNull(mostLoggedFastsMap,
                "mostLoggedFastsMap is marked @NonNull but is null");
        Map.Entry<Integer, Integer> entry = Utils.sortMapByValueDesc(mostLoggedFastsMap)
                .entrySet().iterator().next();
        int month = entry.getKey();
        int times = entry.getValue();
        Calendar calendar = Calendar.getInstance();
        // The first of the month, so a shorter month is not rolled into the next.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.MONTH, month);
        String description = getString(R.string.str_month_with_most_logged_fasts);
        StringBuilder data = new StringBuilder();
        data.append(getString(R.string.str_none));
        if (times != 0) {
            data = new StringBuilder();
            data.append(DateTimeUtils.formatDate("MMMM", calendar.getTimeInMillis()))
                    .append(" - ")
                    .append(times)
                    .append(" ")
                    .append(getString(R.string.str_times));
        }
        return new Pair<>(description, data);
    }


    /**
     * Shows the week with the most logged fasts as the week label and number, then the count
     * followed by the times string.
     */
    Pair<String, StringBuilder> composeWeekMostLoggedFasts(
            @NonNull Map<Integer, Integer> mostLoggedFastsMap) {
        Objects.requireNonNull(mostLoggedFastsMap,
                "mostLoggedFastsMap is marked @NonNull but is null");
        Map.Entry<Integer, Integer> entry = Utils.sortMapByValueDesc(mostLoggedFastsMap)
                .entrySet().iterator().next();
        int week = entry.getKey();
        int times = entry.getValue();
        String description = getString(R.string.str_week_with_most_logged_fasts);
        StringBuilder data = new StringBuilder();
        data.append(getString(R.string.str_none));
        if (times != 0) {
            data = new StringBuilder();
            data.append(getString(R.string.str_week))
                    .append(" ")
                    .append(week)
                    .append(" - ")
                    .append(times)
                    .append(" ")
                    .append(getString(R.string.str_times));
        }
        return new Pair<>(description, data);
    }

    /**
     * A null pair gives the none string; otherwise the pair's date supplies the full month name
     * and its float the weight.
     */
    Pair<String, StringBuilder> composeMonthWithLightestWeight(
            @Nullable Pair<LocalDate, Float> MonthWithTheLightestWeight) {
        // Only the unit label comes from preferences; the float is printed as given, so the caller
        // must supply it already in that unit.
        WeightUnit weightUnit = preferencesHelper.getPrefWeightUnit(getContext());
        String description = getString(R.string.str_month_with_lightest_weight);
        StringBuilder data = new StringBuilder();
        data.append(getString(R.string.str_none));
        if (MonthWithTheLightestWeight != null) {
            String month =
                    DateTimeUtils.formatDate("MMMM",
                            MonthWithTheLightestWeight.first.toDate().getTime());
            float weight = MonthWithTheLightestWeight.second;
            data = new StringBuilder();
            data.append(month)
                    .append(" - ")
                    .append(NumberUtils.removeTrailingZeros(NumberUtils.round(weight, 1)))
                    .append(weightUnit.toString());
        }
        return new Pair<>(description, data);
    }

    /**
     * Mirrors composeMonthWithLightestWeight with the heaviest month's description string.
     */
    Pair<String, StringBuilder> composeMonthWithHeaviestWeight(
            @Nullable Pair<LocalDate, Float> MonthWithTheHeaviestWeight) {
        WeightUnit weightUnit = preferencesHelper.getPrefWeightUnit(getContext());
        String description = getString(R.string.str_month_with_heaviest_weight);
        StringBuilder data = new StringBuilder();
        data.append(getString(R.string.str_none));
        if (MonthWithTheHeaviestWeight != null) {
            String month =
                    DateTimeUtils.formatDate("MMMM",
                            MonthWithTheHeaviestWeight.first.toDate().getTime());
            float weight = MonthWithTheHeaviestWeight.second;
            data = new StringBuilder();
            data.append(month)
                    .append(" - ")
                    .append(NumberUtils.removeTrailingZeros(NumberUtils.round(weight, 1)))
                    .append(weightUnit.toString());
        }
        return new Pair<>(description, data);
    }
}
