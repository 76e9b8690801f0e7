/*
 * Four statistics periods, each keyed by a short display string.
 */
package com.pridedex.ifasting.data.enums;

public enum StatsVariation {
    MONTHLY("月"),
    YEARLY("年"),
    WEEKLY("周"),
    PERIODICALLY("期间");

    public String variation;

    StatsVariation(String variation) {
        this.variation = variation;
    }

    /**
     * Matches the exact display string, so "周" gives WEEKLY. An unknown string or null gives null.
     */
    public static StatsVariation convertStringToEnum(String str) {
        StatsVariation variation = null;
        if (MONTHLY.variation.equals(str)) {
            variation = MONTHLY;
        } else if (YEARLY.variation.equals(str)) {
            variation = YEARLY;
        } else if (WEEKLY.variation.equals(str)) {
            variation = WEEKLY;
        } else if (PERIODICALLY.variation.equals(str)) {
            variation = PERIODICALLY;
        }

        return variation;
    }
}
