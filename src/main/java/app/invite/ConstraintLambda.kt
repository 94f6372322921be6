/*
 * Shares one Function1 class among three unrelated actions chosen by mode. Mode 0 is a constraint
 * step that links a ConstrainScope's top and start to its parent. The other two are state
 * reducers: they read an orbit IntentContext's state as InviteViewState and return a copy with a
 * changed notification bar. The companion keeps one ready instance for each mode.
 */
package app.invite

import androidx.constraintlayout.compose.ConstrainScope
import app.ui.compose2.NotificationBarData
import app.ui.text.ResourceText
import kotlin.jvm.internal.Lambda
import org.orbitmvi.orbit.syntax.IntentContext

class ConstraintLambda(arity: Int, val mode: Int) : Lambda<Any?>(arity), Function1<Any?, Any?> {
    override fun invoke(constraintObject: Any?): Any? {
        // The argument is cast according to mode, so passing the other kind of object throws
        // ClassCastException. Any mode other than 0 or 1 runs the clearing reducer.
        when (this.mode) {
            0 -> {
                // Pins the top and start edges to the parent's.
                val builder = constraintObject as ConstrainScope
                builder.top.linkTo(builder.parent.top)
                builder.start.linkTo(builder.parent.start)
                return Unit
            }
            1 -> {
                val scope = constraintObject as IntentContext<*>
                val state = scope.state as InviteViewState
                // Mode 1 sets a notification built from a fixed string resource, while mode 2
                // clears it. Every other field keeps its value.
                val textWrapper = ResourceText(2131887096, null)
                val notification = NotificationBarData(textWrapper, false)
                return state.copy(notificationBarData = notification)
            }
            else -> {
                val scope = constraintObject as IntentContext<*>
                val state = scope.state as InviteViewState
                return state.copy(notificationBarData = null)
            }
        }
    }

    /**
     * These three instances cover modes 0, 1 and 2, each with arity 1.
     */
    companion object {
        @JvmField
        val CONSTRAIN_EDGES = ConstraintLambda(1, 0)

        @JvmField
        val REDUCE_WITH_TITLE = ConstraintLambda(1, 1)

        @JvmField
        val REDUCE_CLEAR = ConstraintLambda(1, 2)
    }
}
