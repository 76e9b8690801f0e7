// Replacement for the month-and-year picker library (no registry serves it): a dialog that picks a
// month and a year within the Builder's range and calls back with them.
package com.whiteelephant.monthpicker;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.text.DateFormatSymbols;

/**
 * The month and year are picked on two number wheels, unlike the library, which shows a grid of
 * months with a year header; OK passes the month, counted from zero, and the year to the listener.
 */
public class MonthPickerDialog extends AlertDialog {
    final NumberPicker monthPicker;
    final NumberPicker yearPicker;

    private MonthPickerDialog(Builder builder) {
        super(builder.context);
        monthPicker = new NumberPicker(builder.context);
        monthPicker.setMinValue(0);
        monthPicker.setMaxValue(11);
        monthPicker.setDisplayedValues(new DateFormatSymbols().getShortMonths());
        monthPicker.setValue(builder.month);
        monthPicker.setVisibility(builder.yearOnly ? View.GONE : View.VISIBLE);
        yearPicker = new NumberPicker(builder.context);
        yearPicker.setMinValue(builder.minYear);
        yearPicker.setMaxValue(builder.maxYear);
        yearPicker.setValue(builder.year);
        LinearLayout layout = new LinearLayout(builder.context);
        layout.setGravity(android.view.Gravity.CENTER);
        layout.addView(monthPicker);
        layout.addView(yearPicker);
        setView(layout);
        setButton(BUTTON_POSITIVE, builder.context.getString(android.R.string.ok),
                (dialog, which) -> builder.listener.onDateSet(monthPicker.getValue(), yearPicker.getValue()));
        setButton(BUTTON_NEGATIVE, builder.context.getString(android.R.string.cancel), (dialog, which) -> dismiss());
    }

    public interface OnDateSetListener {
        void onDateSet(int selectedMonth, int selectedYear);
    }

    public static class Builder {
        private final Context context;
        private final OnDateSetListener listener;
        private int year;
        private int month;
        private int minYear = 1900;
        private int maxYear = 2100;
        private boolean yearOnly;

        public Builder(Context context, OnDateSetListener listener, int year, int month) {
            this.context = context;
            this.listener = listener;
            this.year = year;
            this.month = month;
        }

        public Builder setActivatedMonth(int month) {
            this.month = month;
            return this;
        }

        public Builder setActivatedYear(int year) {
            this.year = year;
            return this;
        }

        public Builder setMinYear(int minYear) {
            this.minYear = minYear;
            return this;
        }

        public Builder setMaxYear(int maxYear) {
            this.maxYear = maxYear;
            return this;
        }

        public Builder showYearOnly() {
            this.yearOnly = true;
            return this;
        }

        public MonthPickerDialog build() {
            year = Math.max(minYear, Math.min(maxYear, year));
            return new MonthPickerDialog(this);
        }
    }
}
