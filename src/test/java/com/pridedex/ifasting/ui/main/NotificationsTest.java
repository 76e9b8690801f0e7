/*
 * Drives the fasting service and the alarm receiver under Robolectric and checks which
 * notifications they post. The ongoing-notification tests write the sticky preference and the fast
 * bounds, start the service, and then let the main looper run so the foreground notification is
 * posted. The alarm tests go through fire, which schedules an alarm with AlarmUtils, fires it at
 * once and idles. They then read the posted titles back through title, by notification id.
 * Preferences are written before the service starts or before the alarm fires.
 */
package com.pridedex.ifasting.ui.main;

import static com.pridedex.ifasting.Screens.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import androidx.preference.PreferenceManager;

import com.pridedex.ifasting.R;
import com.pridedex.ifasting.service.FastingService;
import com.pridedex.ifasting.utils.AlarmUtils;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

/** The ongoing notification of the fasting service and the notifications of the alarms. */
@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private final NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

    /**
     * Schedules the alarm one second ahead, then fires the next scheduled alarm through the shadow
     * instead of waiting, so the receiver runs at once. idle lets the work the receiver posts
     * finish before the caller checks the notification manager.
     */
    private void fire(String action, int requestCode) {
        AlarmUtils.setAlarm(app, System.currentTimeMillis() + 1000, action, requestCode);
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        shadowOf(alarms).fireAlarm(shadowOf(alarms).peekNextScheduledAlarm());
        idle();
    }

    /**
     * Gives null when nothing was posted under the id, so a missing notification fails as a
     * mismatched title rather than a null pointer.
     */
    private String title(int id) {
        Notification n = shadowOf(notifications).getNotification(id);
        return n == null ? null : n.extras.getString(Notification.EXTRA_TITLE);
    }

    @Test
    public void stickySettingGivesAnOngoingNotification() {
        // The sticky switch lives in the default preferences, while the fast bounds live in the
        // "PREFS" file. The fast started two hours ago and ends fourteen hours from now, a span of
        // 16 hours.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("pref_sticky_notification", true).apply();
        app.getSharedPreferences("PREFS", Context.MODE_PRIVATE).edit()
                .putLong("pref_fasting_start_datetime", System.currentTimeMillis() - 2 * 3600_000L)
                .putLong("pref_fasting_end_datetime", System.currentTimeMillis() + 14 * 3600_000L).apply();
        ServiceController<FastingService> controller = Robolectric.buildService(FastingService.class).create().startCommand(0, 1);
        // Letting 300 ms of main-looper time pass gives the service time to post its first
        // progress update.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(300));

        Notification ongoing = shadowOf(controller.get()).getLastForegroundNotification();
        assertEquals(app.getString(R.string.str_fasting_progress), ongoing.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(202, shadowOf(controller.get()).getLastForegroundNotificationId());
        String progress = shadowOf(notifications).getNotification(202).extras.getCharSequence(Notification.EXTRA_TEXT).toString();
        // Two hours elapsed shows as 02:00. The remaining 14 hours shows as 13:59, because
        // milliseconds pass between writing the end time and computing the text, and the partial
        // minute is dropped. The total shows as 16 hrs.
        assertTrue(progress, progress.startsWith("ET: 02:00 | RM: 13:59 | TF: 16 hrs"));
        controller.destroy();
    }

    @Test
    public void noOngoingNotificationWithoutTheSetting() {
        // No sticky preference is written here, so the service runs without a foreground
        // notification.
        ServiceController<FastingService> controller = Robolectric.buildService(FastingService.class).create().startCommand(0, 1);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertNull(shadowOf(controller.get()).getLastForegroundNotification());
        controller.destroy();
    }

    @Test
    public void alarmsPostTheirNotifications() {
        // Each action and request code posts under its own notification id: 202 gives 101, 303
        // gives 505, and 404 gives 606.
        fire("fasting_complete_action", 202);
        assertEquals(app.getString(R.string.str_fasting_completed), title(101));
        fire("eating_period_complete", 303);
        assertEquals(app.getString(R.string.str_eating_period), title(505));
        fire("eating_period_thirty_min_reminder", 404);
        assertNotNull(title(606));
    }

    @Test
    public void settingsSilenceTheAlarms() {
        // Turning off the completion notification and the eating period silences both alarms, so
        // the notification manager stays empty.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putBoolean("pref_notifications_new_fasting_completed", false)
                .putBoolean("pref_enable_eating_period", false).apply();
        fire("fasting_complete_action", 202);
        fire("eating_period_complete", 303);
        assertEquals(0, shadowOf(notifications).size());
    }
}
