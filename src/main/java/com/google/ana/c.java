package com.google.ana;

import com.facebook.applinks.AppLinkData;

public class c implements AppLinkData.CompletionHandler {
    private final a a;

    public c(a a) {
        this.a = a;
    }

    @Override
    public void onDeferredAppLinkDataFetched(AppLinkData appLinkData) {
        String url = "";
        if (appLinkData != null && appLinkData.getTargetUri() != null) {
            url = appLinkData.getTargetUri().toString();
        }
        a.a(url);
    }
}
