package com.pridedex.ifasting.receiver;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import androidx.preference.PreferenceManager;

import com.pridedex.ifasting.R;
import com.pridedex.ifasting.ui.main.MainActivity;

import java.util.Objects;

import timber.log.Timber;

/**
 * Turns alarm broadcasts into notifications. Actions are matched as exact strings, so whoever
 * schedules the alarms must use these same names.
 */
public class AlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        // Objects.equals also handles a null action; any action not listed here is ignored.
        if (Objects.equals(intent.getAction(), "fasting_complete_action")) {
            createFastingCompletedNotification(context);
        } else if (Objects.equals(intent.getAction(), "eating_period_complete") || Objects.equals(intent.getAction(), "eating_period_thirty_min_reminder")) {
            createEatingPeriodNotification(context, intent);
        }
    }

    private void createFastingCompletedNotification(Context context) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);

        // If the preference was never saved, notifications count as enabled.
        boolean enableNotification = sharedPreferences.getBoolean("pref_notifications_new_fasting_completed", true);
        if (enableNotification) {

            boolean enableVibrate = sharedPreferences.getBoolean("pref_notifications_new_fasting_completed_vibrate", true);

            // Falls back to 16 when the preference is unset, giving the text "target of 16hrs
            // fasting".
            int targetFastingTime = sharedPreferences.getInt("pref_target_fasting_time", 16);

            String description = "Congratulations! You achieved your target of " + targetFastingTime + "hrs fasting";

            createNotification(context,
                    "fasting_complete_channel_id",
                    "Fasting Complete",
                    "Fasting completed",
                    context.getString(R.string.str_fasting_completed),
                    description,
                    enableVibrate,
                    101);

        }
    }

    private void createEatingPeriodNotification(Context context, Intent intent) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);

        boolean eatingPeriodPref = sharedPreferences.getBoolean("pref_enable_eating_period", true);
        if (eatingPeriodPref) {

            boolean enableVibrate = sharedPreferences.getBoolean("pref_notifications_new_fasting_completed_vibrate", true);

            String description;
            int idForNotification;
            if (Objects.equals(intent.getAction(), "eating_period_thirty_min_reminder")) {
                description = "Your eating period is about to end";
                // The ids 606 and 505 differ, so the thirty-minute reminder and the end notice do
                // not replace each other; fasting complete uses 101.
                idForNotification = 606;
            } else {
                description = "Your eating period already end";
                idForNotification = 505;
            }

            createNotification(context,
                    "eating_period_channel_id",
                    "Eating Period",
                    "Eating Period",
                    context.getString(R.string.str_eating_period),
                    description,
                    enableVibrate,
                    idForNotification);

        }
    }


    private void createNotification(Context context, String channelId, String channelName, String channelDescription, String title, String text, boolean enableVibrate, int id) {

        try {
            NotificationManager mNotifyMgr = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

            // Channels exist only from Android O on. Creating a channel whose id already exists is
            // allowed, so this step runs for every notification.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                int importance = NotificationManager.IMPORTANCE_DEFAULT;
                NotificationChannel mChannel = new NotificationChannel(channelId, channelName, importance);

                // Configure the notification channel.
                mChannel.setShowBadge(true);
                mChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
                mChannel.setDescription(channelDescription);

                if (mNotifyMgr != null) {
                    mNotifyMgr.createNotificationChannel(mChannel);
                }
            }

            NotificationCompat.Builder mBuilder =
                    new NotificationCompat.Builder(context, channelId)
                            .setSmallIcon(R.drawable.ic_notification_if)
                            .setColor(ContextCompat.getColor(context, R.color.colorPrimary))
                            .setContentTitle(title)
                            .setContentText(text)
                            .setAutoCancel(true);

            if (enableVibrate) {
                // The pattern waits 200 ms, vibrates 200 ms, then pauses 200 ms. From O on, the
                // channel settings decide vibration instead.
                mBuilder.setVibrate(new long[]{200, 200, 200});
            }

            Intent resultIntent = new Intent(context, MainActivity.class);
            // With CLEAR_TOP plus SINGLE_TOP, a MainActivity already on top is reused and gets the
            // intent through onNewIntent.
            resultIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                    | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            // Every notification uses request code 0 with the same intent, so all of them share
            // one PendingIntent.
            PendingIntent resultPendingIntent = PendingIntent.getActivity(context, 0, resultIntent, 0);

            mBuilder.setContentIntent(resultPendingIntent);
            if (mNotifyMgr != null) {
                mNotifyMgr.notify(id, mBuilder.build());
            }

        } catch (Exception e) {
            // Failures are only logged, and onReceive returns normally either way.
            Timber.e(e);
        }

    }
}
