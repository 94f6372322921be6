/*
 * Suspend action that animates the animatable to previewState.maxValue with the spec that
 * ClickableModifier.createSpec builds for duration. An AnimateOffsetBlock forwards each frame's
 * value change to the given AnimationScope.
 */
package app.scaffold

import app.animation.Animatable
import app.calendar3.animateToTarget
import app.paywall4.ClickableModifier
import kotlin.jvm.internal.Ref
import androidx.compose.animation.core.AnimationScope

internal class AnimateOffsetToBottom(
    private val animatable: Animatable<Float, *>,
    private val previewState: ScrollStateImpl,
    private val duration: Int,
): suspend (AnimationScope<Float, *>) -> Unit {
    override suspend fun invoke(job: AnimationScope<Float, *>) {
        // Seeding lastValue with the current value makes the first delta measure movement from the
        // start, not from zero.
        val lastValue = Ref.FloatRef()
        lastValue.element = animatable.value.toFloat()
        animateToTarget(
            animatable = animatable,
            targetValue = previewState.maxValue.toFloat(),
            animationSpec = ClickableModifier.createSpec(duration),
            block = AnimateOffsetBlock(
                scope = job,
                lastValue = lastValue,
                mode = 1,
            )
        )
    }
}
