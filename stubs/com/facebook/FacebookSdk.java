/*
 * Stand-in for Facebook's SDK start-up (an ad-measurement service that is not rebuilt here):
 * it writes what it is given to android.util.Log under the tag "Facebook".
 */
package com.facebook;

import android.content.Context;
import android.util.Log;

public final class FacebookSdk {
    public static final String TAG = "Facebook";

    /**
     * Only logs here; the real call initializes the SDK.
     */
    public static void sdkInitialize(Context context) {
        Log.i(TAG, "sdkInitialize " + context.getPackageName());
    }
}
