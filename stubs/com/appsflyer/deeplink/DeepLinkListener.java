// Stand-in for the AppsFlyer SDK, which can't be had here: only the members that the app calls; it
// does no network work.
package com.appsflyer.deeplink;

/** Receives the outcome of the deep link lookup made when the tracker starts. */
public interface DeepLinkListener {
    void onDeepLinking(DeepLinkResult result);
}
