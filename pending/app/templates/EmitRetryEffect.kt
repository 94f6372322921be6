package app.templates

import org.orbitmvi.orbit.syntax.Syntax as SimpleSyntax

/**
 * Posts the same CountDao effect as EmitErrorEffect.
 */
suspend fun SimpleSyntax<TemplatesViewState, Any>.`EmitRetryEffect`() = postSideEffect(CountDao)
