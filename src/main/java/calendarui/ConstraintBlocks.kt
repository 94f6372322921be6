package calendarui

import androidx.constraintlayout.compose.ConstrainScope

/**
 * Constrain blocks shared by the time slot.
 */
object ConstraintBlocks {
    /** The middle text of the time slot, centred in its layout. */
    val separator: ConstrainScope.() -> Unit = {
        centerTo(parent)
    }
}
