/*
 * Schedules and cancels exact wake-up alarms that broadcast an action to AlarmReceiver. Both
 * public calls build the PendingIntent through the same helper, so a cancel matches only an alarm
 * set with the same action and request code.
 */
package com.pridedex.ifasting.utils;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.pridedex.ifasting.receiver.AlarmReceiver;

public final class AlarmUtils {

    private AlarmUtils() {
    }

    /**
     * The system matches PendingIntents on action, component and request code, not extras;
     * FLAG_UPDATE_CURRENT reuses a matching one instead of making a second.
     */
    private static PendingIntent pendingIntent(Context context, String action, int requestCode) {
        Intent intent = new Intent(context, AlarmReceiver.class).setAction(action);
        return PendingIntent.getBroadcast(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /** Sends the action to AlarmReceiver at the time; a later call with the same action and code replaces it. */
    public static void setAlarm(Context context, long timeMillis, String action, int requestCode) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // RTC_WAKEUP reads timeMillis as wall-clock time since the epoch and wakes the device; the
        // AllowWhileIdle variant can still fire while the device is idle.
        alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, timeMillis,
                pendingIntent(context, action, requestCode));
    }

    public static void cancelAlarm(Context context, String action, int requestCode) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(pendingIntent(context, action, requestCode));
    }
}
