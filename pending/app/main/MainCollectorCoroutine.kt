/*
 * Forwards each collect call to collectInto, passing the collector and an A.P_2 built from 16 and
 * activeDispose.
 */
package app.main

import app.ui.collectInto

class MainCollectorCoroutine(private val activeDispose: b9.v_2) {
    suspend fun collect(collector: xb.b_2) {
        collectInto(collector, A.P_2(16, this.activeDispose))
    }
}
