/*
 * Both kinds implement one interface, so a single side-effect type covers them.
 */
package app.paywall

/**
 * What the paywall asks its screen to do once: a [BasicSideEffect], or a message in the
 * notification bar ([NotificationBarState]).
 */
internal interface PaywallSideEffect

/**
 * VIBRATE answers a change of the selected product; CLOSE closes the paywall after a purchase.
 */
internal enum class BasicSideEffect : PaywallSideEffect {
    VIBRATE,
    CLOSE,
}
