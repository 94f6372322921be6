/*
 * A one-argument function over a single MutableState, where mode picks the operation. Some modes
 * store a value taken from the argument, and modes 1 and 2 return the stored number negated. Modes
 * 4 and 5 draw content only while the stored flag is true. Every mode except 1 and 2 returns Unit.
 */
package app.whatsnew

import android.content.res.Configuration
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.layout.LayoutCoordinates
import app.account.InstagramAccount
import app.calendar3.ComposeComponents
import app.post.PostCache

class StateSetterLambda(
    private val state: MutableState<Any?>,
    private val mode: Int,
) : (Any?) -> Any? {
    override operator fun invoke(n0: Any?): Any? {
        when (mode) {
            // Stores the height of the laid-out size.
            0 -> state.value = (n0 as LayoutCoordinates).size.height
            // The stored value must be a Number, so a stored 120 gives -120, and the value is
            // truncated to Int first.
            1 -> return -(state.value as Number).toInt()
            2 -> return -(state.value as Number).toInt()
            3 -> {
                // The argument is only checked to be an InstagramAccount, and any account sets the
                // state to true.
                n0 as InstagramAccount
                state.value = true
            }
            // While the state is false, drawContent is skipped and nothing is drawn. The state
            // must hold a Boolean.
            4 -> if (state.value as Boolean) (n0 as ContentDrawScope).drawContent()
            5 -> if (state.value as Boolean) (n0 as ContentDrawScope).drawContent()
            6 -> state.value = n0 as Configuration
            7 -> state.value = n0 as PostCache
            else -> state.value = ComposeComponents.getRenderId(n0 as LayoutCoordinates)
        }
        return Unit
    }
}
