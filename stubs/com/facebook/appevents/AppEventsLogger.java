/*
 * Stand-in for Facebook's app events logger (an ad-measurement service that is not rebuilt here):
 * each call writes what would be sent to android.util.Log under the tag "Facebook".
 */
package com.facebook.appevents;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.facebook.FacebookSdk;

import org.json.JSONException;
import org.json.JSONObject;

import java.math.BigDecimal;
import java.util.Currency;

public class AppEventsLogger {
    private final String packageName;

    private AppEventsLogger(String packageName) {
        this.packageName = packageName;
    }

    public static void activateApp(Application application) {
        Log.i(FacebookSdk.TAG, "activateApp " + application.getPackageName());
    }

    public static AppEventsLogger newLogger(Context context) {
        return new AppEventsLogger(context.getPackageName());
    }

    public static void setUserID(String userId) {
        Log.i(FacebookSdk.TAG, "setUserID " + userId);
    }

    /**
     * Only logs the event, whereas the real logger queues it and uploads it to Facebook.
     */
    public void logEvent(String eventName, Bundle parameters) {
        Log.i(FacebookSdk.TAG, "logEvent " + packageName + " " + eventName + " " + toJson(parameters));
    }

    public void logPurchase(BigDecimal purchaseAmount, Currency currency, Bundle parameters) {
        Log.i(FacebookSdk.TAG, "logPurchase " + packageName + " " + purchaseAmount + " " + currency.getCurrencyCode() + " " + toJson(parameters));
    }

    /** The parameters as they would be posted, each value keeping its type. */
    private static JSONObject toJson(Bundle parameters) {
        JSONObject json = new JSONObject();
        if (parameters != null) {
            for (String key : parameters.keySet()) {
                try {
                    json.put(key, parameters.get(key));
                } catch (JSONException ignore) {
                }
            }
        }
        return json;
    }
}
