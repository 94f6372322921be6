/*
 * Posts TemplateAddedEffect, which AddTemplateToFeed sends once a template is added.
 */
package app.templates

import org.orbitmvi.orbit.syntax.Syntax as SimpleSyntax

suspend fun SimpleSyntax<TemplatesViewState, TemplatesSideEffect>.`EmitDismissEffect`() = postSideEffect(TemplateAddedEffect)
