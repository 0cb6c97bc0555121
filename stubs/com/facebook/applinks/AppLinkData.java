/*
 * Stand-in for Facebook's deferred app link lookup (an ad-measurement service that is not rebuilt here).
 * The link Facebook's server would hold for this install is named by the system property
 * facebook.deferred_applink; with none set there is no link and the handler gets null.
 */
package com.facebook.applinks;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.facebook.FacebookSdk;

public class AppLinkData {
    private final Uri targetUri;

    private AppLinkData(Uri targetUri) {
        this.targetUri = targetUri;
    }

    public interface CompletionHandler {
        void onDeferredAppLinkDataFetched(AppLinkData appLinkData);
    }

    public static void fetchDeferredAppLinkData(Context context, CompletionHandler completionHandler) {
        String link = System.getProperty("facebook.deferred_applink");
        Log.i(FacebookSdk.TAG, "fetchDeferredAppLinkData " + context.getPackageName() + " " + link);
        // The handler runs at once on the caller's thread here, unlike Facebook's SDK, which calls
        // it later from a background thread.
        completionHandler.onDeferredAppLinkDataFetched(link == null ? null : new AppLinkData(Uri.parse(link)));
    }

    public Uri getTargetUri() {
        return targetUri;
    }
}
