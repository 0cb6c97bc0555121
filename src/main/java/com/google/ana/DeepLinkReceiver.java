/*
 * Keeps the last deferred deep link. A non-empty url is written under "DeepLinkUrl" in the SP_USER
 * preferences and passed to AnalyticsControl before the listener is told.
 */
package com.google.ana;

import android.content.Context;
import android.text.TextUtils;

import com.selnelio.analytics.AnalyticsControl;
import com.selnelio.illegal.OnCallBackListener;
import com.selnelio.illegal.SharedPreferencesUtils;

/**
 * Takes the deferred deep link: a link that is not empty is saved and set, and every link goes to the listener.
 */
public class DeepLinkReceiver {
    private final Context context;
    private final OnCallBackListener listener;

    public DeepLinkReceiver(Context context, OnCallBackListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void receive(String url) {
        if (!TextUtils.isEmpty(url)) {
            new SharedPreferencesUtils(context, SharedPreferencesUtils.SP_USER).put("DeepLinkUrl", url).apply();
            AnalyticsControl.setDeepLinkUrl(url);
        }
        // Runs for empty urls too, and only after the save, so the listener always gets an answer.
        listener.onCallBack(url);
    }
}
