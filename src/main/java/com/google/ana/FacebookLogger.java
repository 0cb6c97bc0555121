/*
 * Holds one shared app events logger; logEvent does nothing until the public field is set.
 */
package com.google.ana;

import android.os.Bundle;

import com.facebook.appevents.AppEventsLogger;

public class FacebookLogger {
    public static AppEventsLogger logger;

    public static void logEvent(String name, Bundle params) {
        if (logger != null) {
            logger.logEvent(name, params);
        }
    }
}
