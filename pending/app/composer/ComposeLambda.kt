/*
 * Stores the arguments for one composable call as loosely typed fields. When invoked, it uses kind
 * to pick one of three composables and casts each field to the type that branch expects. The same
 * field fills different roles per branch: onClick and onDismiss are callbacks for kind 0 but
 * ColorValue sizes for kind 1.
 */
package app.composer

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.dialog.TouchHandle
import app.ui.compose2.BackButton
import app.ui.compose2.BottomSheetContainer
import app.ui.compose2.NotificationBarData
import app.media2.ColorValue
import app.media2.CanvasDrawing

class ComposeLambda(
    private val kind: Int,
    private val modifier: Modifier?,
    private val flags: Int,
    private val changed: Int,
    private val state: Any?,
    private val onClick: (() -> Unit)?,
    private val onDismiss: (() -> Unit)?,
    private val content: Any?,
    private val label: String? = null,
) {

    @Composable
    operator fun invoke() {
        // A field of the wrong type, or a null field under !!, throws during composition. Kind 0
        // needs modifier, onClick and onDismiss non-null.
        when (kind) {
            0 -> HashtagTextField(
                modifier = modifier!!,
                hashtagState = state as TextInputConfig,
                onValueChange = onClick!!,
                onClear = onDismiss!!,
                touchHandle = content as TouchHandle,
            )
            // Any kind other than 0 or 1 falls through to BackButton, which also requires label to
            // be non-null.
            1 -> BottomSheetContainer(
                modifier = modifier!!,
                barData = state as NotificationBarData,
                width = onClick as ColorValue,
                height = onDismiss as ColorValue,
                crossPosition = content as CanvasDrawing,
            )
            else -> BackButton(
                text = onClick!!,
                onClick = label!!,
                color = state as Any,
                width = onDismiss as ColorValue,
                height = content,
            )
        }
    }
}
