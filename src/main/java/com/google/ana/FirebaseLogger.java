/*
 * Holds one FirebaseAnalytics instance in a public static field, for other code to set and read.
 */
package com.google.ana;

import com.google.firebase.analytics.FirebaseAnalytics;

public class FirebaseLogger {
    public static FirebaseAnalytics analytics;
}
