/*
 * Stand-in for Firebase Remote Config (its SDK is not served here). What Firebase's server would send is
 * the properties file named by the system property firebase.remoteconfig.file: fetch reads it,
 * activateFetched makes them the active values (and says so to android.util.Log under the tag
 * "FirebaseRemoteConfig"), and the getters read those.
 */
package com.google.firebase.remoteconfig;

import android.util.Log;

import com.google.android.gms.tasks.Task;

import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Properties;

public class FirebaseRemoteConfig {
    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();

    private Properties fetched;
    private Properties active = new Properties();

    public static FirebaseRemoteConfig getInstance() {
        return INSTANCE;
    }

    /**
     * The cache age is ignored here, unlike Firebase.
     */
    public Task<Void> fetch(long cacheExpirationSeconds) {
        Properties values = null;
        String file = System.getProperty("firebase.remoteconfig.file");
        if (file != null) {
            try (InputStream in = new FileInputStream(file)) {
                values = new Properties();
                values.load(in);
            } catch (Exception e) {
                values = null;
            }
        }
        synchronized (this) {
            fetched = values;
        }
        return new Task<>();
    }

    public synchronized boolean activateFetched() {
        boolean activated = fetched != null;
        if (activated) {
            active = fetched;
            fetched = null;
        }
        Log.i("FirebaseRemoteConfig", "activateFetched " + activated);
        return activated;
    }

    public synchronized String getString(String key) {
        return active.getProperty(key, "");
    }

    public boolean getBoolean(String key) {
        // Only "true" counts here, while Firebase also takes "1", "yes", "on" and similar.
        return Boolean.parseBoolean(getString(key).trim());
    }

    public double getDouble(String key) {
        String value = getString(key).trim();
        // Non-numeric text throws here and in getLong, where Firebase returns 0 instead.
        return value.isEmpty() ? 0 : Double.parseDouble(value);
    }

    public long getLong(String key) {
        String value = getString(key).trim();
        return value.isEmpty() ? 0 : Long.parseLong(value);
    }
}
