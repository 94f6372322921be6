/*
 * Snaps a slider position to the nearest stored frame and emits it scaled to the video's length.
 */
package app.cover.ui

import androidx.compose.ui.util.lerp
import kotlin.math.absoluteValue

/**
 * Обработка события смещения времени на тайм-лайне
 * */
suspend fun selectClosestFrame(
    viewModel: CoverViewModel,
    position: Float,
) {
    // With no frames the raw position is used, and the result is clamped to 0..length.
    viewModel.selectedPosition.emit(
        (
            (
                viewModel.frames.minByOrNull {
                    (lerp(0F, 1F, it) - position).absoluteValue
                }?.let { lerp(0F, 1F, it) } ?: position
                ) * viewModel.currentState.length
            ).toLong().coerceIn(0L..viewModel.currentState.length),
    )
}
