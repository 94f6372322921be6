/*
 * Passes the collector to collectWith with MODE_FILL, whose mode 5 sets showTutorial to true.
 */
package app.composer

import app.ui.dialog.collectWith
import kotlinx.coroutines.flow.FlowCollector

suspend fun collectLambda(scope: FlowCollector<Any?>): Unit {
    collectWith(scope = scope, modifier = ConstraintReducer.MODE_FILL)
}
