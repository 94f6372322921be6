package app.templates

import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.postSideEffect

/**
 * Posted by reloadTemplates only when isSubscribed is false.
 */
suspend fun SimpleSyntax<TemplatesViewState, Any>.`EmitErrorEffect`() = postSideEffect(CountDao)
