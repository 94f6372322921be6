// Stand-in for the Adapty billing SDK, which can't be had here: only the members that the app calls;
// it does no network work and nothing is ever paid.
// The stand-in never makes a paywall (it has none to load), so the constructors are internal.
package com.adapty.models

class AdaptyPaywall internal constructor(
    val placementId: String,
    val remoteConfig: RemoteConfig?,
) {
    /** The paywall's remote config, as a JSON string. */
    class RemoteConfig internal constructor(val jsonString: String)
}
