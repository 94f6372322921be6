// Stand-in for Firebase, which can't be had here: only the members that the app calls; it does no
// network work.
package com.google.firebase.remoteconfig.internal;

public final class ConfigFetchHandler {
    /** Twelve hours. */
    public static final long DEFAULT_MINIMUM_FETCH_INTERVAL_IN_SECONDS = 12 * 60 * 60;

    private ConfigFetchHandler() {
    }
}
