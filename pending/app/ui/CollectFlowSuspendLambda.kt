/*
 * Posts HomeSideEffect through the given state syntax and leaves state unchanged.
 */
package app.ui

import app.mvi.StateSyntax
import app.ui.dialog.DialogUtils

class CollectFlowSuspendLambda : suspend (StateSyntax) -> Unit {

    override suspend fun invoke(syntax: StateSyntax) {
        DialogUtils.postSideEffect(syntax, HomeSideEffect)
    }
}
