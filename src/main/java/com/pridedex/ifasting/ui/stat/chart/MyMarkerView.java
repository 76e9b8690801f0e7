/*
 * Shows a two-line popup for a highlighted chart point: a date label on top, and below it the
 * value with its unit. refreshContent reads the view model stored on the Entry and picks "h" for
 * fasting models or the configured weight unit for weight models. It formats the date by model
 * type: day of week or month and day for daily models, month abbreviation for yearly ones.
 * getOffset places the view centred above the point and keeps that offset after its first call.
 */
package com.pridedex.ifasting.ui.stat.chart;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.pridedex.ifasting.R;
import com.pridedex.ifasting.data.enums.DateToggleType;
import com.pridedex.ifasting.data.enums.WeightUnit;
import com.pridedex.ifasting.data.models.viewmodel.DailyFastsStatViewModel;
import com.pridedex.ifasting.data.models.viewmodel.DailyWeightStatViewModel;
import com.pridedex.ifasting.data.models.viewmodel.FastsStatViewModel;
import com.pridedex.ifasting.data.models.viewmodel.WeightStatViewModel;
import com.pridedex.ifasting.data.models.viewmodel.YearlyFastsStatViewModel;
import com.pridedex.ifasting.data.models.viewmodel.YearlyWeightStatViewModel;
import com.pridedex.ifasting.utils.DateTimeUtils;
import com.pridedex.ifasting.utils.NumberUtils;

import java.util.Calendar;

public class MyMarkerView extends MarkerView {

    /**
     * Its toString text becomes the unit suffix for weight points.
     */
    private WeightUnit weightUnit;
    /**
     * Chooses the date format only for daily weight points; daily fasting points carry their own
     * toggle type.
     */
    private DateToggleType dateToggleType;

    private TextView markerTextView;
    /**
     * Created lazily in getOffset and reused afterwards.
     */
    private MPPointF mOffset;

    /**
     * layoutResource must contain a TextView with id textview_marker, which receives all the
     * marker text.
     */
    public MyMarkerView(Context context, int layoutResource, WeightUnit weightUnit,
                        DateToggleType dateToggleType) {
        super(context, layoutResource);
        markerTextView = findViewById(R.id.textview_marker);
        this.weightUnit = weightUnit;
        this.dateToggleType = dateToggleType;
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // This is the view model MyLineChart attached when it built the Entry.
        Object data = e.getData();
        String unit = null;
        // The unit is picked by base type: fasting models give "h" and weight models give the
        // configured weight unit.
        if (data instanceof FastsStatViewModel) {
            unit = "h";
        }
        if (data instanceof WeightStatViewModel) {
            unit = weightUnit.toString();
        }

        StringBuilder date = new StringBuilder();
        if (data instanceof DailyFastsStatViewModel) {
            DailyFastsStatViewModel dailyFastsStatViewModel = (DailyFastsStatViewModel) data;
            // Daily fasting points follow their own model's toggle type; any value other than WEEK
            // or MONTH leaves the date line empty.
            switch (dailyFastsStatViewModel.getDateToggleType()) {
                case WEEK: {
                    date.append(DateTimeUtils.formatDate("E",
                            dailyFastsStatViewModel.getDate().toDate().getTime()));
                    break;
                }
                case MONTH: {
                    date.append(DateTimeUtils.formatDate("MMM d",
                            dailyFastsStatViewModel.getDate().toDate().getTime()));
                    break;
                }
            }
        }
        if (data instanceof YearlyFastsStatViewModel) {
            YearlyFastsStatViewModel yearlyFastsStatViewModel =
                    (YearlyFastsStatViewModel) data;
            // This is the first of this month with the month replaced, so a shorter month is not
            // rolled into the next. The model month goes straight into Calendar.MONTH, where 0 is
            // January, and only the month name is printed.
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.DAY_OF_MONTH, 1);
            calendar.set(Calendar.MONTH, yearlyFastsStatViewModel.getMonth());
            date.append(DateTimeUtils.formatDate("MMM", calendar.getTimeInMillis()));
        }
        if (data instanceof DailyWeightStatViewModel) {
            DailyWeightStatViewModel dailyWeightStatViewModel = (DailyWeightStatViewModel) data;
            // Daily weight points use the toggle type passed to the constructor instead of one
            // held by the model.
            switch (dateToggleType) {
                case WEEK: {
                    date.append(DateTimeUtils.formatDate("E",
                            dailyWeightStatViewModel.getDate().toDate().getTime()));
                    break;
                }
                case MONTH: {
                    date.append(DateTimeUtils.formatDate("MMM d",
                            dailyWeightStatViewModel.getDate().toDate().getTime()));
                    break;
                }
            }
        }
        if (data instanceof YearlyWeightStatViewModel) {
            YearlyWeightStatViewModel yearlyWeightStatViewModel =
                    (YearlyWeightStatViewModel) data;
            // Turns the month number into a month name the same way as the yearly fasting case
            // above.
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.DAY_OF_MONTH, 1);
            calendar.set(Calendar.MONTH, yearlyWeightStatViewModel.getMonth());
            date.append(DateTimeUtils.formatDate("MMM", calendar.getTimeInMillis()));
        }
        // For example, a weekly fasting point of 16 hours shows the day abbreviation, a line
        // break, then "16h".
        markerTextView.setText(
                date.append(System.lineSeparator())
                        .append(NumberUtils.removeTrailingZeros(NumberUtils.round(e.getY(), 1)))
                        .append(unit));
        // Called after the text is set so the base view works with the new content.
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        // With a measured width of 120 and height of 60, the offset is (-60, -60); integer
        // division drops the odd pixel of an odd width.
        if (mOffset == null) {
            // center the marker horizontally and place it above the point
            mOffset = new MPPointF(-(getWidth() / 2), -getHeight());
        }

        return mOffset;
    }

}
