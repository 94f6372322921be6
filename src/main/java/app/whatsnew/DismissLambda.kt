/*
 * Wraps an action and a Boolean MutableState, and what it does depends on kind. Kind 1, which the
 * two-argument constructor sets, runs action before writing false. Kinds 6 and 7 return a Boolean
 * without writing, and any other kind writes false before running action.
 */
package app.whatsnew

import androidx.compose.runtime.MutableState

class DismissLambda : Function0<Any> {
    private val kind: Int
    private val state: MutableState<Any?>
    private val action: Function0<*>

    constructor(state: MutableState<Any?>, action: Function0<*>, kind: Int) : super() {
        this.kind = kind
        this.state = state
        this.action = action
    }

    constructor(action: Function0<*>, state: MutableState<Any?>) : this(state, action, 1)

    override fun invoke(): Any {
        when (kind) {
            1 -> {
                action()
                state.value = false
                return Unit
            }
            // Both values are Booleans here; the action is only run when the state is false
            6, 7 -> return state.value as Boolean || action() as Boolean
            else -> {
                // Because of this order, an action that reads state already sees false here,
                // whereas under kind 1 it sees the earlier value.
                state.value = false
                action()
                return Unit
            }
        }
    }
}
