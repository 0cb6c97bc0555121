/*
 * Keeps one ThinkingAnalyticsSDK in a static field. init must run first, because every other
 * method calls through that field and throws NullPointerException while it is null. Events arrive
 * as JSON text, and user properties arrive as JSONObjects that are passed straight on.
 */
package com.google.ana;

import android.app.Activity;

import cn.thinkingdata.android.ThinkingAnalyticsSDK;

import org.json.JSONObject;

/**
 * The ThinkingData wrapper: events and user properties are queued by the SDK and flushed with the activity.
 */
public class ThinkingDataHelper {
    private static ThinkingAnalyticsSDK sdk;

    public static void init(Activity activity, String appKey, String serverUrl) {
        sdk = ThinkingAnalyticsSDK.sharedInstance(activity, appKey, serverUrl);
    }

    public static void sendEvent(String name, String json) {
        JSONObject properties;
        try {
            properties = new JSONObject(json);
        } catch (Exception ignore) {
            properties = new JSONObject();
        }
        sdk.track(name, properties);
    }

    public static void userSet(JSONObject properties) {
        sdk.user_set(properties);
    }

    public static void userAdd(JSONObject properties) {
        sdk.user_add(properties);
    }

    public static void userSetOnce(JSONObject properties) {
        sdk.user_setOnce(properties);
    }

    public static void setUserId(Activity activity, String userId) {
        sdk.login(userId);
    }

    /**
     * Pause, resume and destroy all flush, so queued records go out at each of them.
     */
    public static void onPause() {
        sdk.flush();
    }

    public static void onResume() {
        sdk.flush();
    }

    public static void onDestroy() {
        sdk.flush();
    }
}
