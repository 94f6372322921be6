/*
 * Describes one dialog button: a string resource id, a highlight flag and a click callback.
 */
package app.ui.dialog

data class DialogButton(
    val titleRes: Int,
    val isHighlighted: Boolean,
    val onClick: () -> Unit,
)
