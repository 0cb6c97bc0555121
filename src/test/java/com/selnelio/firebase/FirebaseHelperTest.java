package com.selnelio.firebase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.nio.file.Files;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class FirebaseHelperTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final Context context = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        System.clearProperty("firebase.remoteconfig.file");
    }

    /** Waits for the line that the library's background thread makes the stand-in write. */
    private static void waitForLog(String tag, String line) throws InterruptedException {
        // Polls 200 times, 25 ms apart (about 5 s), for an exact message match, then fails naming
        // the tag and the line.
        for (int i = 0; i < 200; i++) {
            for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
                if (item.msg.equals(line)) {
                    return;
                }
            }
            Thread.sleep(25);
        }
        throw new AssertionError("no " + tag + " line: " + line);
    }

    private void fetch(String config) throws Exception {
        File file = folder.newFile();
        Files.write(file.toPath(), config.getBytes("UTF-8"));
        // Set before init, because init is the call that reads the file; tearDown clears the
        // property.
        System.setProperty("firebase.remoteconfig.file", file.getPath());
        FirebaseHelper.init(context);
        // Values are read only after this line, because the fetch and activation finish on another
        // thread.
        waitForLog("FirebaseRemoteConfig", "activateFetched true");
    }

    // Job 8
    @Test
    public void initFetchesThenActivatesRemoteConfig() throws Exception {
        // Each key is read through the getter of its type: string, boolean, double and long.
        fetch("welcome=hello\nshow_offer=true\nratio=0.25\nlimit=42\n");

        assertEquals("hello", FirebaseHelper.getRemoteString("welcome"));
        assertTrue(FirebaseHelper.getRemoteBoolean("show_offer"));
        assertEquals(0.25, FirebaseHelper.getRemoteDouble("ratio"), 0);
        assertEquals(42, FirebaseHelper.getRemoteLong("limit"));
    }

    // Job 9
    @Test
    public void pushStatusSubscribesTheDailyTopicAndUnsubscribesAChannel() throws Exception {
        TimeZone saved = TimeZone.getDefault();
        // UTC-10:40 in 1970, UTC+14 since 1995: the topic takes today's offset.
        TimeZone.setDefault(TimeZone.getTimeZone("Pacific/Kiritimati"));
        try {
            // The topic name is built during this call, so the zone needs to be changed only
            // around it: an offset of +14 hours gives daily1_14.
            FirebaseHelper.setPushStatus(true);
        } finally {
            // Restored in finally, so the changed zone cannot leak into later tests even if the
            // call throws.
            TimeZone.setDefault(saved);
        }
        // false with a channel unsubscribes from that topic, under the name as given.
        FirebaseHelper.setPushStatus(false, "news");

        waitForLog("FirebaseMessaging", "subscribeToTopic daily1_14");
        waitForLog("FirebaseMessaging", "unsubscribeFromTopic news");
    }

    @Test
    public void keysNotFetchedReadAsDefaultsAndNoFileActivatesNothing() throws Exception {
        // kept is fetched and activated first. The second init, with no file, logs activateFetched
        // false, yet kept still reads yes, so earlier active values survive.
        fetch("kept=yes\n");
        System.clearProperty("firebase.remoteconfig.file");
        FirebaseHelper.init(context);
        waitForLog("FirebaseRemoteConfig", "activateFetched false");

        assertEquals("yes", FirebaseHelper.getRemoteString("kept"));
        // Keys never fetched read as "", false, 0.0 and 0.
        assertEquals("", FirebaseHelper.getRemoteString("never_fetched"));
        assertFalse(FirebaseHelper.getRemoteBoolean("never_fetched"));
        assertEquals(0, FirebaseHelper.getRemoteDouble("never_fetched"), 0);
        assertEquals(0, FirebaseHelper.getRemoteLong("never_fetched"));
    }
}
