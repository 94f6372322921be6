package app.invite

import app.state.ReduceScope
import app.ui.dialog.DialogUtils

class ReceiveContinuation : suspend (ReduceScope) -> Unit {

    override suspend fun invoke(scope: ReduceScope) {
        // Reduces with REDUCE_CLEAR; DelayContinuation launches this after waiting.
        DialogUtils.collectWith(scope, ConstraintLambda.REDUCE_CLEAR)
    }
}
