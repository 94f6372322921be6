/*
 * Immutable screen state that each reducer here returns as a new instance.
 */
package app.feature.media

data class PreviewViewState(
    val pageIndex: Int,
    val items: List<PreviewItem>,
    val menuItems: List<Any>,
    val isVideoSelected: Boolean,
    val initialFocusIndex: Int?
)
