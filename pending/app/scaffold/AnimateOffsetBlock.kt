/*
 * Per-frame callback that passes scope.applyDelta the change in the animatable's value since the
 * last frame, then stores the current value in the shared ref; both mode branches do the same.
 */
package app.scaffold

import app.animation.AnimatableBuilderScope
import kotlin.jvm.internal.Ref
import androidx.compose.animation.core.AnimationScope

internal class AnimateOffsetBlock(
    private val scope: AnimationScope<Float, *>,
    private val lastValue: Ref.FloatRef, private val mode: Int,
) : (AnimatableBuilderScope<Float>) -> Unit {
    override fun invoke(animationScope: AnimatableBuilderScope<Float>) {
        when (mode) {
            // If lastValue is 10 and the current value is 14, the delta is 4 and lastValue becomes
            // 14.
            0 -> scope.applyDelta(delta = animationScope.valueState.value - lastValue.element)
                .also { lastValue.element = animationScope.valueState.value }
            else -> scope.applyDelta(delta = animationScope.valueState.value - lastValue.element)
                .also { lastValue.element = animationScope.valueState.value }
        }
    }
}
