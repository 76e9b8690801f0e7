/*
 * Turns alarm broadcasts into user notifications. onReceive dispatches on the intent action: the
 * fasting-complete action builds a congratulation notification, and either eating-period action
 * builds an eating-period notification. Any other action is ignored. Each path first checks a
 * switch in the default SharedPreferences, then hands channel, title, text and id to
 * createNotification. That method registers the channel on Android O and later and posts a
 * notification that opens MainActivity. The action strings and ids are constants from MainActivity
 * and ResultActivity, so a sender's action must match them exactly to be handled.
 */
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
import com.pridedex.ifasting.data.prefs.PreferencesHelper;
import com.pridedex.ifasting.ui.config.constants.NotificationChannelUnit.ChannelDescription;
import com.pridedex.ifasting.ui.config.constants.NotificationChannelUnit.ChannelId;
import com.pridedex.ifasting.ui.config.constants.NotificationChannelUnit.ChannelName;
import com.pridedex.ifasting.ui.main.MainActivity;
import com.pridedex.ifasting.ui.result.ResultActivity;

import java.util.Objects;

import timber.log.Timber;

public class AlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        // Objects.equals accepts a null action, which matches neither branch and does nothing.
        if (Objects.equals(intent.getAction(), MainActivity.FASTING_COMPLETE_ACTION)) {
            createFastingCompletedNotification(context);
        } else if (Objects.equals(intent.getAction(), ResultActivity.EATING_PERIOD_COMPLETE_ACTION) || Objects.equals(intent.getAction(), ResultActivity.EATING_PERIOD_THIRTY_MIN_REMINDER_ACTION)) {
            // The end notice and the thirty-minute reminder share one builder, which tells them
            // apart again by the action.
            createEatingPeriodNotification(context, intent);
        }
    }

    private void createFastingCompletedNotification(Context context) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);

        // Both this switch and the vibrate switch default to true, so a user who never changed
        // settings is notified with vibration.
        boolean enableNotification = sharedPreferences.getBoolean(PreferencesHelper.PREF_NOTIFICATIONS_NEW_FASTING_COMPLETED, true);
        if (enableNotification) {

            boolean enableVibrate = sharedPreferences.getBoolean(PreferencesHelper.PREF_NOTIFICATIONS_NEW_FASTING_COMPLETED_VIBRATE, true);

            // Falls back to 16 when unset. The value only appears in the text, so 16 gives
            // "Congratulations! You achieved your target of 16hrs fasting".
            int targetFastingTime = sharedPreferences.getInt(PreferencesHelper.PREF_TARGET_FASTING_TIME, 16);

            String description = "Congratulations! You achieved your target of " + targetFastingTime + "hrs fasting";

            // The fixed id means a later completion replaces an earlier notification still shown,
            // rather than stacking beside it.
            createNotification(context,
                    ChannelId.FASTING_COMPLETE_CHANNEL_ID,
                    ChannelName.FASTING_COMPLETE_CHANNEL_NAME,
                    ChannelDescription.FASTING_COMPLETE_CHANNEL_DESCRIPTION,
                    context.getString(R.string.str_fasting_completed),
                    description,
                    enableVibrate,
                    MainActivity.FASTING_COMPLETE_NOTIFICATION_ID);

        }
    }

    private void createEatingPeriodNotification(Context context, Intent intent) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);

        // Defaults to true, and gates both the reminder and the end notice.
        boolean eatingPeriodPref = sharedPreferences.getBoolean(PreferencesHelper.PREF_ENABLE_EATING_PERIOD, true);
        if (eatingPeriodPref) {

            // Reads the same vibrate key as the fasting-completed notification, so one setting
            // controls vibration for both kinds.
            boolean enableVibrate = sharedPreferences.getBoolean(PreferencesHelper.PREF_NOTIFICATIONS_NEW_FASTING_COMPLETED_VIBRATE, true);

            String description;
            int idForNotification;
            // The id is chosen with the action, so a repeat of either action replaces its own
            // earlier notification.
            if (Objects.equals(intent.getAction(), ResultActivity.EATING_PERIOD_THIRTY_MIN_REMINDER_ACTION)) {
                description = "Your eating period is about to end";
                idForNotification = ResultActivity.EATING_PERIOD_THIRTY_MIN_REMINDER_NOTIFICATION_ID;
            } else {
                description = "Your eating period already end";
                idForNotification = ResultActivity.EATING_PERIOD_COMPLETE_NOTIFICATION_ID;
            }

            createNotification(context,
                    ChannelId.EATING_PERIOD_CHANNEL_ID,
                    ChannelName.EATING_PERIOD_CHANNEL_NAME,
                    ChannelDescription.EATING_PERIOD_CHANNEL_DESCRIPTION,
                    context.getString(R.string.str_eating_period),
                    description,
                    enableVibrate,
                    idForNotification);

        }
    }


    /**
     * Registers the channel, builds the notification and posts it under id. Any Exception is
     * logged through Timber and swallowed, so it does not propagate out of onReceive.
     */
    private void createNotification(Context context, String channelId, String channelName, String channelDescription, String title, String text, boolean enableVibrate, int id) {

        try {
            NotificationManager mNotifyMgr = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

            // Notification channels exist only from API 26. Creating a channel whose id already
            // exists is allowed and only updates its name and description.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                int importance = NotificationManager.IMPORTANCE_DEFAULT;
                NotificationChannel mChannel = new NotificationChannel(channelId, channelName, importance);

                // Configure the notification channel.
                mChannel.setShowBadge(true);
                mChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
                mChannel.setDescription(channelDescription);

                // getSystemService may return null; in that case both the channel and the
                // notification are skipped without an error.
                if (mNotifyMgr != null) {
                    mNotifyMgr.createNotificationChannel(mChannel);
                }
            }

            // The channelId passed to the builder must match the channel registered above on API
            // 26 and later; auto-cancel removes the notification once it is tapped.
            NotificationCompat.Builder mBuilder =
                    new NotificationCompat.Builder(context, channelId)
                            .setSmallIcon(R.drawable.ic_notification_if)
                            .setColor(ContextCompat.getColor(context, R.color.colorPrimary))
                            .setContentTitle(title)
                            .setContentText(text)
                            .setAutoCancel(true);

            if (enableVibrate) {
                // The pattern is a list of millisecond durations that starts with a delay: wait
                // 200, vibrate 200, wait 200. On API 26 and later the channel's settings govern
                // vibration rather than this builder call.
                mBuilder.setVibrate(new long[]{200, 200, 200});
            }

            Intent resultIntent = new Intent(context, MainActivity.class);
            // With CLEAR_TOP plus SINGLE_TOP, an existing MainActivity is brought to the top and
            // receives the intent through onNewIntent instead of being recreated.
            resultIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                    | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            // Request code 0 and the same target intent give every notification from this receiver
            // the same PendingIntent, so tapping any of them opens MainActivity the same way.
            PendingIntent resultPendingIntent = PendingIntent.getActivity(context, 0, resultIntent, 0);

            mBuilder.setContentIntent(resultPendingIntent);
            if (mNotifyMgr != null) {
                // notify with an existing id replaces that notification; a new id adds another
                // one.
                mNotifyMgr.notify(id, mBuilder.build());
            }

        } catch (Exception e) {
            Timber.e(e);
        }

    }
}
