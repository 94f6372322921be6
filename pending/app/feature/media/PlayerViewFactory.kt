/*
 * Turns its argument into a result for the captured player by kind: 0 builds an S6.I_2 from a
 * Context and sets it up for the player, and other kinds ignore the argument and return D.q(4,
 * player).
 */
package app.feature.media

import android.content.Context
import android.widget.FrameLayout

class PlayerViewFactory(
    private val player: U5.r_2,
    private val kind: Int
) : (Any) -> Any {
    override operator fun invoke(argument: Any): Any {
        return when (kind) {
            0 -> {
                val context = argument as Context
                S6.I_2(context).apply {
                    this.setPlayer(player)
                    this.useController = false
                    this.resizeMode = 0
                    this.setShutterBackgroundColor(0)
                    // -1 is MATCH_PARENT, so both width and height fill the parent.
                    this.layoutParams = FrameLayout.LayoutParams(-1, -1)
                }
            }
            else -> {
                D.q(4, player)
            }
        }
    }
}
