/*
 * Passes a NotificationBarData whose message is a fixed ResourceText to setValueThenReset on the
 * given controller.
 */
package app.main

import app.ui.compose2.DelayedResetController
import app.ui.compose2.NotificationBarData
import app.ui.text.ResourceText

internal suspend fun ShowMessageContinuation(controller: DelayedResetController) {
    val text = ResourceText(2131886322, null)
    controller.setValueThenReset(
        NotificationBarData(
            message = text
        )
    )
}
