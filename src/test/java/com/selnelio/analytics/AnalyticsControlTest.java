package com.selnelio.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.provider.Settings;

import com.selnelio.firebase.FirebaseHelper;
import com.selnelio.illegal.SharedPreferencesUtils;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsControlTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * A one-slot array so the lambda in requestDeepLink can store its result; it stays null until
     * the callback runs.
     */
    private final String[] link = new String[1];

    @After
    public void tearDown() {
        // onDestroy turns ThinkingData off, empties the deep link url and lets initAnalytics run
        // again, as the tests below show.
        AnalyticsControl.onDestroy();
        AnalyticsControl.setReflectMap(null);
        // Without this, a link set by one test would be served to the next test's requestDeepLink.
        System.clearProperty("facebook.deferred_applink");
    }

    /**
     * Joins every message under the tag, one per line, so a single contains() can match any of the
     * test's calls.
     */
    private static String logs(String tag) {
        StringBuilder text = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            text.append(item.msg).append('\n');
        }
        return text.toString();
    }

    /**
     * Counts matches by splitting. The limit -1 keeps trailing empty pieces, so "a b a" split on
     * "a" gives ["", " b ", ""], 3 pieces and a count of 2. part is a regex, so callers pass text
     * without special characters.
     */
    private static int count(String text, String part) {
        return text.split(part, -1).length - 1;
    }

    private String user(String key) {
        // "none" as the default tells a missing key apart from a stored empty string.
        return new SharedPreferencesUtils(app, SharedPreferencesUtils.SP_USER).get(key, "none");
    }

    private void requestDeepLink() {
        // Passes the application, not an activity. The tests read link[0] straight afterwards, so
        // here the callback has run by the time the call returns.
        AnalyticsControl.requestDeepLink(app, result -> link[0] = result);
    }

    // Job 1
    @Test
    public void initAnalyticsStartsEveryServiceAndReadsBackTheDeepLink() {
        // Puts the AppsFlyerLib_key meta-data into the app's manifest info; the AppsFlyer log must
        // then show "init af-key" and "startTracking af-key".
        Bundle metaData = new Bundle();
        metaData.putString("AppsFlyerLib_key", "af-key");
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData = metaData;
        // A fixed ANDROID_ID lets the setAndroidIdData line be matched exactly.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "device-7");
        // Written through the literal name "user", while user() reads SP_USER. The last assertion
        // expects initAnalytics to load this saved link.
        new SharedPreferencesUtils(app, "user").put("DeepLinkUrl", "app://saved").apply();

        AnalyticsControl.initAnalytics(app);
        // An event straight after init shows Firebase analytics is live; its log line carries the
        // package name.
        AnalyticsControl.sendFirebaseEvent("opened", new Bundle());

        String facebook = logs("Facebook");
        assertTrue(facebook, facebook.contains("sdkInitialize") && facebook.contains("activateApp"));
        String appsFlyer = logs("AppsFlyer");
        assertTrue(appsFlyer, appsFlyer.contains("init af-key") && appsFlyer.contains("setAndroidIdData device-7")
                && appsFlyer.contains("startTracking af-key") && appsFlyer.contains("trackEvent new_session"));
        assertTrue(logs("FirebaseAnalytics").contains("logEvent " + app.getPackageName() + " opened"));
        assertEquals("app://saved", AnalyticsControl.getDeepLinkUrl());
    }

    // Job 2
    @Test
    public void requestDeepLinkSavesSetsAndHandsOnTheLink() {
        System.setProperty("facebook.deferred_applink", "app://promo/42?src=ad");
        requestDeepLink();

        assertEquals("app://promo/42?src=ad", link[0]);
        assertEquals("app://promo/42?src=ad", user("DeepLinkUrl"));
        assertEquals("app://promo/42?src=ad", AnalyticsControl.getDeepLinkUrl());
        // Right after the request, getDeepLink and getDeepLinkUrl agree. setDeepLinkUrl then
        // changes what getDeepLink returns.
        assertEquals("app://promo/42?src=ad", AnalyticsControl.getDeepLink());
        AnalyticsControl.setDeepLinkUrl("app://other");
        assertEquals("app://other", AnalyticsControl.getDeepLink());
    }

    // Job 3
    @Test
    public void thinkingDataFlushesWithTheActivityAndOnDestroyTurnsItOff() {
        // The three-argument form sets the server url, which appears in every flushed POST line
        // together with the app id.
        AnalyticsControl.activeThinkingData(activity, "td-sync", "https://td.test/sync");
        AnalyticsControl.sendEvent("first", "{}");
        // Each lifecycle hook flushes: first goes out on onPause, second on onResume and third on
        // onDestroy.
        AnalyticsControl.onPause();
        assertTrue(logs("ThinkingData").contains("POST https://td.test/sync type=track name=first properties={} appId=td-sync"));
        AnalyticsControl.sendEvent("second", "{}");
        AnalyticsControl.onResume();
        assertTrue(logs("ThinkingData").contains("name=second"));
        AnalyticsControl.sendEvent("third", "{}");
        AnalyticsControl.onDestroy();
        assertTrue(logs("ThinkingData").contains("name=third"));

        // After onDestroy, ThinkingData is off, so a later event and flush log nothing for it.
        AnalyticsControl.sendEvent("fourth", "{}");
        AnalyticsControl.onPause();
        assertFalse(logs("ThinkingData").contains("fourth"));
    }

    // Job 4
    @Test
    public void eventsReachEachService() {
        AnalyticsControl.initAnalytics(app);
        AnalyticsControl.activeThinkingData(activity, "td-app");
        Bundle params = new Bundle();
        params.putString("where", "menu");

        // sendEvent reaches Facebook and ThinkingData with the JSON as parameters. Each of the
        // next four calls targets one service only.
        AnalyticsControl.sendEvent("level_up", "{\"level\":3}");
        AnalyticsControl.sendFacebookEvent("share", params);
        AnalyticsControl.sendThinkingDataEvent("tutorial", params);
        AnalyticsControl.sendFirebaseEvent("open_shop", params);
        HashMap<String, Object> values = new HashMap<>();
        values.put("af_revenue", 2);
        // AppsFlyer values are logged through the map's toString, hence "{af_revenue=2}".
        AnalyticsControl.sendAppsFlyerEvent(app, "af_purchase", values);
        AnalyticsControl.onPause();

        String facebook = logs("Facebook");
        assertTrue(facebook, facebook.contains("level_up {\"level\":3}") && facebook.contains("share {\"where\":\"menu\"}"));
        String thinkingData = logs("ThinkingData");
        assertTrue(thinkingData, thinkingData.contains("POST https://collect.example type=track name=level_up properties={\"level\":3}")
                && thinkingData.contains("name=tutorial properties={\"where\":\"menu\"}"));
        assertTrue(logs("FirebaseAnalytics").contains("open_shop"));
        assertTrue(logs("AppsFlyer").contains("trackEvent af_purchase {af_revenue=2}"));
    }

    // Job 5
    @Test
    public void purchaseReachesFacebookAndThinkingData() {
        AnalyticsControl.initAnalytics(app);
        AnalyticsControl.activeThinkingData(activity, "td-app");
        // Facebook logs the amount as 4.99 EUR. ThinkingData gets an event whose name starts with
        // purchase_event_, with the given JSON plus price as the string "4.99" and currencyCode.
        AnalyticsControl.sendPurchaseEvent(4.99, "EUR", "{\"sku\":\"gems_100\"}");
        AnalyticsControl.onPause();

        assertTrue(logs("Facebook").contains("logPurchase " + app.getPackageName() + " 4.99 EUR {\"sku\":\"gems_100\"}"));
        String thinkingData = logs("ThinkingData");
        assertTrue(thinkingData, thinkingData.contains("name=purchase_event_") && thinkingData.contains("\"sku\":\"gems_100\"")
                && thinkingData.contains("\"price\":\"4.99\"") && thinkingData.contains("\"currencyCode\":\"EUR\""));
    }

    // Job 6
    @Test
    public void userPropertiesReachThinkingDataAndFirebase() throws Exception {
        AnalyticsControl.initAnalytics(app);
        AnalyticsControl.activeThinkingData(activity, "td-app");
        // Eight calls. Together with FirebaseHelper.setUserProperty, they are spread over
        // user_set, user_add, user_setOnce and Firebase, as counted below.
        AnalyticsControl.setUserProperty(app, "vip", "gold");
        AnalyticsControl.setUserProperties(app, new JSONObject().put("country", "FR"));
        AnalyticsControl.setAddedProperty(app, "coins", 5);
        AnalyticsControl.setAddedProperties(app, new JSONObject().put("gems", 2));
        AnalyticsControl.setOnceProperty(app, "first_seen", "2026-12-16");
        AnalyticsControl.setOnceProperties(app, new JSONObject().put("channel", "store"));
        FirebaseHelper.setUserProperty(app, "tier", "3");
        AnalyticsControl.setFirebaseUserProperty("theme", "dark");
        AnalyticsControl.onPause();

        String thinkingData = logs("ThinkingData");
        // user_set is counted 3 times: vip, country, and tier from FirebaseHelper.setUserProperty.
        // The trailing space keeps user_setOnce lines out of this count, and
        // setFirebaseUserProperty adds none.
        assertEquals(thinkingData, 3, count(thinkingData, "type=user_set "));
        // user_add comes from coins and gems, and user_setOnce from first_seen and channel.
        assertEquals(2, count(thinkingData, "type=user_add "));
        assertEquals(2, count(thinkingData, "type=user_setOnce "));
        assertTrue(thinkingData.contains("properties={\"tier\":\"3\"}") && thinkingData.contains("properties={\"coins\":5}"));
        assertTrue(logs("FirebaseAnalytics").contains("setUserProperty " + app.getPackageName() + " theme=dark"));
    }

    // Job 7
    @Test
    public void setUserIdReachesEveryService() {
        AnalyticsControl.initAnalytics(app);
        AnalyticsControl.activeThinkingData(activity, "td-app");
        // One call reaches Facebook, Firebase, AppsFlyer and ThinkingData, and also saves UserId
        // in the user preferences.
        AnalyticsControl.setUserId(activity, "player-9");
        AnalyticsControl.onPause();

        assertTrue(logs("Facebook").contains("setUserID player-9"));
        assertTrue(logs("FirebaseAnalytics").contains("setUserId " + app.getPackageName() + " player-9"));
        assertTrue(logs("AppsFlyer").contains("setCustomerUserId player-9"));
        // A login record has null name and properties, and carries the account id.
        assertTrue(logs("ThinkingData").contains("type=login name=null properties=null appId=td-app accountId=player-9"));
        assertEquals("player-9", user("UserId"));
    }

    /**
     * The second init is skipped, giving one new_session event. After onDestroy, init runs again
     * and reloads the link that requestDeepLink saved, although onDestroy itself left
     * getDeepLinkUrl empty.
     */
    @Test
    public void initAnalyticsRunsOnceUntilOnDestroy() {
        AnalyticsControl.initAnalytics(app);
        AnalyticsControl.initAnalytics(app);
        assertEquals(1, count(logs("AppsFlyer"), "trackEvent new_session"));

        System.setProperty("facebook.deferred_applink", "app://later");
        requestDeepLink();
        AnalyticsControl.onDestroy();
        assertEquals("", AnalyticsControl.getDeepLinkUrl());
        AnalyticsControl.initAnalytics(app);
        assertEquals(2, count(logs("AppsFlyer"), "trackEvent new_session"));
        assertEquals("app://later", AnalyticsControl.getDeepLinkUrl());
    }

    /**
     * With an empty app key, ThinkingData stays off, and nothing at all is logged under its tag.
     * Facebook still receives both events, before and after the activation attempt.
     */
    @Test
    public void thinkingDataStaysOffWithoutAnAppKey() {
        AnalyticsControl.initAnalytics(app);
        AnalyticsControl.sendEvent("before", "{}");
        AnalyticsControl.activeThinkingData(activity, "");
        AnalyticsControl.sendEvent("empty_key", "{}");
        AnalyticsControl.onPause();

        assertEquals("", logs("ThinkingData"));
        String facebook = logs("Facebook");
        assertTrue(facebook, facebook.contains("logEvent " + app.getPackageName() + " before") && facebook.contains("empty_key"));
    }

    /**
     * With level_up mapped to lv, Facebook logs the event under both names, and ThinkingData logs
     * it only under lv.
     */
    @Test
    public void aliasReachesFacebookUnderBothNamesAndThinkingDataUnderTheAlias() {
        AnalyticsControl.initAnalytics(app);
        AnalyticsControl.activeThinkingData(activity, "td-app");
        HashMap<String, String> map = new HashMap<>();
        map.put("level_up", "lv");
        AnalyticsControl.setReflectMap(map);
        AnalyticsControl.sendEvent("level_up", "{}");
        AnalyticsControl.onPause();

        String facebook = logs("Facebook");
        assertTrue(facebook, facebook.contains(" level_up {}") && facebook.contains(" lv {}"));
        String thinkingData = logs("ThinkingData");
        assertTrue(thinkingData, thinkingData.contains("name=lv") && !thinkingData.contains("level_up"));
    }

    /**
     * Parsed values keep their JSON types, so 1.5 and 3 stay numbers and "x" stays a string.
     * Unparseable text still sends the event, and its line ends in " broken {}".
     */
    @Test
    public void sendEventKeepsJsonTypesAndSendsUnparsedJsonWithoutParams() {
        AnalyticsControl.initAnalytics(app);
        AnalyticsControl.sendEvent("typed", "{\"price\":1.5,\"count\":3,\"name\":\"x\"}");
        AnalyticsControl.sendEvent("broken", "{not json");

        String facebook = logs("Facebook");
        assertTrue(facebook, facebook.contains("\"price\":1.5") && facebook.contains("\"count\":3") && facebook.contains("\"name\":\"x\""));
        assertTrue(facebook, facebook.contains(" broken {}\n"));
    }

    /**
     * An empty Firebase event name logs nothing. A null context makes sendAppsFlyerEvent drop the
     * event, although AppsFlyer still logs its start-up lines.
     */
    @Test
    public void emptyFirebaseNameAndNullAppsFlyerContextAreIgnored() {
        AnalyticsControl.initAnalytics(app);
        AnalyticsControl.sendFirebaseEvent("", new Bundle());
        AnalyticsControl.sendAppsFlyerEvent(null, "ignored", new HashMap());

        assertEquals("", logs("FirebaseAnalytics"));
        assertFalse(logs("AppsFlyer").contains("ignored"));
    }

    @Test
    public void noDeferredLinkHandsOnAnEmptyLinkAndSavesNothing() {
        requestDeepLink();

        assertEquals("", link[0]);
        assertEquals("none", user("DeepLinkUrl"));
        assertEquals("", AnalyticsControl.getDeepLinkUrl());
    }
}
