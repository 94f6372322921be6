/*
 * Gathers small animation and theme helpers; the only outside state any of them reads is the
 * configuration. packHigh sign-extends before it shifts: packHigh(1) is 4294967296, and
 * packHigh(-1) has all upper 32 bits set and the lower 32 clear.
 */
package app.paywall4

import android.content.res.Configuration
import androidx.compose.animation.core.AnimationConstants
import androidx.compose.animation.core.AnimationState
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.VectorConverter
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.platform.LocalConfiguration

/**
 * Both frame times are unspecified and the running flag is false, so the state starts idle at the
 * given value and velocity.
 */
fun createAnimatable(initialValue: Float, initialVelocity: Float = 0f): AnimationState<Float, AnimationVector1D> =
    AnimationState(
        Float.VectorConverter,
        initialValue,
        AnimationVector1D(initialVelocity),
        AnimationConstants.UnspecifiedTime,
        AnimationConstants.UnspecifiedTime,
        false
    )

// Places the value in the upper 32 bits; the lower 32 bits are zero.
fun packHigh(value: Int): Long = (value.toLong() shl 32) or (0L and 0xffffffffL)

/**
 * Only value and velocity change; frame times and the running flag are carried over from the
 * receiver.
 */
fun AnimationState<Float, AnimationVector1D>.copy(
    value: Float = this.value,
    velocity: Float = this.velocityVector.value,
): AnimationState<Float, AnimationVector1D> =
    AnimationState(typeConverter, value, AnimationVector1D(velocity), lastFrameTimeNanos, finishedTimeNanos, isRunning)

/**
 * It only reads LocalConfiguration, so callers recompose when the configuration changes. A uiMode
 * of 0x21 (normal type, night yes) masks to 0x20 and gives true; 0x11 masks to 0x10 (night no) and
 * gives false.
 */
@Composable
@ReadOnlyComposable
fun isSystemInDarkTheme(): Boolean {
    // Only the night bits of uiMode are compared, so an undefined night mode counts as light.
    val uiMode = LocalConfiguration.current.uiMode
    return (uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
}
