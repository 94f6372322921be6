/*
 * A layout callback that hands each new LayoutCoordinates to the tooltip state's active element so
 * that element can update its offsets.
 */
package app.ui

import androidx.compose.ui.layout.LayoutCoordinates
import app.ui.dialog.TooltipState

/** Передаёт координаты элемента активному элементу подсказки */
internal class CoordinatesCallback(
    private val isClicked: TooltipState?,
    private val variant: Int,
) : (LayoutCoordinates) -> Unit {

    override fun invoke(it: LayoutCoordinates) {
        when (variant) {
            // Variant zero uses safe calls and does nothing on null; any other variant throws
            // NullPointerException when the state is null.
            0 -> isClicked?.activeElement?.updateOffsets(it)
            else -> isClicked!!.activeElement.updateOffsets(it)
        }
    }
}
