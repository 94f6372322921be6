package app.templates

import org.orbitmvi.orbit.syntax.Syntax as SimpleSyntax
import app.main.CaptionStateReducer

/**
 * Replaces the view state with the reducer's result for the given premium flag.
 */
suspend fun SimpleSyntax<TemplatesViewState, Any>.`ApplyPremiumFilter`(isPremium: Boolean) = reduce(CaptionStateReducer(2, isPremium))
