// Stand-in for Firebase Crashlytics (a crash-report service, not rebuilt): keeps the custom keys and
// writes what it records to the Android log, as there is no crash-report server here.
package com.google.firebase.crashlytics;

import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;

public class FirebaseCrashlytics {
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();
    private final Map<String, Object> keys = new LinkedHashMap<>();

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void setCustomKey(String key, int value) {
        keys.put(key, value);
    }

    public void setCustomKey(String key, String value) {
        keys.put(key, value);
    }

    public void recordException(Throwable throwable) {
        Log.e("FirebaseCrashlytics", "Recorded with keys " + keys, throwable);
    }
}
