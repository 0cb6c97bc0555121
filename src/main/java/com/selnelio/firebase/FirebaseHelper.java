/*
 * Public entry to the Firebase features: each call first checks that the needed Firebase classes
 * can be loaded, returning a default otherwise, then delegates to FirebaseBridge. Push topics
 * default to a daily1_ name that carries the device's whole-hour UTC offset.
 */
package com.selnelio.firebase;

import android.content.Context;

import com.selnelio.analytics.AnalyticsControl;
import com.selnelio.illegal.Tools;

import java.util.Calendar;

public class FirebaseHelper {
    public static final String INTERS_PN = "Inters_Pn";
    public static final String LOCK_PN = "Lock_Pn";
    public static final String CROSS_PN="Cross_Pn";
    public static final String AD_PN="";
    static public void init(Context context) {
        // Firebase is started only where Tools.inProcess accepts the package name.
        if (!Tools.inProcess(context, context.getPackageName())) {
            return;
        }
        if (FirebaseBridge.support()) {
            FirebaseBridge.init(context);
        }
    }

    static public void setUserProperty(Context context, String key, String value) {
        // Goes to ThinkingData through AnalyticsControl, not to Firebase.
        AnalyticsControl.setUserProperty(context, key, value);
    }

    static public void setPushStatus(boolean open) {
        String topic = "daily1_" + getGMT();
        setPushStatus(open, topic);
    }

    static public void setPushStatus(boolean open, String channel) {
        if (FirebaseBridge.supportMessaging()) {
            FirebaseBridge.setPushStatus(open, channel);
        }
    }

    static public String getRemoteString(String key) {
        if (FirebaseBridge.supportRemoteConfig()) {
            return FirebaseBridge.getRemoteString(key);
        }
        return "";
    }

    static public boolean getRemoteBoolean(String key) {
        if (FirebaseBridge.supportRemoteConfig()) {
            return FirebaseBridge.getRemoteBoolean(key);
        }
        return false;
    }
    static public double getRemoteDouble(String key) {
        if (FirebaseBridge.supportRemoteConfig()) {
            return FirebaseBridge.getRemoteDouble(key);
        }
        return 0;
    }

    static public long getRemoteLong(String key) {
        if (FirebaseBridge.supportRemoteConfig()) {
            return FirebaseBridge.getRemoteLong(key);
        }
        return 0;
    }

    /**
     * Converts the current zone offset, daylight saving included, from milliseconds to whole
     * hours, truncating toward zero. Example: UTC+5:30 gives 19800000 ms, then 19800 s, then 5,
     * and UTC-3:30 gives -3.
     */
    public static int getGMT() {
        int offset = 0;
        try {
            offset = Calendar.getInstance().getTimeZone().getOffset(System.currentTimeMillis()) / 1000;
        } catch (Exception ignore) {
        }
        return offset / 3600;
    }
}
