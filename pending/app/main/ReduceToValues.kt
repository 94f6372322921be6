/*
 * Builds a new view state from scope.a with one length field replaced. Kind 0 sets
 * descriptionLength on a MainViewState. Any other kind sets selectedClipLength on a ClipViewState.
 * Both values come from the same C call over filter and all DescriptionLength values.
 */
package app.main

import app.clip.ClipViewState
import app.model.DescriptionLength
import kotlin.jvm.functions.Function1

internal class ReduceToValues(
    private val filter: DescriptionLength,
    private val kind: Int,
) : Function1<xb.a_2, Any> {

    override fun invoke(scope: xb.a_2): Any {
        when (kind) {
            0 -> {
                val state = scope.a as MainViewState
                return state.copy(
                    descriptionLength = kotlin.collections.A_2.C(filter, DescriptionLength.values()),
                )
            }
            else -> {
                val state = scope.a as ClipViewState
                return state.copy(
                    selectedClipLength = kotlin.collections.A_2.C(filter, DescriptionLength.values()),
                )
            }
        }
    }
}
