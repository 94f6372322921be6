/*
 * Passes the receiver and an ActionLambda2 holding the captured pair to DialogUtils.collectWith.
 */
package app.ui

import app.layout.ActionLambda2
import app.ui.dialog.DialogUtils

class PairCollectJob(val pair: Pair<*, *>) {
    suspend fun run(receiver: xb.b_2) {
        DialogUtils.collectWith(receiver, ActionLambda2(2, pair))
    }
}
