/*
 * Defers a composable call chosen by kind: 0 passes first as U5.r_2 and second as String to
 * CursorUtil.PlayerPreview, and any other kind passes a Modifier and a Function0 to
 * PreviewControls.SelectionIndicator, each with value and isSelected.
 */
package app.feature.media

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

class ComposableWrapper(
    private val first: Any,
    private val second: Any,
    private val value: Int,
    private val isSelected: Boolean,
    private val kind: Int
) {
    @Composable
    operator fun invoke() {
        // A first or second argument of the wrong type for the kind throws ClassCastException when
        // this is invoked.
        when (kind) {
            0 -> {
                CursorUtil.PlayerPreview(
                    first as U5.r_2,
                    second as String,
                    value,
                    isSelected
                )
            }
            else -> {
                PreviewControls.SelectionIndicator(
                    first as Modifier,
                    second as Function0<Unit>,
                    value,
                    isSelected
                )
            }
        }
    }
}
