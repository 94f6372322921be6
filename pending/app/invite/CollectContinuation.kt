package app.invite

import app.state.ReduceScope
import app.ui.dialog.DialogUtils

class CollectContinuation : suspend (ReduceScope) -> Unit {

    override suspend fun invoke(scope: ReduceScope) {
        // Reduces the scope with the REDUCE_WITH_TITLE constraint.
        DialogUtils.collectWith(scope, ConstraintLambda.REDUCE_WITH_TITLE)
    }
}
