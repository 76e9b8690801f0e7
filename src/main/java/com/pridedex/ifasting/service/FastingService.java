/*
 * Runs a started-only service that tracks the saved fast and, every 100 ms on its handler, works
 * out elapsed and remaining time against the target hours. It broadcasts these figures over
 * EventBus and, when the sticky-notification preference is on, refreshes an ongoing progress
 * notification. onStartCommand reads the target and may promote the service to the foreground.
 * startFasting then loads the stored times and posts the first tick, and each TimerRunnable run
 * reposts itself until onDestroy removes it. The notification builder is shared state:
 * createForegroundNotification creates it once, and createStickyNotification reuses it for every
 * later update.
 */
package com.pridedex.ifasting.service;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import androidx.preference.PreferenceManager;

import com.pridedex.ifasting.R;
import com.pridedex.ifasting.data.models.viewmodel.TimeModel;
import com.pridedex.ifasting.data.prefs.PreferencesHelper;
import com.pridedex.ifasting.event.FastingCompletedEvent;
import com.pridedex.ifasting.event.FastingElapsedTimeEvent;
import com.pridedex.ifasting.event.FastingRemainingTimeEvent;
import com.pridedex.ifasting.ui.config.constants.NotificationChannelUnit.ChannelDescription;
import com.pridedex.ifasting.ui.config.constants.NotificationChannelUnit.ChannelId;
import com.pridedex.ifasting.ui.config.constants.NotificationChannelUnit.ChannelName;
import com.pridedex.ifasting.ui.main.MainActivity;
import com.pridedex.ifasting.utils.DateTimeUtils;
import com.pridedex.ifasting.utils.NumberUtils;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.joda.time.DateTime;
import org.joda.time.Hours;
import org.joda.time.Seconds;

import timber.log.Timber;

public class FastingService extends Service {

  private static final String TAG = "FastingService";

  /**
   * Static flag other components can read to see whether the service is tracking a fast; it is set
   * on every start command, cleared in onDestroy, and lasts only as long as the process.
   */
  public static boolean isServiceRunning = false;

  /**
   * Stays null until createForegroundNotification builds it; while it is null,
   * createStickyNotification builds it instead of updating the text, and once set it is reused so
   * every update keeps the same channel, icon, title and tap intent.
   */
  private NotificationCompat.Builder mStickyNotificationBuilder;

  /**
   * Goal in hours from the default preferences (16 when unset); both the completion test and the
   * percentage depend on it.
   */
  private int mTargetHours = 0;
  /**
   * Epoch milliseconds loaded in startFasting; a missing value reads as 0, so elapsed time would
   * then be measured from the epoch.
   */
  private long mStartTime = 0;
  private long mEndTime = 0;

  /**
   * The no-argument constructor binds to the looper of the thread that creates the service, which
   * for a Service is the main thread, so every tick and notification update runs there.
   */
  private Handler mTimerHandler = new Handler();
  private TimerRunnable mTimerRunnable = new TimerRunnable();

  /**
   * Returning null means clients cannot bind; the service is driven only through start commands.
   */
  @Nullable
  @Override
  public IBinder onBind(Intent intent) {
    return null;
  }

