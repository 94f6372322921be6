package app.templates

import org.orbitmvi.orbit.syntax.Syntax as SimpleSyntax

suspend fun <SE : Any> SimpleSyntax<TemplatesViewState, SE>.collectStateJob() {
    // The whole job is one reduce, with AnchorConstraints.END_ANCHOR as the reducer.
    reduce(AnchorConstraints.END_ANCHOR)
}
