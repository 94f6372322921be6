package app.composer

import androidx.compose.ui.unit.Dp

/** Half of the remaining width minus the gutters, or zero when that is too small. */
class OffsetClamp(
    private val availableWidth: Float
) : (Dp) -> Dp {
    override fun invoke(dp: Dp): Dp {
        val newOffset = (Dp(availableWidth) - dp) / 2 - GalleryGutter * 2
        // If the offset is smaller than two icon sizes plus TinySpacing, it becomes zero.
        val clamped = if (newOffset < IconSize * 2 + TinySpacing) Dp(0f) else newOffset
        return clamped
    }
}
