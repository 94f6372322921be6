/*
 * Reduces the view state by replacing only its isPremium flag.
 */
package app.templates

import org.orbitmvi.orbit.syntax.Syntax as SimpleSyntax

suspend fun SimpleSyntax<TemplatesViewState, TemplatesSideEffect>.`ApplyPremiumFilter`(isPremium: Boolean) = reduce { state.copy(isPremium = isPremium) }
