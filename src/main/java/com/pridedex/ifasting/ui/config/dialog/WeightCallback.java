/*
 * Receives the validated weight and the chosen date in milliseconds when a weight dialog is saved.
 */
package com.pridedex.ifasting.ui.config.dialog;

public interface WeightCallback {
    void onWeightResult(float weight, long timeInMillis);
}
