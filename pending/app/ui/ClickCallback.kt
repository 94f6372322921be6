/*
 * Turns a fixed integer kind into one constant argument for the wrapped callback, so one class can
 * act as many no-argument click handlers.
 */
package app.ui

import app.media.MediaMode
import app.navigation.AppRoute
import app.ui.dispatch.PaywallPlace

/** Передаёт в [callback] значение, выбранное по [kind]. */
class ClickCallback(private val callback: (Any?) -> Unit, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> callback(PaywallPlace.SPECIAL_OFFER_BANNER)
            1 -> callback(AppRoute.home)
            2 -> callback(null)
            3 -> callback(null)
            // Kinds 4 to 7 pass a PageType ordinal as an Int, not the enum itself, and any kind
            // outside 0 to 10 takes the else branch.
            4 -> callback(PageType.POST.ordinal)
            5 -> callback(PageType.STORIES.ordinal)
            6 -> callback(PageType.REELS.ordinal)
            7 -> callback(PageType.TIKTOK.ordinal)
            8 -> callback(PaywallPlace.TIKTOK)
            9 -> callback(MediaMode.MULTIPOST)
            10 -> callback(MediaMode.MULTISELECT)
            else -> callback(y0.V_2.Z)
        }
    }
}
