/*
 * Holds a tooltip's target handle, its changeable anchor, tip placement and dismiss callback.
 */
package app.ui.dialog

class TooltipState(
    val activeElement: TouchHandle,
    var anchorElement: TouchHandle?,
    val tipVerticalPosition: TipVerticalPosition,
    val tipHorizontalOffset: Float,
    val tipHorizontalPosition: TipHorizontalPosition,
    val onDismissListener: () -> Unit
)
