// Stand-in for the Adapty billing SDK, which can't be had here: only the members that the app calls;
// it does no network work and nothing is ever paid.
package com.adapty.errors

enum class AdaptyErrorCode {
    /** The paywall or its products could not be loaded. */
    REQUEST_FAILED,

    /** There is no store to buy from. */
    BILLING_SERVICE_UNAVAILABLE,

    /** A restore found no purchase. */
    NO_PURCHASES_TO_RESTORE,
}
