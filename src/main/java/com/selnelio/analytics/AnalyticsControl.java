/*
 * Fans app analytics out to Facebook App Events, Firebase Analytics, AppsFlyer and ThinkingData
 * through one set of static methods. initAnalytics must run first, from the Application, to set up
 * Facebook, Firebase and AppsFlyer and to restore the saved deep link. ThinkingData stays off
 * until activeThinkingData gets a non-empty key. Facebook and Firebase calls are gated on
 * Tools.canGetClass finding their classes, and ThinkingData calls on the thinkingDataEnabled flag.
 * Event data arrives as JSON text or Bundles and is converted between the two by parseBundle and
 * toJson, and onDestroy clears the shared static state so initAnalytics can run again.
 */
package com.selnelio.analytics;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;

import com.appsflyer.AppsFlyerLib;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.applinks.AppLinkData;
import com.google.ana.DeepLinkReceiver;
import com.google.ana.DeferredAppLinkHandler;
import com.google.ana.FacebookLogger;
import com.google.ana.FirebaseLogger;
import com.google.ana.ThinkingDataHelper;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.selnelio.illegal.OnCallBackListener;
import com.selnelio.illegal.SharedPreferencesUtils;
import com.selnelio.illegal.Tools;

import java.math.BigDecimal;
import java.util.Currency;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public class AnalyticsControl {

    /**
     * Set only by activeThinkingData with a non-empty key and cleared by onDestroy; every
     * ThinkingData call checks it first, so before activation those calls do nothing.
     */
    private static boolean thinkingDataEnabled = false;
    /**
     * In-memory deep link: initAnalytics reloads it from the DeepLinkUrl preference,
     * setDeepLinkUrl replaces it without saving, and onDestroy empties it.
     */
    private static String deepLink = "";
    /**
     * Makes a second initAnalytics call do nothing until onDestroy resets it.
     */
    private static boolean initialized;
    /**
     * Maps an event name to an alias that is also logged to Facebook; null until setReflectMap is
     * called, and the values must be Strings because the lookups cast them.
     */
    private static HashMap reflectMap;

    public static String getDeepLinkUrl(){
        return deepLink;
    }

    /**
     * Returns the given url so the call can be used inline.
     */
    public static String setDeepLinkUrl(String url) {
        deepLink = url;
        return url;
    }

    public static void initAnalytics(Application application) {
        if (initialized) {
            return;
        }
        // Setup runs only where Tools.inProcess accepts the package name; elsewhere initialized
        // stays false, so a later call in the matching process still sets everything up.
        if (Tools.inProcess(application, application.getPackageName())) {
            initialized = true;
        } else {
            return;
        }
        if (Tools.canGetClass("com.facebook.FacebookSdk")) {
            FacebookSdk.sdkInitialize(application.getApplicationContext());
            AppEventsLogger.activateApp(application);
            // An existing logger is kept rather than replaced.
            if (FacebookLogger.logger == null) {
                FacebookLogger.logger = AppEventsLogger.newLogger(application);
            }
        }
        if (Tools.canGetClass("com.google.firebase.analytics.FirebaseAnalytics")) {
            FirebaseLogger.analytics = FirebaseAnalytics.getInstance(application);
        }
        String key = "";
        try {
            // A missing meta-data bundle throws here and is caught below, like any other lookup
            // failure, leaving an empty key.
            key = application.getPackageManager().getApplicationInfo(application.getPackageName(), PackageManager.GET_META_DATA).metaData.getString("AppsFlyerLib_key");
            if (key == null) {
                key = "";
            }
        } catch (Exception e) {
            key = "";
        }
        String senderId = "";
        try {
            Resources res = application.getResources();
            int id = res.getIdentifier("gcm_defaultSenderId", "string", application.getPackageName());
            // getIdentifier returns 0 when no such string resource exists, so senderId stays
            // empty.
            if (id > 0) {
                senderId = res.getString(id);
            }
        } catch (Exception e) {
            senderId = "";
        }
        // AppsFlyer is set up without a class check, in this order: init with the key, the device
        // id, uninstall tracking with the sender id, start tracking, then a new_session event with
        // no values.
        AppsFlyerLib.getInstance().init(key, null, application.getApplicationContext());
        AppsFlyerLib.getInstance().setAndroidIdData(Tools.getDeviceId(application));
        AppsFlyerLib.getInstance().enableUninstallTracking(senderId);
        AppsFlyerLib.getInstance().setDebugLog(false);
        AppsFlyerLib.getInstance().startTracking(application);
        AppsFlyerLib.getInstance().trackEvent(application, "new_session", new HashMap());
        // Restores the link saved under DeepLinkUrl, or an empty string when none is stored.
        deepLink=new SharedPreferencesUtils(application.getApplicationContext(), SharedPreferencesUtils.SP_USER).get("DeepLinkUrl","");
    }

    /**
     * Without the Facebook SDK classes, out is never handed to anything. Otherwise the deferred
     * link result goes to a DeepLinkReceiver built from the context and out.
     */
    public static void requestDeepLink(Context context, final OnCallBackListener out) {
        if (Tools.canGetClass("com.facebook.FacebookSdk")) {
            AppLinkData.fetchDeferredAppLinkData(
                    context,
                    new DeferredAppLinkHandler(new DeepLinkReceiver(context, out)));
        }
    }

    /**
     * Delegates with a fixed default collector url.
     */
    public static void activeThinkingData(Activity activity, String appKey) {
        activeThinkingData(activity, appKey, "https://collect.example");
    }

    public static void activeThinkingData(Activity activity, String appKey, String url) {
        // An empty or null key returns early and leaves the current enabled state unchanged.
        if(TextUtils.isEmpty(appKey)) return;
        thinkingDataEnabled = true;
        ThinkingDataHelper.init(activity, appKey, url);
    }

    public static void onPause() {
        if (thinkingDataEnabled) {
            ThinkingDataHelper.onPause();
        }
    }

    public static void onResume() {
        if (thinkingDataEnabled) {
            ThinkingDataHelper.onResume();
        }
    }

    /**
     * Resets all static state so the next initAnalytics call sets everything up again. The stored
     * DeepLinkUrl preference is not touched, so the link comes back on the next init.
     */
    public static void onDestroy() {
        if (thinkingDataEnabled) {
            ThinkingDataHelper.onDestroy();
        }
        initialized = false;
        if (Tools.canGetClass("com.facebook.FacebookSdk")) {
            FacebookLogger.logger = null;
        }
        if (Tools.canGetClass("com.google.firebase.analytics.FirebaseAnalytics")) {
            FirebaseLogger.analytics = null;
        }
        thinkingDataEnabled = false;
        deepLink = "";
    }

    /**
     * Facebook gets the event as a Bundle from parseBundle, while ThinkingData gets the original
     * JSON text unchanged.
     */
    public static void sendEvent(String name, String jsonParams) {
        Bundle params = parseBundle(jsonParams);

        if (Tools.canGetClass("com.facebook.FacebookSdk")) {
            FacebookLogger.logEvent(name, params);
            // A mapped alias is logged as well and then used as the ThinkingData event name
            if(reflectMap != null && reflectMap.containsKey(name)) {
                String reflectName = (String)reflectMap.get(name);
                FacebookLogger.logEvent(reflectName, params);
                // Example: with reflectMap {level_up=fb_level}, Facebook logs both level_up and
                // fb_level and ThinkingData records fb_level; without the Facebook classes no
                // alias is applied and ThinkingData records level_up.
                name = reflectName;
            }
        }
        if (thinkingDataEnabled) {
            ThinkingDataHelper.sendEvent(name, jsonParams);
        }
    }

    /**
     * Applies the same aliasing as sendEvent, but for Facebook only; nothing goes to ThinkingData.
     */
    public static void sendFacebookEvent(String name, Bundle params) {
        if (Tools.canGetClass("com.facebook.FacebookSdk")) {
            FacebookLogger.logEvent(name, params);
            if(reflectMap != null && reflectMap.containsKey(name)) {
                String reflectName = (String)reflectMap.get(name);
                FacebookLogger.logEvent(reflectName, params);
            }
        }
    }

    public static void sendThinkingDataEvent(String name, Bundle params) {
        if (thinkingDataEnabled) {
            // Null params give an empty JSON object.
            ThinkingDataHelper.sendEvent(name, toJson(params).toString());
        }
    }

    public static void sendFirebaseEvent(String name, Bundle params) {
        if (Tools.canGetClass("com.google.firebase.analytics.FirebaseAnalytics")) {
            // Empty names are dropped, and so is every event while analytics is null, before
            // initAnalytics or after onDestroy.
            if(TextUtils.isEmpty(name)) return;
            if (FirebaseLogger.analytics != null) {
                FirebaseLogger.analytics.logEvent(name, params);
            }
        }
    }

    public static void setFirebaseUserProperty(String key, String value) {
        if (Tools.canGetClass("com.google.firebase.analytics.FirebaseAnalytics")) {
            if (FirebaseLogger.analytics != null) {
                FirebaseLogger.analytics.setUserProperty(key, value);
            }
        }
    }

    public static void sendAppsFlyerEvent(Context context, String name, Map params) {
        // Only a null context is dropped; params goes to AppsFlyer as given.
        if (context == null) return;
        AppsFlyerLib.getInstance().trackEvent(context, name, params);
    }

    /**
     * Copies each non-null Bundle value into a JSONObject; any value that put rejects, such as a
     * NaN or infinite double, is skipped silently.
     */
    private static JSONObject toJson(Bundle data) {
        JSONObject json = new JSONObject();
        if (data != null) {
            for (String key : data.keySet()) {
                Object value = data.get(key);
                if (value!=null) {
                    try {
                        json.put(key, value);
                    } catch (Exception ignore) {

                    }
                }
            }
        }
        return json;
    }

    /**
     * Converts a flat JSON object to a Bundle by the runtime type opt returns: Double, Long and
     * Integer keep their number type, and everything else is stored via String.valueOf. Example:
     * {"level":3,"score":1.5,"ok":true} gives int level 3, double score 1.5 and string ok "true",
     * and a nested object becomes its JSON text. Text that fails to parse yields an empty bundle.
     */
    private static Bundle parseBundle(String jsonParams) {
        Bundle bundle = new Bundle();
        try {
            JSONObject jsonObject = new JSONObject(jsonParams);
            Iterator<String> iterator = jsonObject.keys();
            while (iterator.hasNext()){
                String key = iterator.next();
                Object obj = jsonObject.opt(key);
                if(obj instanceof Double){
                    bundle.putDouble(key, (Double) obj);
                }else if(obj instanceof Long){
                    bundle.putLong(key, (Long) obj);
                }else if(obj instanceof  Integer){
                    bundle.putInt(key, (Integer) obj);
                }else {
                    bundle.putString(key, String.valueOf(obj));
                }
            }

        } catch (Exception ignore) {

        }
        return bundle;
    }

    /**
     * Facebook receives price and currency as purchase arguments, while ThinkingData receives them
     * added to the params as strings under the event name purchase_event_.
     */
    public static void sendPurchaseEvent(double price, String currencyCode, String jsonParams) {
        Bundle params = parseBundle(jsonParams);

        if (Tools.canGetClass("com.facebook.FacebookSdk")) {
            BigDecimal value = BigDecimal.valueOf(price);
            // currencyCode must be an ISO 4217 code such as USD; Currency.getInstance throws
            // IllegalArgumentException for any other value.
            Currency currency = Currency.getInstance(currencyCode);
            if (FacebookLogger.logger != null) {
                FacebookLogger.logger.logPurchase(value, currency, params);
            }
        }

        if (thinkingDataEnabled) {
            // These puts happen after Facebook has logged, so Facebook never sees price or
            // currencyCode in its params.
            params.putString("price", String.valueOf(price));
            params.putString("currencyCode", currencyCode);
            ThinkingDataHelper.sendEvent("purchase_event_", toJson(params).toString());

        }
    }

    /**
     * Builds a one-entry JSON object for setUserProperties; a JSON error, such as a null key, is
     * printed and ignored.
     */
    public static void setUserProperty(Context context, String key, String value) {
        if (thinkingDataEnabled) {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put(key, value);
                setUserProperties(context, jsonObject);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Forwards the properties to ThinkingDataHelper.userSet while ThinkingData is active.
     */
    public static void setUserProperties(Context context, JSONObject jsonObject) {
        if (thinkingDataEnabled) {
            ThinkingDataHelper.userSet(jsonObject);
        }
    }

    /**
     * Wraps the entry the same way as setUserProperty, but the numeric value goes through userAdd.
     */
    public static void setAddedProperty(Context context, String key, Number value) {
        if (thinkingDataEnabled) {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put(key, value);
                setAddedProperties(context, jsonObject);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void setAddedProperties(Context context, JSONObject jsonObject) {
        if (thinkingDataEnabled) {
            ThinkingDataHelper.userAdd(jsonObject);
        }
    }

    /**
     * One-entry wrapper for setOnceProperties, which forwards to userSetOnce.
     */
    public static void setOnceProperty(Context context, String key, String value) {
        if (thinkingDataEnabled) {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put(key, value);
                setOnceProperties(context, jsonObject);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void setOnceProperties(Context context, JSONObject jsonObject) {
        if (thinkingDataEnabled) {
            ThinkingDataHelper.userSetOnce(jsonObject);
        }
    }

    /**
     * Spreads one user id across the platforms: Facebook when its classes load, Firebase when
     * loadable and set up, then Tools and AppsFlyer every time, and ThinkingData while active.
     */
    public static void setUserId(Activity activity, String userId) {
        if (Tools.canGetClass("com.facebook.FacebookSdk")) {
            AppEventsLogger.setUserID(userId);
        }
        if (Tools.canGetClass("com.google.firebase.analytics.FirebaseAnalytics") && FirebaseLogger.analytics != null) {
            FirebaseLogger.analytics.setUserId(userId);
        }

        Tools.setUserId(activity, userId);

        AppsFlyerLib.getInstance().setCustomerUserId(userId);

        if (thinkingDataEnabled) {
            ThinkingDataHelper.setUserId(activity, userId);
            // Failures while building these ThinkingData properties are ignored.
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("", AppsFlyerLib.getInstance().getAppsFlyerUID(activity));
                jsonObject.put("", Tools.getDeviceId(activity));
                ThinkingDataHelper.userSet(jsonObject);
            } catch (Exception e) {  }
        }
    }

    /**
     * Returns the same field as getDeepLinkUrl.
     */
    public static String getDeepLink(){
        return deepLink;
    }

    /**
     * Stores the caller's map itself, so later changes to that map change the aliasing; passing
     * null turns aliasing off.
     */
    public static void setReflectMap(HashMap map) {
        reflectMap = map;
    }
}
