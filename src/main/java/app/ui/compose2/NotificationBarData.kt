package app.ui.compose2

import app.ui.text.ResourceText

/** What the notification bar shows: a message, drawn in the error colours when [isError]. */
data class NotificationBarData(
    val message: ResourceText,
    val isError: Boolean = false,
)
