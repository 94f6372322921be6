package app.ui2

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import kotlinx.coroutines.CoroutineScope

/**
 * One blink of the cursor: show it at once, then fade it out.
 */
class FadeSequenceStep(
    private val animatable: Animatable<Float, AnimationVector1D>
) : suspend (CoroutineScope) -> Unit {
    /**
     * Snapping to 1 first makes every blink start fully visible, even if an earlier fade was cut
     * off partway.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        animatable.snapTo(1.0f)
        animatable.animateTo(0.0f, cursorAnimationSpec)
    }
}
