/*
 * Intent helpers that each hand a fixed reducer to DialogUtils.reduce. The three flag helpers
 * reuse shared ReducerLambda2 instances, while showRemainingTime builds a kind-0 ReduceStateLambda
 * that updates MVIState.
 */
package app.ui

import app.countdown.CountdownTime
import app.mvi.IntentSyntax
import app.ui.dialog.DialogUtils

    suspend fun IntentSyntax.enableAllFlags() {
        DialogUtils.reduce(this, ReducerLambda2.enableAllFlags)
    }

    suspend fun IntentSyntax.enableReadFlags() {
        DialogUtils.reduce(this, ReducerLambda2.enableReadFlags)
    }

    suspend fun IntentSyntax.disableReadFlags() {
        DialogUtils.reduce(this, ReducerLambda2.disableReadFlags)
    }

    suspend fun IntentSyntax.showRemainingTime(remaining: CountdownTime) {
        DialogUtils.reduce(this, ReduceStateLambda(remaining, 0))
    }
