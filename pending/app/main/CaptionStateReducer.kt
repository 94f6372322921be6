/*
 * Returns, per kind, a lambda that writes the enabled flag into a state. Kinds 0 and 2 to 5 copy
 * the scope's current MainViewState, SheetState or ToggleState with enabled in one fixed position.
 * Kind 1 writes it into semantics, and every other kind copies a FormState.
 */
package app.main

import form.FormState
import kotlin.jvm.internal.Lambda
import mvi.ReduceScope
import semantics.SemanticsDelegates
import semantics.SemanticsKeys
import semantics.SemanticsReceiver
import androidx.compose.material3.SheetState
import toggles.ToggleState

// Sets a single boolean, chosen by kind, on one of several states
class CaptionStateReducer(
    @JvmField val kind: Int,
    @JvmField val enabled: Boolean,
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        when (this.kind) {
            0 -> {
                val scope = p1 as ReduceScope
                return MainViewState.copy(
                    scope.state as MainViewState,
                    null, null, null, false, null, false, enabled, false, 0, 0, null, null, null,
                    524031,
                )
            }
            1 -> {
                val receiver = p1 as SemanticsReceiver
                // Writes enabled under the boolean semantics key, using the delegate property at
                // index 13 as the handle, and returns Unit instead of a new state.
                SemanticsKeys.booleanKey.setValue(receiver, SemanticsDelegates.properties[13], enabled)
                return Unit
            }
            2 -> {
                val scope = p1 as ReduceScope
                return SheetState.copy(scope.state as SheetState, null, null, null, null, false, enabled, 31)
            }
            3 -> {
                val scope = p1 as ReduceScope
                // Kinds 3 and 4 both copy a ToggleState: kind 3 passes enabled second and false
                // first, and kind 4 does the reverse.
                return ToggleState.copy(scope.state as ToggleState, false, enabled, null, null, 13)
            }
            4 -> {
                val scope = p1 as ReduceScope
                return ToggleState.copy(scope.state as ToggleState, enabled, false, null, null, 14)
            }
            else -> {
                val scope = p1 as ReduceScope
                return FormState.copy(
                    scope.state as FormState,
                    null, null, null, false, null, null, false, null, null, enabled, null, null,
                    229375,
                )
            }
        }
    }
}
