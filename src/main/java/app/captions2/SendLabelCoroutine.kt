package app.captions2

import app.ui.compose2.NotificationBarData
import app.ui.text.ResourceText
import org.orbitmvi.orbit.syntax.Syntax as SimpleSyntax

public suspend fun sendLabel(value: SimpleSyntax<GenerateResultViewState, CaptionsSideEffect>, label: String) {
    // The caller's label becomes the message of the notification bar.
    value.reduce { state.copy(notificationBarData = NotificationBarData(ResourceText(label))) };
}
