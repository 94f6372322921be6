package app.paywall

import app.ui.compose2.NotificationBarData

/**
 * Paywall state store variant that carries the data for a notification bar.
 */
internal class NotificationBarState(val notificationBarData: NotificationBarData) : PaywallStateStore()
