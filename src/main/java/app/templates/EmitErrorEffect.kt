/*
 * Posts OpenPaywallEffect, which reloadTemplates sends when isSubscribed is false.
 */
package app.templates

import org.orbitmvi.orbit.syntax.Syntax as SimpleSyntax

suspend fun SimpleSyntax<TemplatesViewState, TemplatesSideEffect>.`EmitErrorEffect`() = postSideEffect(OpenPaywallEffect)
