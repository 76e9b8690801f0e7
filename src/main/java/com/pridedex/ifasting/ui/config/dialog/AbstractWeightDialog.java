/*
 * Shows a weight-entry dialog whose text, starting date, starting weight, unit and result callback
 * come from the abstract getters that subclasses implement. The custom title shows the title, the
 * date and the year, and its edit icon opens a date picker that changes a Calendar shared with the
 * save handler. Pressing the positive button validates the typed value. If it passes, the weight
 * and the chosen date go to the callback and the dialog closes; otherwise an error is shown and
 * the dialog stays open.
 */
package com.pridedex.ifasting.ui.config.dialog;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.pridedex.ifasting.R;
import com.pridedex.ifasting.data.enums.WeightUnit;
import com.pridedex.ifasting.utils.DateTimeUtils;

import java.util.Calendar;

public abstract class AbstractWeightDialog {

    abstract Context getContext();

    abstract long getTimeInMillis();

    abstract float getWeight();

    abstract WeightCallback getCallback();

    abstract WeightUnit getWeightUnit();

    abstract int getTitle();

    abstract int getPositiveButtonText();

    abstract int getNegativeButtonText();

    public void show() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        // getContext() must return an Activity, because it is cast here to reach its layout
        // inflater; any other Context causes a ClassCastException.
        View customTitle = ((Activity) getContext()).getLayoutInflater().inflate(R.layout.layout_dialogeditabledatetitle, null);
        View view = ((Activity) getContext()).getLayoutInflater().inflate(R.layout.layout_dialoginput, null);
        builder.setCustomTitle(customTitle);
        builder.setView(view);

        TextView textViewTitle = (TextView) customTitle.findViewById(R.id.textview_dialog_title);
        TextView textViewDate = (TextView) customTitle.findViewById(R.id.textview_dialog_date);
        TextView textViewYear = (TextView) customTitle.findViewById(R.id.textview_dialog_year);
        ImageView imageViewEditDate = (ImageView) customTitle.findViewById(R.id.imageview_dialog_editdate);

        EditText editTextInput = (EditText) view.findViewById(R.id.edittext_dialog_input);
        TextView textViewUnit = (TextView) view.findViewById(R.id.textview_dialog_unit);

        // The picker listener and the save handler both capture this Calendar, so a picked date
        // reaches the callback. Only year, month and day are ever changed, so the time of day from
        // getTimeInMillis() is kept.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(getTimeInMillis());

        textViewTitle.setText(getTitle());
        textViewYear.setText(String.valueOf(calendar.get(Calendar.YEAR)));
        textViewDate.setText(DateTimeUtils.formatDate("EEE, MMM d", calendar.getTimeInMillis()));

        // A weight of 0 counts as no value and leaves the field empty; for example,
        // NewWeightDialog always opens blank.
        editTextInput.setText(
                getWeight() == 0 ? "" : String.valueOf(getWeight())
        );
        textViewUnit.setText(getWeightUnit().toString());

        imageViewEditDate.setOnClickListener(v -> {
            DatePickerDialog datePickerDialog = new DatePickerDialog(getContext(),
                    (datePicker, i, i1, i2) -> {
                        // The picker's month is zero-based, like Calendar.MONTH, so it is stored
                        // without adjustment.
                        calendar.set(Calendar.MONTH, i1);
                        calendar.set(Calendar.YEAR, i);
                        calendar.set(Calendar.DAY_OF_MONTH, i2);

                        textViewYear.setText(String.valueOf(calendar.get(Calendar.YEAR)));
                        textViewDate.setText(DateTimeUtils.formatDate("EEE, MMM d", calendar.getTimeInMillis()));
                    }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
            datePickerDialog.show();
        });

        editTextInput.setOnClickListener(v -> editTextInput.setError(null));

        // The listener is null here because AlertDialog closes itself after a builder button
        // listener runs. The real handler is set in the OnShowListener, where the button exists,
        // so invalid input can keep the dialog open.
        builder.setPositiveButton(getPositiveButtonText(), null);
        builder.setNegativeButton(getNegativeButtonText(), (dialog, which) -> dialog.dismiss());

        AlertDialog dialog = builder.create();
        dialog.setOnShowListener(dialogInterface -> {
            Button button = ((AlertDialog) dialogInterface)
                    .getButton(AlertDialog.BUTTON_POSITIVE);
            button.setOnClickListener(v -> {
                // With this check, "72.5" is accepted, while "", "0.5" and ".5" are rejected, so
                // no value below 1 can be entered.
                String input = editTextInput.getText().length() == 0 ? null : editTextInput.getText().toString();
                // Reject empty input and values starting with a zero or a decimal point
                if (input != null && !input.isEmpty()
                        && !input.startsWith("0")
                        && !input.startsWith(".")) {
                    getCallback().onWeightResult(
                            Float.parseFloat(input),
                            calendar.getTimeInMillis()
                    );
                    // The dialog is dismissed only after the callback has received the weight and
                    // the date.
                    dialogInterface.dismiss();
                } else {
                    // The error stays on the field until the user taps it, which clears it through
                    // the click listener above.
                    editTextInput.setError(getContext().getString(R.string.str_invalid_input));
                    editTextInput.requestFocus();
                }
            });
        });

        dialog.show();
    }
}
