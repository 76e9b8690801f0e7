/*
 * Date and time helpers: formatting, splitting seconds into parts, and day, week, month and year
 * bounds in the default time zone. Most bounds methods go through atTime, which copies a Date into
 * a fresh Calendar and sets its time of day, so the Calendars passed in are not modified. Ranges
 * come back as a Pair of start and end, both ends included. The today, yesterday and tomorrow
 * checks compare Joda local dates with the current day.
 */
package com.pridedex.ifasting.utils;

import android.content.Context;
import android.text.format.DateFormat;
import android.util.Pair;

import com.pridedex.ifasting.data.models.viewmodel.TimeModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;

public final class DateTimeUtils {

    private DateTimeUtils() {
    }

    public static String formatDate(String pattern, long time) {
        // Builds a new formatter on each call, in the default locale and time zone, with
        // SimpleDateFormat pattern letters.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
    }

    /** Hours and minutes in the device's 12- or 24-hour format. */
    public static String formatHourMin(Context context, Calendar calendar) {
        String pattern = DateFormat.is24HourFormat(context) ? "HH:mm" : "h:mm a";
        return formatDate(pattern, calendar.getTimeInMillis());
    }

    /**
     * Hours are not capped at 24, so 90061 seconds give 25 h, 1 min, 1 s; negative input gives
     * negative parts, since / and % truncate toward zero.
     */
    public static TimeModel convertSecondsToFormattedTime(int seconds) {
        return new TimeModel(seconds / 3600, seconds % 3600 / 60, seconds % 60);
    }

    /** For example 302400 seconds give "3d 12h", and 36000 give "10h". */
    public static String formatTimeInHoursAndDayWithPrefix(long seconds) {
        // toHours drops leftover minutes, so 3599 seconds give "0h".
        long hours = TimeUnit.SECONDS.toHours(seconds);
        long days = hours / 24;
        return days > 0 ? days + "d " + hours % 24 + "h" : hours + "h";
    }

