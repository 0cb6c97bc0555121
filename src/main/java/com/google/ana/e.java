package com.google.ana;

import android.app.Activity;

import cn.thinkingdata.android.ThinkingAnalyticsSDK;

import org.json.JSONObject;

/**
 * The ThinkingData wrapper: events and user properties are queued by the SDK and flushed with the activity.
 */
public class e {
    private static ThinkingAnalyticsSDK a;

    public static void a(Activity activity, String appKey, String serverUrl) {
        a = ThinkingAnalyticsSDK.sharedInstance(activity, appKey, serverUrl);
    }

    public static void sendEvent(String name, String json) {
        JSONObject properties;
        try {
            properties = new JSONObject(json);
        } catch (Exception ignore) {
            properties = new JSONObject();
        }
        a.track(name, properties);
    }

    public static void a(JSONObject properties) {
        a.user_set(properties);
    }

    public static void b(JSONObject properties) {
        a.user_add(properties);
    }

    public static void c(JSONObject properties) {
        a.user_setOnce(properties);
    }

    public static void setUserId(Activity activity, String userId) {
        a.login(userId);
    }

    public static void onPause() {
        a.flush();
    }

    public static void onResume() {
        a.flush();
    }

    public static void onDestroy() {
        a.flush();
    }
}
