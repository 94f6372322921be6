/*
 * One pager entry; multiselectIndex is what selection matching compares.
 */
package app.feature.media

data class PreviewItem(
    val path: String,
    val multiselectIndex: Int,
    val isVideo: Boolean,
    val isSelected: Boolean
)