    /**
     * Keeps the date's day in the default zone and replaces only the time-of-day fields.
     */
    private static Calendar atTime(Date date, int hour, int minute, int second, int millisecond) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, second);
        calendar.set(Calendar.MILLISECOND, millisecond);
        return calendar;
    }

    /** The first millisecond of the date's day. */
    public static Calendar setStartTime(Date date) {
        return atTime(date, 0, 0, 0, 0);
    }

    /** The last millisecond of the date's day. */
    public static Calendar setEndTime(Date date) {
        return atTime(date, 23, 59, 59, 999);
    }

    public static Calendar setTimeToZero(Date date) {
        return setStartTime(date);
    }

    /** Every day from the start's day to the end's day, both included, at midnight. */
    public static List<Date> getDatesBetween(Date startDate, Date endDate) {
        List<Date> dates = new ArrayList<>();
        Calendar day = setStartTime(startDate);
        Calendar end = setStartTime(endDate);
        // Both ends are at midnight, so the end's time of day does not matter; a start after the
        // end gives an empty list. Adding DATE rather than 24 hours keeps each entry at midnight
        // across daylight-saving changes.
        while (!day.after(end)) {
            dates.add(day.getTime());
            day.add(Calendar.DATE, 1);
        }
        return dates;
    }

    /** The days of one week of the calendar's month; with withinMonth, only those inside the month. */
    public static List<Date> getDatesWithinWeekOfMonth(Calendar monthCalendar, int weekOfMonth, boolean withinMonth) {
        Calendar day = setStartTime(monthCalendar.getTime());
        day.set(Calendar.DAY_OF_MONTH, 1);
        // The month is read before moving into the week, so days that spill into a neighbouring
        // month can be told apart.
        int month = day.get(Calendar.MONTH);
        // Setting WEEK_OF_MONTH then DAY_OF_WEEK lands on the week's first day by the locale's
        // rule. With Sunday first and a month starting on a Wednesday, week 1 starts on the
        // previous month's Sunday, and withinMonth keeps only Wednesday to Saturday, four days.
        day.set(Calendar.WEEK_OF_MONTH, weekOfMonth);
        day.set(Calendar.DAY_OF_WEEK, day.getFirstDayOfWeek());
        List<Date> dates = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            if (!withinMonth || day.get(Calendar.MONTH) == month) {
                dates.add(day.getTime());
            }
            day.add(Calendar.DATE, 1);
        }
        return dates;
    }

    /** Monday 00:00 to Sunday 23:59:59.999 of the calendar's week, whatever the locale's first day. */
    public static Pair<Date, Date> getWeekStartDateAndEndDate(Calendar calendar) {
        Calendar start = setStartTime(calendar.getTime());
        // Walks back at most six days; a Sunday goes back six, so it belongs to the week that ends
        // on it.
        while (start.get(Calendar.DAY_OF_WEEK) != Calendar.MONDAY) {
            start.add(Calendar.DATE, -1);
        }
        Calendar end = setEndTime(start.getTime());
        // Monday's last millisecond plus six days gives Sunday 23:59:59.999.
        end.add(Calendar.DATE, 6);
        return new Pair<>(start.getTime(), end.getTime());
    }

    public static Pair<Date, Date> getMonthStartDateAndEndDate(Calendar calendar) {
        Calendar start = setStartTime(calendar.getTime());
        start.set(Calendar.DAY_OF_MONTH, 1);
        Calendar end = setEndTime(start.getTime());
        // The end is copied from the 1st before the month's real length is read, so February gives
        // 28 or 29.
        end.set(Calendar.DAY_OF_MONTH, end.getActualMaximum(Calendar.DAY_OF_MONTH));
        return new Pair<>(start.getTime(), end.getTime());
    }

    public static Pair<Date, Date> getYearStartDateAndEndDate(Calendar calendar) {
        Calendar start = setStartTime(calendar.getTime());
        start.set(Calendar.DAY_OF_YEAR, 1);
        Calendar end = setEndTime(start.getTime());
        // The year's real length gives 366 in a leap year.
        end.set(Calendar.DAY_OF_YEAR, end.getActualMaximum(Calendar.DAY_OF_YEAR));
        return new Pair<>(start.getTime(), end.getTime());
    }

    /** The months of a year, Calendar.JANUARY to Calendar.DECEMBER. */
    public static int[] getMonths() {
        int[] months = new int[12];
        for (int i = 0; i < 12; i++) {
            // Calendar.JANUARY is 0, so the array holds 0 to 11.
            months[i] = Calendar.JANUARY + i;
        }
        return months;
    }

    /** Whole calendar days from the first to the second; 0 for the same day. */
    public static long getNoOfDay(Calendar from, Calendar to) {
        long start = setStartTime(from.getTime()).getTimeInMillis();
        long end = setStartTime(to.getTime()).getTimeInMillis();
        // Midnights are subtracted and the result rounded, not truncated, since a day with a
        // daylight-saving change lasts 23 or 25 hours: 47 hours give 47/24 ≈ 1.96, rounded to 2.
        // If to is earlier, the result is negative.
        return Math.round((end - start) / (double) TimeUnit.DAYS.toMillis(1));
    }

    public static boolean isDateInBetweenIncludingEndPoints(Date startDate, Date endDate, Date date) {
        // A date equal to either end counts as inside.
        return !date.before(startDate) && !date.after(endDate);
    }

    /**
     * The time of day is ignored: the DateTime's date uses its own zone, and today uses Joda's
     * default zone.
     */
    public static boolean isToday(DateTime time) {
        return time.toLocalDate().equals(LocalDate.now());
    }

    public static boolean isYesterday(DateTime time) {
        return time.toLocalDate().equals(LocalDate.now().minusDays(1));
    }

    public static boolean isTomorrow(DateTime time) {
        return time.toLocalDate().equals(LocalDate.now().plusDays(1));
    }
}
