/*
 * Acts as a reducer for the MVI layer: it casts the argument to ReduceScope, reads the current
 * state and returns a copy whose tone list is built from pick and ToneOfVoice.values(). The id
 * decides which state type is expected, and a mismatch fails at the cast.
 */
package app.main

import app.captions.DaltaLorViewState
import app.mvi.ReduceScope
import app.tone.ToneOfVoice

/**
 * id 0 reduces MainViewState and any other id reduces DaltaLorViewState. Both build their list
 * from pick and every ToneOfVoice.
 */
class ValuesReducer(
    val pick: ToneOfVoice,
    val id: Int,
) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        val curId = id
        val curPick = pick
        when (curId) {
            0 -> {
                val reduce = p1 as ReduceScope
                val mainViewState = reduce.state as MainViewState
                // values() returns a new array on each call, so each reduction sees every
                // ToneOfVoice constant.
                val value: Array<ToneOfVoice> = ToneOfVoice.values()
                // Apart from the state and the trailing int, the copy gets placeholder nulls and
                // falses, a 0 and the list from A_2.C; the trailing int goes to copy unchanged.
                return MainViewState.copy(
                    mainViewState,
                    null,
                    null,
                    null,
                    false,
                    null,
                    false,
                    false,
                    false,
                    kotlin.collections.A_2.C(curPick, value),
                    0,
                    null,
                    null,
                    null,
                    522_239,
                )
            }
            else -> {
                val reduce = p1 as ReduceScope
                val daltaLorViewState = reduce.state as DaltaLorViewState
                val value: Array<ToneOfVoice> = ToneOfVoice.values()
                // Same pattern for DaltaLorViewState: the list from A_2.C sits between two zeros,
                // with its own trailing int.
                return DaltaLorViewState.copy(
                    daltaLorViewState,
                    null,
                    null,
                    0,
                    kotlin.collections.A_2.C(curPick, value),
                    0,
                    null,
                    false,
                    1_983,
                )
            }
        }
    }
}
