/*
 * Draws a message bar at the top of the screen and holds the helpers that keep and trigger its
 * message. A DelayedResetController is remembered across recompositions, and showBecamePremium
 * hands it to ShowMessageContinuation in a coroutine of the caller's scope. NotificationBar only
 * draws whatever NotificationBarData it receives and reports taps through onDismiss. The caller
 * decides when data becomes null.
 */
package notificationbar

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.main.ShowMessageContinuation
import app.ui.compose2.DelayedResetController
import app.ui.compose2.NotificationBarData
import app.ui.theme.ColorTokens
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** A controller that keeps its message across recompositions. */
@Composable
internal fun rememberNotificationBarController(): DelayedResetController = remember { DelayedResetController() }

/**
 * Shows the became-premium message for two seconds. The work runs in [scope], so leaving the
 * composition cancels it.
 */
internal fun DelayedResetController.showBecamePremium(scope: CoroutineScope) {
    // launch returns at once, so the caller does not wait for the message to be shown or cleared.
    scope.launch { ShowMessageContinuation(this@showBecamePremium) }
}

/**
 * A bar across the top of the screen that slides in while [data] is set and out when it is
 * cleared. Error messages take the error colour instead of [backgroundColor]. Tapping the bar
 * calls [onDismiss].
 */
@Composable
fun NotificationBar(
    data: NotificationBarData?,
    backgroundColor: Color,
    contentColor: Color,
    onDismiss: () -> Unit,
) {
    // The context is read during composition because asString needs it to resolve the message.
    val context = LocalContext.current
    // Both slides move by the bar's full height, -it, so the bar enters from above the screen and
    // leaves the same way.
    AnimatedVisibility(
        visible = data != null,
        enter = slideInVertically { -it },
        exit = slideOutVertically { -it },
    ) {
        // The last message stays drawn while the bar slides out after data became null.
        val shown = remember { arrayOfNulls<NotificationBarData>(1) }
        if (data != null) shown[0] = data
        // If the slot were still empty, nothing is drawn rather than failing on null.
        val message = shown[0] ?: return@AnimatedVisibility
        // Modifier order matters here. The background and the click area cover the status bar
        // region. Only after them are the status bar insets and the 16/12 dp inner spacing added,
        // so only the text is pushed down.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(if (message.isError) ColorTokens.NotificationBarError else backgroundColor)
                .clickable(onClick = onDismiss)
                .statusBarsPadding()
                .padding(horizontal = 16.dp, vertical = 12.dp),
        ) {
            Text(
                text = message.message.asString(context),
                modifier = Modifier.fillMaxWidth(),
                color = contentColor,
                style = MaterialTheme.typography.body2,
                textAlign = TextAlign.Center,
            )
        }
    }
}
