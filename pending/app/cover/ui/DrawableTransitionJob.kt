/*
 * Suspends while handing the drawable and its duration, with 3, onward.
 */
package app.cover.ui

import android.graphics.drawable.Drawable

internal suspend fun app.cover.ui.DrawableTransitionJob(
    drawable: Drawable,
    durationMillis: Long
) {
    r4.l.t(this, L.d0_2(drawable, durationMillis, 3))
}
