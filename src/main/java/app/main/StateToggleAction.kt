/*
 * Applies one fixed write to a shared MutableState, chosen by kind. Kinds 0, 1 and 7 negate the
 * current Boolean, 9 sets true, 10 sets null, and every other kind, including unlisted ones, sets
 * false. The negating kinds need the state to hold a Boolean, and a null value there fails at the
 * cast.
 */
package app.main

import androidx.compose.runtime.MutableState

/**
 * Flips, clears or sets the given state depending on [kind].
 */
class StateToggleAction(private val state: MutableState<Any?>, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> { state.value = !(state.value as Boolean) }
            1 -> { state.value = !(state.value as Boolean) }
            2 -> { state.value = false }
            3 -> { state.value = false }
            4 -> { state.value = false }
            5 -> { state.value = false }
            6 -> { state.value = false }
            7 -> { state.value = !(state.value as Boolean) }
            8 -> { state.value = false }
            9 -> { state.value = true }
            10 -> { state.value = null }
            11 -> { state.value = false }
            12 -> { state.value = false }
            else -> { state.value = false }
        }
    }
}
