/*
 * Pairs a ScrollState with offsetY, a Compose mutable state that starts at initialOffset and that
 * PreviewLayoutMeasurePolicy adds to its children's vertical positions.
 */
package app.scaffold

import androidx.compose.runtime.mutableStateOf
import androidx.compose.foundation.ScrollState

internal class PreviewOffsetState (
    val previewState: ScrollState,
    initialOffset: Int,
) {
    val offsetY = mutableStateOf(initialOffset)
}
