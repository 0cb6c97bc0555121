/*
 * Stand-in for Firebase's app start-up (Google Play services on a device, not served here).
 * It sends nothing, so it writes nothing.
 */
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {
    /**
     * This does nothing here, unlike Firebase, which sets up the default app.
     */
    public static void initializeApp(Context context) {
    }
}
