package app.templates

import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.postSideEffect

/**
 * Posted by reloadTemplates only when isSubscribed is true.
 */
suspend fun SimpleSyntax<TemplatesViewState, Any>.`EmitLoadingEffect`() = postSideEffect(PaywallRepository.LOADING)
