package notifications

/**
 * Entry point of the notification receivers into the app component.
 */
interface NotificationHandler
