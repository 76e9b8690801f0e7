/*
 * Configures the shared weight dialog for adding an entry. The Lombok builder sets the context,
 * the starting time, the unit and the callback, and the overrides fix the title and the Save and
 * Cancel labels. The weight is fixed at zero, so the input opens empty.
 */
package com.pridedex.ifasting.ui.config.dialog;

import android.content.Context;

import com.pridedex.ifasting.R;
import com.pridedex.ifasting.data.enums.WeightUnit;

import lombok.Builder;

@Builder
public class NewWeightDialog extends AbstractWeightDialog {
    private Context context;
    /**
     * This is the date shown first; the user can change it in the picker before saving.
     */
    private long timeInMillis;
    private WeightUnit weightUnit;
    private WeightCallback callback;

    @Override
    Context getContext() {
        return context;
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
        return R.string.str_save;
    }

    @Override
    int getTitle() {
        return R.string.str_new_weight;
    }

    /**
     * The base dialog treats 0 as no weight, so the input field opens empty.
     */
    @Override
    float getWeight() {
        return 0;
    }
}
