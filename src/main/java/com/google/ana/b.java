package com.google.ana;

import android.os.Bundle;

import com.facebook.appevents.AppEventsLogger;

public class b {
    public static AppEventsLogger a;

    public static void logEvent(String name, Bundle params) {
        if (a != null) {
            a.logEvent(name, params);
        }
    }
}
