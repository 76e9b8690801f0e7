/*
 * Converts between kilograms and pounds and reads weights from view models that hold one metadata
 * entry per unit. getWeight picks the entry whose unit string equals the enum's toString, and the
 * heaviest and lightest helpers run it over a list, with 0 standing for no value.
 */
package com.pridedex.ifasting.utils;

import com.pridedex.ifasting.data.enums.WeightUnit;
import com.pridedex.ifasting.data.models.viewmodel.WeightMetadataViewModel;
import com.pridedex.ifasting.data.models.viewmodel.WeightViewModel;

import java.util.List;

public final class WeightUtils {
    /**
     * Pounds in one kilogram: 70 kg becomes about 154.32 lb, and dividing by the same factor gives
     * 70 back.
     */
    private static final float POUNDS_PER_KILOGRAM = 2.20462f;

    private WeightUtils() {
    }

    public static float convertKilogramToPound(float kilogram) {
        return kilogram * POUNDS_PER_KILOGRAM;
    }

    public static float convertPoundToKilogram(float pound) {
        return pound / POUNDS_PER_KILOGRAM;
    }

    /** The entry's weight in the unit; 0 for a day without an entry or without that unit. */
    public static float getWeight(WeightViewModel weightViewModel, WeightUnit weightUnit) {
        if (weightViewModel == null || weightViewModel.getWeightMetadataViewModels() == null) {
            return 0;
        }
        for (WeightMetadataViewModel metadata : weightViewModel.getWeightMetadataViewModels()) {
            // The enum's string form is compared with the stored unit string; the first match
            // wins.
            if (weightUnit.toString().equals(metadata.getUnit())) {
                return metadata.getWeight();
            }
        }
        return 0;
    }

    /** 0 for an empty list. */
    public static float getHeaviestWeight(List<WeightViewModel> weights, WeightUnit weightUnit) {
        float heaviest = 0;
        for (WeightViewModel weight : weights) {
            // A missing entry gives 0, which never beats a positive weight.
            heaviest = Math.max(heaviest, getWeight(weight, weightUnit));
        }
        return heaviest;
    }

    /** 0 for an empty list. */
    public static float getLightestWeight(List<WeightViewModel> weights, WeightUnit weightUnit) {
        float lightest = 0;
        for (WeightViewModel weight : weights) {
            float value = getWeight(weight, weightUnit);
            // While lightest is 0 the next value is taken as is, so 0, 72, 70 trace to 0, then 72,
            // then 70.
            lightest = lightest == 0 ? value : Math.min(lightest, value);
        }
        return lightest;
    }
}
