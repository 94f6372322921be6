/*
 * Describes one numbered invite step; the icon and highlighted part are optional, and the icon is
 * uncolored by default.
 */
package app.invite

data class StepItem(
    val order: Int,
    val title: UiText,
    val description: UiText,
    val spannedPart: UiText? = null,
    val iconRes: Int? = null,
    val isIconColored: Boolean = false
)
