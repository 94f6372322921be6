/*
 * Runs one FadeSequenceStep inside a context carrying FixedMotionDurationScale, so that the step's
 * animations take their duration scale from that element and not from the caller's context.
 */
package app.ui2

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

class FadeSequenceLauncher(
    private val animatable: Animatable<Float, AnimationVector1D>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        var fadeStep = FadeSequenceStep(animatable)
        withContext(FixedMotionDurationScale, fadeStep)
    }
}
