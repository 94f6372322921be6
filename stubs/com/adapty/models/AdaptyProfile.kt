// Stand-in for the Adapty billing SDK, which can't be had here: only the members that the app calls;
// it does no network work and nothing is ever paid.
package com.adapty.models

/** The buyer's profile: the access levels that purchases grant, by id. */
class AdaptyProfile internal constructor(
    val profileId: String,
    val customerUserId: String?,
    val accessLevels: Map<String, AccessLevel>,
) {
    class AccessLevel internal constructor(val id: String, val isActive: Boolean)
}
