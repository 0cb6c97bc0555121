/*
 * Stand-in for AppsFlyer's SDK (ad attribution, not rebuilt here): each call writes what would be sent
 * to android.util.Log under the tag "AppsFlyer".
 */
package com.appsflyer;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import java.util.Map;
import java.util.UUID;

public class AppsFlyerLib {
    private static final String TAG = "AppsFlyer";
    private static final AppsFlyerLib INSTANCE = new AppsFlyerLib();

    private String devKey;
    private String uid;

    public static AppsFlyerLib getInstance() {
        return INSTANCE;
    }

    /**
     * conversionListener is ignored in this stub; AppsFlyer reports conversion data to it.
     */
    public void init(String key, Object conversionListener, Context context) {
        devKey = key;
        Log.i(TAG, "init " + key + " " + context.getPackageName());
    }

    public void setAndroidIdData(String androidId) {
        Log.i(TAG, "setAndroidIdData " + androidId);
    }

    public void enableUninstallTracking(String senderId) {
        Log.i(TAG, "enableUninstallTracking " + senderId);
    }

    /**
     * Empty here; the real call turns on the SDK's debug logging.
     */
    public void setDebugLog(boolean debug) {
    }

    public void startTracking(Application application) {
        Log.i(TAG, "startTracking " + devKey + " " + application.getPackageName());
    }

    public void trackEvent(Context context, String eventName, Map eventValues) {
        Log.i(TAG, "trackEvent " + eventName + " " + eventValues);
    }

    public void setCustomerUserId(String userId) {
        Log.i(TAG, "setCustomerUserId " + userId);
    }

    public synchronized String getAppsFlyerUID(Context context) {
        if (uid == null) {
            uid = System.currentTimeMillis() + "-" + UUID.randomUUID();
        }
        return uid;
    }
}
