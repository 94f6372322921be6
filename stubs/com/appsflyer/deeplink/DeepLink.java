// Stand-in for the AppsFlyer SDK, which can't be had here: only the members that the app calls; it
// does no network work.
package com.appsflyer.deeplink;

import org.json.JSONObject;

/** A found deep link: the parameters of the click that led to it. */
public final class DeepLink {
    private final JSONObject clickEvent;

    public DeepLink(JSONObject clickEvent) {
        this.clickEvent = clickEvent;
    }

    public JSONObject getClickEvent() {
        return clickEvent;
    }

    /** The click parameter under key as a string, or null when it is absent. */
    public String getStringValue(String key) {
        return clickEvent.isNull(key) ? null : clickEvent.optString(key);
    }

    @Override
    public String toString() {
        return clickEvent.toString();
    }
}
