package app.scaffold

import app.ui.dispatch.mutableStateOf

internal class PreviewOffsetState (
    val previewState: ScrollStateImpl,
    initialOffset: Int,
) {
    /**
     * Observable vertical offset, read during placement in the layout policy.
     */
    val offsetY = mutableStateOf(initialOffset)
}
