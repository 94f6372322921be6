package app.invite

import app.ui.compose2.NotificationBarData
import app.ui.text.TextWrapper
import com.google.android.gms.internal.measurement.m1_2
import kotlin.jvm.internal.Lambda

/**
 * Backs the three shared instances below. Mode 0 runs a constraint step; modes 1 and 2 return a
 * new copy of InviteViewState.
 */
class ConstraintLambda(arity: Int, val mode: Int) : Lambda<Any?>(arity), Function1<Any?, Any?> {
    override fun invoke(constraintObject: Any?): Any? {
        when (this.mode) {
            0 -> {
                val builder = constraintObject as V0.g_2
                val topRef = builder.e
                val verticalReference = builder.c
                com.bumptech.glide.d_2.D(topRef, verticalReference.c, 0.0f, 6)
                val bottomChain = verticalReference.b
                m1_2.J(builder.d, bottomChain, 0.0f, 6)
                return Unit
            }
            1 -> {
                val scope = constraintObject as xb.a_2
                val state = scope.a as InviteViewState
                // Mode 1 sets a notification built from a fixed string resource, while mode 2
                // passes null for it. Both pass null and 127 as the other copy arguments.
                val textWrapper = TextWrapper(2131887096, null)
                val notification = NotificationBarData(textWrapper, false, 4)
                return InviteViewState.copy(state, null, notification, 127)
            }
            else -> {
                val scope = constraintObject as xb.a_2
                val state = scope.a as InviteViewState
                return InviteViewState.copy(state, null, null, 127)
            }
        }
    }

    companion object {
        @JvmField
        val CONSTRAIN_EDGES = ConstraintLambda(1, 0)

        @JvmField
        val REDUCE_WITH_TITLE = ConstraintLambda(1, 1)

        @JvmField
        val REDUCE_CLEAR = ConstraintLambda(1, 2)
    }
}
