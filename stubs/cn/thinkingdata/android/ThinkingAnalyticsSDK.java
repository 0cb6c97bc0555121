/*
 * Stand-in for ThinkingData's SDK (its SDK at this API is not served here). Calls queue records; flush writes
 * each with the server URL that it would be posted to, to android.util.Log under the tag "ThinkingData".
 */
package cn.thinkingdata.android;

import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ThinkingAnalyticsSDK {
    private static final String TAG = "ThinkingData";
    private static final Map<String, ThinkingAnalyticsSDK> INSTANCES = new HashMap<>();

    private final String appId;
    private final String serverUrl;
    private final List<String> queue = new ArrayList<>();
    private String accountId;

    private ThinkingAnalyticsSDK(String appId, String serverUrl) {
        this.appId = appId;
        this.serverUrl = serverUrl;
    }

    public static synchronized ThinkingAnalyticsSDK sharedInstance(Context context, String appId, String serverUrl) {
        ThinkingAnalyticsSDK instance = INSTANCES.get(appId);
        if (instance == null) {
            instance = new ThinkingAnalyticsSDK(appId, serverUrl);
            INSTANCES.put(appId, instance);
        }
        return instance;
    }

    public void track(String eventName, JSONObject properties) {
        enqueue("track", eventName, properties);
    }

    public void user_set(JSONObject properties) {
        enqueue("user_set", null, properties);
    }

    public void user_add(JSONObject properties) {
        enqueue("user_add", null, properties);
    }

    public void user_setOnce(JSONObject properties) {
        enqueue("user_setOnce", null, properties);
    }

    public void login(String accountId) {
        this.accountId = accountId;
        enqueue("login", null, null);
    }

    /**
     * This stub only writes each queued record to the log and empties the queue, whereas the real
     * SDK sends the records to the server.
     */
    public synchronized void flush() {
        for (String record : queue) {
            Log.i(TAG, "POST " + serverUrl + " " + record);
        }
        queue.clear();
    }

    private synchronized void enqueue(String type, String eventName, JSONObject properties) {
        queue.add("type=" + type + " name=" + eventName + " properties=" + properties
                + " appId=" + appId + " accountId=" + accountId);
    }
}
