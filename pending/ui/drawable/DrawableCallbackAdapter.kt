/*
 * Implements Drawable.Callback for one of two targets chosen by kind. With 0 it hands invalidation
 * and scheduling to a host's own self methods; with any other value it records each invalidation
 * and the drawable's current size in a PainterState, and schedules runnables on a shared main
 * handler.
 */
package ui.drawable

import android.graphics.drawable.Drawable
import app.geometry.SizeValue
import com.google.android.gms.internal.measurement.m1_2
import painter.MainHandlerProvider
import painter.PainterState

class DrawableCallbackAdapter(
    val kind: Int,
    val target: Any?,
) : Drawable.Callback {
    override fun invalidateDrawable(who: Drawable) {
        when (kind) {
            0 -> (target as DrawableHost).invalidateSelf()
            else -> {
                val painterState = target as PainterState
                // The counter goes up on every invalidation, so each call changes state even when
                // the size stays the same.
                painterState.counter.value++
                val drawable = painterState.drawable
                // Unspecified when the drawable reports a negative intrinsic dimension
                val packedSize = if (drawable.intrinsicWidth >= 0 && drawable.intrinsicHeight >= 0) {
                    m1_2.g(drawable.intrinsicWidth, drawable.intrinsicHeight)
                } else {
                    SizeValue.UNSPECIFIED
                }
                painterState.sizeState.value = SizeValue(packedSize)
            }
        }
    }

    override fun scheduleDrawable(who: Drawable, what: Runnable, `when`: Long) {
        when (kind) {
            // The when value is an uptime in milliseconds, which is the time base postAtTime also
            // uses.
            0 -> (target as DrawableHost).scheduleSelf(what, `when`)
            else -> MainHandlerProvider.Handler.postAtTime(what, `when`)
        }
    }

    override fun unscheduleDrawable(who: Drawable, what: Runnable) {
        when (kind) {
            0 -> (target as DrawableHost).unscheduleSelf(what)
            else -> MainHandlerProvider.Handler.removeCallbacks(what)
        }
    }
}
