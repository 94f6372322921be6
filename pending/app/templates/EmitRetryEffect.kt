package app.templates

import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.postSideEffect

/**
 * Posts the same CountDao effect as EmitErrorEffect.
 */
suspend fun SimpleSyntax<TemplatesViewState, Any>.`EmitRetryEffect`() = postSideEffect(CountDao)
