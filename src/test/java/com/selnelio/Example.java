/*
 * Drives the library end to end under Robolectric, as an app would. It starts analytics and
 * Firebase, activates ThinkingData on a test activity, and sends events, a purchase and user data.
 * It then asks for permissions and a deferred deep link, and reads remote config values. Every
 * service's log output is printed, which makes a run easy to inspect by eye.
 */
package com.selnelio;

import android.Manifest;
import android.app.Activity;
import android.app.Application;

import com.selnelio.analytics.AnalyticsControl;
import com.selnelio.firebase.FirebaseHelper;
import com.selnelio.illegal.RequestPermission;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.HashMap;

/**
 * Plays the app's part, as the README shows: mvn -B test -Dtest=Example -Dfacebook.deferred_applink=...
 * -Dfirebase.remoteconfig.file=... Each service's stand-in prints what it would have received.
 */
@RunWith(RobolectricTestRunner.class)
public class Example {

    @Test
    public void run() throws Exception {
        // Set before any call, so every Log line from the services appears on standard output.
        ShadowLog.stream = System.out;
        Application app = RuntimeEnvironment.getApplication();
        AnalyticsControl.initAnalytics(app);
        FirebaseHelper.init(app);

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AnalyticsControl.activeThinkingData(activity, "example-app");
        AnalyticsControl.setUserId(activity, "player-1");
        HashMap<String, String> aliases = new HashMap<>();
        aliases.put("level_up", "lv");
        // With level_up mapped to lv, the next event goes out under the alias as well, while
        // open_shop has no alias.
        AnalyticsControl.setReflectMap(aliases);
        AnalyticsControl.sendEvent("level_up", "{\"level\":2}");
        AnalyticsControl.sendEvent("open_shop", "{\"from\":\"menu\"}");
        AnalyticsControl.sendPurchaseEvent(0.99, "USD", "{\"sku\":\"coins_50\"}");
        FirebaseHelper.setUserProperty(activity, "vip", "gold");
        FirebaseHelper.setPushStatus(true);

        // Both permissions are collected first and then asked for in one request.
        RequestPermission.addRequestPermission(Manifest.permission.CAMERA);
        RequestPermission.addRequestPermission(Manifest.permission.RECORD_AUDIO);
        RequestPermission.requestPermission(activity);

        AnalyticsControl.requestDeepLink(activity, link -> System.out.println("deep link: " + link));

        // Polls at most 100 times, 50 ms apart (about 5 s), for the remote config line, because
        // the fetch finishes on another thread. If the line never comes, the loop still continues
        // and reads defaults.
        for (int i = 0; i < 100 && ShadowLog.getLogsForTag("FirebaseRemoteConfig").isEmpty(); i++) {
            Thread.sleep(50);
        }
        System.out.println("remote welcome: " + FirebaseHelper.getRemoteString("welcome"));
        System.out.println("remote show_offer: " + FirebaseHelper.getRemoteBoolean("show_offer"));
        // The pause flushes the queued ThinkingData records to the log.
        AnalyticsControl.onPause();
    }
}
