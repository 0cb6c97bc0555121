/*
 * Wraps direct calls into Firebase App, Messaging and Remote Config for FirebaseHelper, which
 * checks the matching support method before each call so that no code touches a Firebase class
 * missing from the classpath. init starts the app and, when Remote Config is present, fetches and
 * activates values on background threads. The remote getters return false, zero or an empty string
 * when the lookup throws.
 */
package com.selnelio.firebase;

import android.content.Context;
import android.support.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.selnelio.illegal.Tools;

class FirebaseBridge {
    static boolean support() {
        return Tools.canGetClass("com.google.firebase.FirebaseApp");
    }

    static boolean supportMessaging() {
        return Tools.canGetClass("com.google.firebase.messaging.FirebaseMessaging");
    }

    static boolean supportRemoteConfig() {
        return Tools.canGetClass("com.google.firebase.remoteconfig.FirebaseRemoteConfig");
    }

    static void init(Context context) {
        FirebaseApp.initializeApp(context);
        if (supportRemoteConfig()) {
            initRemoteConfig();
        }
    }

    private static void initRemoteConfig() {
        // Fetches with a 60-second cache expiry, then activates the fetched values on another
        // thread. Activation runs whether or not the fetch succeeded, and until it does the
        // getters return earlier or default values.
        new Thread(new Runnable() {
            @Override
            public void run() {
                FirebaseRemoteConfig.getInstance().fetch(60).addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                FirebaseRemoteConfig.getInstance().activateFetched();
                            }
                        }).start();
                    }
                });
            }
        }).start();
    }

    static void setPushStatus(final boolean open, final String channel) {
        // Topic changes run on a new thread and any exception is swallowed, so the caller gets
        // neither a result nor an error.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (open) {
                        FirebaseMessaging.getInstance().subscribeToTopic(channel);
                    } else {
                        FirebaseMessaging.getInstance().unsubscribeFromTopic(channel);
                    }
                } catch (Exception ignore) {

                }
            }
        }).start();
    }

    static String getRemoteString(String key) {
        // Any exception leaves the preset default: an empty string here, and false, 0 or 0 in the
        // getters below.
        String retValue = "";
        try {
            retValue = FirebaseRemoteConfig.getInstance().getString(key);
        } catch (Exception ignore) {

        }
        return retValue;
    }

    static boolean getRemoteBoolean(String key) {
        boolean retValue = false;
        try {
            retValue = FirebaseRemoteConfig.getInstance().getBoolean(key);
        } catch (Exception ignore) {

        }
        return retValue;
    }


    static double getRemoteDouble(String key) {
        double retValue = 0;
        try {
            retValue = FirebaseRemoteConfig.getInstance().getDouble(key);
        } catch (Exception ignore) {

        }
        return retValue;
    }

    static long getRemoteLong(String key) {
        long retValue = 0;
        try {
            retValue = FirebaseRemoteConfig.getInstance().getLong(key);
        } catch (Exception ignore) {

        }
        return retValue;
    }
}
