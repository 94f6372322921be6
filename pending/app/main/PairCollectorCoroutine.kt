/*
 * Calls collectWith with ScreenStateReducer.SET_SCREEN on the given scope, then emits
 * MarkerObject.zeta.
 */
package app.main

import mvi.IntentScope

class PairCollectorCoroutine {
    suspend fun collectPair(collector: IntentScope) {
        collector.collectWith(ScreenStateReducer.SET_SCREEN)
        collector.emitValue(MarkerObject.zeta)
    }
}
