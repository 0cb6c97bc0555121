/*
 * Stand-in for Firebase Cloud Messaging (Google Play services on a device, not served here): topic
 * changes are written to android.util.Log under the tag "FirebaseMessaging".
 */
package com.google.firebase.messaging;

import android.util.Log;

public class FirebaseMessaging {
    private static final String TAG = "FirebaseMessaging";
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public void subscribeToTopic(String topic) {
        // Any topic name is accepted here, while Firebase rejects names outside its allowed
        // pattern.
        Log.i(TAG, "subscribeToTopic " + topic);
    }

    public void unsubscribeFromTopic(String topic) {
        Log.i(TAG, "unsubscribeFromTopic " + topic);
    }
}
