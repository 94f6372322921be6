/*
 * Picks between two composables that take the same lambda and tooltip state, based on an integer
 * flag.
 */
package app.ui

import androidx.compose.runtime.Composable
import app.components.AddButton
import app.ui.dialog.TooltipState

@Composable
private fun ContentLambda2(
    PopupGravity1: Int,
    lifecycle: () -> Unit,
    onSound1: TooltipState,
) {
    when (PopupGravity1) {
        // Only zero shows the connect card; every other value, negatives included, shows the add
        // button.
        0 -> {
            InstagramConnectCard(
                lifecycle,
                onSound1
            )
        }
        else -> {
            AddButton(
                lifecycle,
                onSound1
            )
        }
    }
}
