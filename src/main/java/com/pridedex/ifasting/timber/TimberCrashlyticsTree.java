/*
 * Forwards Timber log calls of warning priority and above, including assert, to Firebase
 * Crashlytics as non-fatal reports, with priority, tag and message attached as custom keys.
 */
package com.pridedex.ifasting.timber;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import timber.log.Timber;

/**
 * Timber tree that reports warnings and errors to Crashlytics.
 */
public class TimberCrashlyticsTree extends Timber.Tree {

  private static final String CRASHLYTICS_KEY_PRIORITY = "priority";
  private static final String CRASHLYTICS_KEY_TAG = "tag";
  private static final String CRASHLYTICS_KEY_MESSAGE = "message";

  @Override
  protected void log(int priority, String tag, @NonNull String message, Throwable t) {
    // Verbose, debug and info messages are not reported.
    if (priority == Log.VERBOSE || priority == Log.DEBUG || priority == Log.INFO) {
      return;
    }

    FirebaseCrashlytics firebaseCrashlytics = FirebaseCrashlytics.getInstance();
    // Keys are set before recordException so the report carries them, and each call overwrites the
    // previous values.
    firebaseCrashlytics.setCustomKey(CRASHLYTICS_KEY_PRIORITY, priority);
    firebaseCrashlytics.setCustomKey(CRASHLYTICS_KEY_TAG, tag);
    firebaseCrashlytics.setCustomKey(CRASHLYTICS_KEY_MESSAGE, message);

    if (t == null) {
      // Without a throwable, the message is wrapped in a new Exception so a report is still
      // recorded; its stack trace points into this tree.
      firebaseCrashlytics.recordException(new Exception(message));
    } else {
      firebaseCrashlytics.recordException(t);
    }
  }
}
