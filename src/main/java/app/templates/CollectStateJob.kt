package app.templates

import org.orbitmvi.orbit.syntax.IntentContext
import org.orbitmvi.orbit.syntax.Syntax as SimpleSyntax

suspend fun <SE : Any> SimpleSyntax<TemplatesViewState, SE>.collectStateJob() {
    // The whole job is one reduce, with AnchorConstraints.MARK_READY as the reducer.
    @Suppress("UNCHECKED_CAST")
    reduce(AnchorConstraints.MARK_READY as (IntentContext<TemplatesViewState>) -> TemplatesViewState)
}
