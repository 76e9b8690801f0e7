/*
 * Holds the persisted field names of Fasting as string constants, one for each field, so other
 * code can refer to them without literals. Each value must match the Fasting field name exactly,
 * so renaming a field there also requires updating its constant here.
 */
package com.pridedex.ifasting.data.models;

public final class FastingFields {
    public static final String ID = "id";
    public static final String PERCENT = "percent";
    public static final String TARGET = "target";
    public static final String START_DATE = "startDate";
    public static final String END_DATE = "endDate";
    public static final String MONTH = "month";
    public static final String TIMESTAMP = "timestamp";
    public static final String DATE_OF_MONTH = "dateOfMonth";
    public static final String YEAR = "year";
    public static final String ELAPSE_HOURS = "elapseHours";
    public static final String ELAPSE_MINUTES = "elapseMinutes";
    public static final String WEEK_OF_MONTH = "weekOfMonth";
    public static final String NOTES = "notes";
    public static final String MOOD = "mood";
}
