package app.templates

import org.orbitmvi.orbit.syntax.Syntax as SimpleSyntax

/**
 * Posted by reloadTemplates only when isSubscribed is true.
 */
suspend fun SimpleSyntax<TemplatesViewState, Any>.`EmitLoadingEffect`() = postSideEffect(PaywallRepository.LOADING)
