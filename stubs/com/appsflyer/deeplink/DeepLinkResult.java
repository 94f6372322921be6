// Stand-in for the AppsFlyer SDK, which can't be had here: only the members that the app calls; it
// does no network work.
package com.appsflyer.deeplink;

/** The outcome of a deep link lookup: a status, and the deep link when one was found. */
public final class DeepLinkResult {
    public enum Status { FOUND, NOT_FOUND, ERROR }

    private final Status status;
    private final DeepLink deepLink;
    private final String error;

    public DeepLinkResult(Status status, DeepLink deepLink, String error) {
        this.status = status;
        this.deepLink = deepLink;
        this.error = error;
    }

    public Status getStatus() {
        return status;
    }

    /** Null unless the status is FOUND. */
    public DeepLink getDeepLink() {
        return deepLink;
    }

    /** Null unless the status is ERROR. */
    public String getError() {
        return error;
    }
}
