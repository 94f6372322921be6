/*
 * Each call builds a ValuesReducer with id 0, whose branch rewrites MainViewState's tone list from
 * the held tone, and passes it on with the origin.
 */
package app.main

import app.mvi.IntentSyntax
import app.tone.ToneOfVoice
import app.ui.dialog.DialogUtils

/**
 * Suspend lambda: collectWith(origin, ValuesReducer(tone, 0)).
 */
class FlowReduceCoroutine(
    val tone: ToneOfVoice,
) : suspend (IntentSyntax) -> Unit {

    override suspend fun invoke(origin: IntentSyntax) {
        val lambda = ValuesReducer(tone, 0)
        DialogUtils.collectWith(origin, lambda)
    }
}