  /**
   * Each start re-reads the target and the saved times. START_STICKY asks the system to recreate
   * the service after it is killed, and because the intent is never read, a null intent on restart
   * is fine and the timer resumes from the stored start time.
   */
  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {
    isServiceRunning = true;
    setTargetHours();

    // The foreground path is taken only on Android O and newer; on older versions the notification
    // is created lazily by createStickyNotification on the first tick.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      // Get the SharedPreferences object
      SharedPreferences mSharedPrefs = PreferenceManager.getDefaultSharedPreferences(this);
      boolean isShowStickyNotification =
          mSharedPrefs.getBoolean(PreferencesHelper.PREF_STICKY_NOTIFICATION, false);
      if (isShowStickyNotification) {
        createForegroundNotification();
      }
    }
    startFasting();
    return START_STICKY;
  }

  @Override
  public void onDestroy() {
    // stopForeground(true) also removes the ongoing notification, and removeCallbacks is what ends
    // the self-reposting runnable; without it, ticks would continue after destruction.
    super.onDestroy();
    isServiceRunning = false;
    stopForeground(true);
    stopTimerRunnable();
    stopSelf();
  }

  public void setTargetHours() {
    final SharedPreferences mSharedPrefs = PreferenceManager.getDefaultSharedPreferences(this);
    mTargetHours = mSharedPrefs.getInt(
        PreferencesHelper.PREF_TARGET_FASTING_TIME,
        16
    );
  }

  /**
   * Start and end times come from the private PREF_NAME file, not from the default preferences
   * used for the target and flags, so whoever starts a fast must write both stores.
   */
  public void startFasting() {
    // Get saved start time and end time;
    SharedPreferences sharedPreferences = getSharedPreferences(PreferencesHelper.PREF_NAME, Context.MODE_PRIVATE);
    mStartTime = sharedPreferences.getLong(PreferencesHelper.PREF_FASTING_START_DATETIME, 0);
    mEndTime = sharedPreferences.getLong(PreferencesHelper.PREF_FASTING_END_DATETIME, 0);

    // A zero delay queues the first tick on the handler instead of running it inline, so
    // onStartCommand returns before any event is posted.
    mTimerHandler.postDelayed(mTimerRunnable, 0);
  }

  private void stopTimerRunnable() {
    if (mTimerHandler != null) {
      mTimerHandler.removeCallbacks(mTimerRunnable);
    }
  }

  /**
   * One tick: derives the progress figures, applies the auto-stop clamp, publishes events,
   * refreshes the notification, then reschedules itself.
   */
  class TimerRunnable implements Runnable {
    @Override
    public void run() {

      // Target fasting time
      long targetElapsedTimeInSeconds = TimeUnit.HOURS.toSeconds(mTargetHours);

      // So far, how many hours of fasting
      int totalElapsedHours = Hours.hoursBetween(new DateTime(mStartTime), new DateTime(System.currentTimeMillis())).getHours();
      // So far, how much time of fasting
      int totalElapsedSeconds =
          Seconds.secondsBetween(new DateTime(mStartTime), new DateTime(System.currentTimeMillis())).getSeconds();
      // How much time remaining to achieve the fasting goal
      int totalRemainingSeconds =
          Seconds.secondsBetween(new DateTime(System.currentTimeMillis()), new DateTime(mEndTime)).getSeconds();

      // Elapsed hours and seconds are Joda differences from mStartTime to now, and remaining
      // seconds run from now to mEndTime, going negative once the end passes. With a 16-hour
      // target the goal is 57600 seconds, and NumberUtils compares elapsed seconds against it to
      // get the percentage.
      TimeModel totalElapsedTime = DateTimeUtils.convertSecondsToFormattedTime(totalElapsedSeconds);
      float percentage = NumberUtils.computeAccumulatedPercentage(totalElapsedSeconds, targetElapsedTimeInSeconds);

      // hoursBetween truncates to whole hours, so a 16-hour fast at 15 h 59 min is not yet
      // complete. Once this holds, the completion event is posted on every tick, about ten times a
      // second, so subscribers receive it repeatedly.
      if (totalElapsedHours >= mTargetHours) {
        EventBus.getDefault().post(new FastingCompletedEvent());
        SharedPreferences mSharedPrefs = PreferenceManager.getDefaultSharedPreferences(FastingService.this);
        // With auto-stop on, the published values freeze at the goal: elapsed equals the target in
        // seconds, remaining is 0, the displayed time is target:00:00 and the percentage is 100,
        // while real time keeps running.
        if (mSharedPrefs.getBoolean(PreferencesHelper.PREF_AUTO_STOP_FASTING_COUNT_WHEN_TARGET_ACHIEVED, false)) {
          totalElapsedSeconds = (int) targetElapsedTimeInSeconds;
          totalRemainingSeconds = 0;
          totalElapsedTime = new TimeModel(mTargetHours, 0, 0);
          percentage = 100;
        }
      }

      // Real-time update
      EventBus.getDefault().post(new FastingElapsedTimeEvent(totalElapsedSeconds));
      // Without auto-stop, the remaining seconds are published as-is, including negative values
      // after the end time.
      EventBus.getDefault().post(new FastingRemainingTimeEvent(totalRemainingSeconds));

      createStickyNotification(totalElapsedTime, totalRemainingSeconds, percentage);

      // Reposting the same runnable every 100 ms keeps the loop alive; only stopTimerRunnable
      // breaks it.
      mTimerHandler.postDelayed(mTimerRunnable, 100L);
    }
  }

  /**
   * Registers a low-importance, silent, publicly visible channel on O and newer. Only on the first
   * call it builds the shared builder with a tap intent to MainActivity and promotes the service
   * to foreground; later calls leave the existing notification alone. Failures are logged through
   * Timber rather than thrown.
   */
  @TargetApi(Build.VERSION_CODES.O)
  private void createForegroundNotification() {
    try {
      NotificationManager notificationManager =
          (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        int importance = NotificationManager.IMPORTANCE_LOW;
        NotificationChannel notificationChannel =
            new NotificationChannel(ChannelId.FASTING_ON_GOING_CHANNEL_ID,
                ChannelName.FASTING_ON_GOING_CHANNEL_NAME,
                importance);
        notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
        notificationChannel.setSound(null, null);
        notificationChannel.setDescription(ChannelDescription.FASTING_ON_GOING_CHANNEL_DESCRIPTION);
        if (notificationManager != null) {
          notificationManager.createNotificationChannel(notificationChannel);
        }
      }
      if (mStickyNotificationBuilder == null) {
        mStickyNotificationBuilder =
            new NotificationCompat.Builder(this, ChannelId.FASTING_ON_GOING_CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_notification_if)
                .setColor(ContextCompat.getColor(this, R.color.colorPrimary))
                .setContentTitle(getString(R.string.str_fasting_progress))
                .setSound(null)
                .setDefaults(0);

        Intent intent = new Intent(this, MainActivity.class);
        // CLEAR_TOP with SINGLE_TOP brings back an existing MainActivity, dropping activities
        // above it and handing it this intent, rather than creating another instance.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, 0);

        mStickyNotificationBuilder.setContentIntent(pendingIntent);

        Notification notification = mStickyNotificationBuilder.build();
        // The same id is reused by notify() in createStickyNotification, so updates replace this
        // foreground notification.
        startForeground(MainActivity.STICKY_NOTIFICATION_ID, notification);
      }
    } catch (Exception e) {
      Timber.e(e);
    }
  }

  /**
   * Runs on every tick but updates only while the sticky preference is on, so turning the
   * preference off stops updates without removing a notification already shown.
   */
  private void createStickyNotification(TimeModel totalElapsedTime, int totalRemainingSeconds, float percentage) {
    try {
      SharedPreferences mSharedPrefs = PreferenceManager.getDefaultSharedPreferences(this);
      boolean isShowStickyNotification =
          mSharedPrefs.getBoolean(PreferencesHelper.PREF_STICKY_NOTIFICATION, false);
      if (isShowStickyNotification) {

        // Remaining time stays 00:00 when the end has passed or was clamped to 0.
        TimeModel totalRemainingTime = new TimeModel(0, 0, 0);
        if (totalRemainingSeconds > 0) {
          totalRemainingTime = DateTimeUtils.convertSecondsToFormattedTime(totalRemainingSeconds);
        }

        StringBuilder sb = new StringBuilder();
        // Produces text such as "ET: 03:25 | RM: 12:35 | TF: 16 hrs" for 3 h 25 min elapsed and 12
        // h 35 min remaining; Locale.US zero-pads with ASCII digits, and seconds are not shown.
        sb.append("ET").append(": ")
            .append(String.format(Locale.US, "%02d", totalElapsedTime.getHours())).append(":")
            .append(String.format(Locale.US, "%02d", totalElapsedTime.getMinutes())).append(" | ")
            .append("RM").append(": ")
            .append(String.format(Locale.US, "%02d", totalRemainingTime.getHours())).append(":")
            .append(String.format(Locale.US, "%02d", totalRemainingTime.getMinutes())).append(" | ")
            .append("TF").append(": ")
            .append(mTargetHours).append(" ").append("hrs");

        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // On a tick where the builder is still missing, it is created and shown without text or
        // progress; the first text update comes on the next tick.
        if (mStickyNotificationBuilder == null) {
          createForegroundNotification();
        } else {
          // The percentage is truncated to an int on a 0–100 bar, and ongoing with no auto-cancel
          // stops the user from swiping the notification away.
          mStickyNotificationBuilder
              .setContentText(sb.toString())
              .setProgress(100, (int) percentage, false)
              .setOngoing(true)
              .setAutoCancel(false);

          if (manager != null) {
            manager.notify(MainActivity.STICKY_NOTIFICATION_ID, mStickyNotificationBuilder.build());
          }
        }
      }
    } catch (Exception e) {
      Timber.e(e);
    }
  }
}
