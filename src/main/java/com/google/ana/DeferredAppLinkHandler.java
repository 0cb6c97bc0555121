/*
 * Turns Facebook's deferred app link result into a plain url for DeepLinkReceiver. Null link data
 * or a null target URI becomes "", so the receiver never gets null.
 */
package com.google.ana;

import com.facebook.applinks.AppLinkData;

public class DeferredAppLinkHandler implements AppLinkData.CompletionHandler {
    private final DeepLinkReceiver receiver;

    public DeferredAppLinkHandler(DeepLinkReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void onDeferredAppLinkDataFetched(AppLinkData appLinkData) {
        String url = "";
        if (appLinkData != null && appLinkData.getTargetUri() != null) {
            url = appLinkData.getTargetUri().toString();
        }
        receiver.receive(url);
    }
}
