package com.pridedex.ifasting.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.concurrent.TimeUnit;

public final class NumberUtils {

    private NumberUtils() {
    }

    /** The share of value in total, in percent; 0 when total is 0. */
    public static float computeAccumulatedPercentage(long value, long total) {
        return total == 0 ? 0 : value * 100f / total;
    }

    /** Rounds half up to the given number of decimals, e.g. 70.04 to 70.0 with one decimal. */
    public static float round(float value, int decimals) {
        return new BigDecimal(Float.toString(value)).setScale(decimals, RoundingMode.HALF_UP).floatValue();
    }

    /** For example 12.0 gives "12" and 12.5 gives "12.5". */
    public static String removeTrailingZeros(float value) {
        return new BigDecimal(Float.toString(value)).stripTrailingZeros().toPlainString();
    }

    /** For example 90061000 ms gives "1d 1h 1m". */
    public static String convertToDaysHoursMinutes(long millis) {
        long days = TimeUnit.MILLISECONDS.toDays(millis);
        long hours = TimeUnit.MILLISECONDS.toHours(millis) % 24;
        long minutes = TimeUnit.MILLISECONDS.toMinutes(millis) % 60;
        return days + "d " + hours + "h " + minutes + "m";
    }
}
