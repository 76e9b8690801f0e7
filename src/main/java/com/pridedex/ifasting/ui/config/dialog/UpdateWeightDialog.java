/*
 * Configures the shared weight dialog for editing an existing entry. The Lombok builder supplies
 * the context, the current weight, its time, the unit and the callback. The overrides fix the
 * title and the Update and Cancel labels. The dialog opens with the stored weight already in the
 * field.
 */
package com.pridedex.ifasting.ui.config.dialog;

import android.content.Context;

import com.pridedex.ifasting.R;
import com.pridedex.ifasting.data.enums.WeightUnit;

import lombok.Builder;

@Builder
public class UpdateWeightDialog extends AbstractWeightDialog {
    private Context context;
    private float weight;
    private long timeInMillis;
    private WeightUnit weightUnit;
    private WeightCallback callback;

    @Override
    Context getContext() {
        return context;
    }

    /**
     * A nonzero value fills the field with String.valueOf, so 72.5f shows "72.5"; a value of 0
     * would leave the field empty.
     */
    @Override
    float getWeight() {
        return weight;
    }

    @Override
    long getTimeInMillis() {
        return timeInMillis;
    }

    @Override
    WeightUnit getWeightUnit() {
        return weightUnit;
    }

    @Override
    WeightCallback getCallback() {
        return callback;
    }

    @Override
    int getNegativeButtonText() {
        return R.string.str_cancel;
    }

    @Override
    int getPositiveButtonText() {
        return R.string.str_update;
    }

    @Override
    int getTitle() {
        return R.string.str_update_weight;
    }
}
