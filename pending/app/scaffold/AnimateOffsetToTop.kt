/*
 * Suspend action that animates the animatable to previewState.minValue with a spec built from
 * duration, and forwards each frame's value change to the given scope through AnimateOffsetBlock.
 */
package app.scaffold

import app.animation.Animatable
import app.calendar3.animateToTarget
import app.paywall4.ClickableModifier
import kotlin.jvm.internal.Ref
import androidx.compose.animation.core.AnimationScope

internal class AnimateOffsetToTop(
    private val animatable: Animatable<Float, *>,
    private val previewState: ScrollStateImpl,
    private val duration: Int,
) : suspend (AnimationScope<Float, *>) -> Unit {
    override suspend fun invoke(job: AnimationScope<Float, *>) {
        // Seeding lastValue before animateToTarget starts makes the forwarded deltas add up to the
        // value's whole change.
        val lastValue = Ref.FloatRef()
        lastValue.element = animatable.value.toFloat()
        animateToTarget(
            animatable = animatable,
            targetValue = previewState.minValue.toFloat(),
            animationSpec = ClickableModifier.createSpec(duration),
            block = AnimateOffsetBlock(
                scope = job,
                lastValue = lastValue,
                mode = 0,
            )
        )
    }
}
