package com.google.ana;

import com.google.firebase.analytics.FirebaseAnalytics;

public class d {
    public static FirebaseAnalytics a;
}
