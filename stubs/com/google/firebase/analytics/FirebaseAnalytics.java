/*
 * Stand-in for Firebase Analytics (Google Play services on a device, not served here): each call writes
 * what would be sent to android.util.Log under the tag "FirebaseAnalytics".
 */
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public class FirebaseAnalytics {
    private static final String TAG = "FirebaseAnalytics";

    private final String packageName;

    private FirebaseAnalytics(String packageName) {
        this.packageName = packageName;
    }

    public static FirebaseAnalytics getInstance(Context context) {
        // This builds a new object on each call, unlike Firebase, which returns one shared
        // instance.
        return new FirebaseAnalytics(context.getPackageName());
    }

    public void logEvent(String name, Bundle params) {
        Log.i(TAG, "logEvent " + packageName + " " + name + " " + params);
    }

    public void setUserProperty(String name, String value) {
        Log.i(TAG, "setUserProperty " + packageName + " " + name + "=" + value);
    }

    public void setUserId(String id) {
        Log.i(TAG, "setUserId " + packageName + " " + id);
    }
}
