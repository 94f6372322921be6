/*
 * Names a dialog image by URL or drawable resource; both default to null.
 */
package app.ui.dialog

data class DialogImagePath(
    val url: String? = null,
    val drawableRes: Int? = null,
)
