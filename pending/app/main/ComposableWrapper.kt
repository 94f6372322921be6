/*
 * Captures two values, a flag and a mask, and on invoke renders one composable chosen by kind: 0
 * gives ComposeHelpers.ActionBar, 1 gives OptionRows.OptionToggle, and any other value calls
 * r1_2.g. Each branch casts src and tgt to the types it needs, so kind must match what was passed
 * in.
 */
package app.main

import androidx.compose.runtime.Composable
import app.components.OptionRows
import app.compose.ComposeHelpers
import app.ui.ActionDispatchLambda
import app.ui.ScreenCallback

/**
 * Calls one of three composables with the captured arguments, chosen by [kind].
 */
class ComposableWrapper(
    private val src: () -> Unit,
    private val tgt: Any?,
    private val flag: Boolean,
    private val mask: Int,
    private val kind: Int,
) {
    @Composable
    fun invoke() {
        when (kind) {
            0 -> { ComposeHelpers.ActionBar(flag, src as ActionDispatchLambda, tgt as ActionDispatchLambda) }
            1 -> { OptionRows.OptionToggle(src as ActionReference, tgt as ScreenCallback, flag) }
            else -> {
                com.google.android.gms.internal.measurement.r1_2.g(src as ActionReference, tgt as ActionReference, flag)
            }
        }
    }

    /**
     * Fixes kind to 0. The arguments are reordered: onClick becomes src, onAction becomes tgt, and
     * changedFlags is stored as mask.
     */
    constructor(flag: Boolean, onClick: ActionDispatchLambda, onAction: ActionDispatchLambda, changedFlags: Int) : this(onClick, onAction, flag, changedFlags, 0)
}
