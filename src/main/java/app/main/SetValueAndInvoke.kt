package app.main

import androidx.compose.runtime.MutableState

/**
 * Stores the received value in [state] and then calls [onChange].
 */
class SetValueAndInvoke(private val state: MutableState<Int>, private val onChange: () -> Unit, private val kind: Int) : (Int) -> Unit {
    override fun invoke(it: Int) {
        when (kind) {
            // All kinds behave alike: state is set before onChange runs, so the callback can read
            // the new value.
            0 -> { state.value = it; onChange() }
            1 -> { state.value = it; onChange() }
            else -> { state.value = it; onChange() }
        }
    }
}
