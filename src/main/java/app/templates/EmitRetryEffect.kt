package app.templates

import org.orbitmvi.orbit.syntax.Syntax as SimpleSyntax

/**
 * Posts the same OpenPaywallEffect as EmitErrorEffect.
 */
suspend fun SimpleSyntax<TemplatesViewState, TemplatesSideEffect>.`EmitRetryEffect`() = postSideEffect(OpenPaywallEffect)
