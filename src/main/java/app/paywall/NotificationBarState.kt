package app.paywall

import app.ui.compose2.NotificationBarData

/**
 * Paywall side effect that carries the data for a notification bar.
 */
internal class NotificationBarState(val notificationBarData: NotificationBarData) : PaywallSideEffect
