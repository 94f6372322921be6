package app.invite

import org.orbitmvi.orbit.syntax.Syntax as SimpleSyntax

class CollectContinuation : suspend (SimpleSyntax<InviteViewState, InviteLink>) -> Unit {

    override suspend fun invoke(syntax: SimpleSyntax<InviteViewState, InviteLink>) {
        // Shows the link-copied message through the REDUCE_WITH_TITLE reducer.
        syntax.reduce { ConstraintLambda.REDUCE_WITH_TITLE(this) as InviteViewState }
    }
}
