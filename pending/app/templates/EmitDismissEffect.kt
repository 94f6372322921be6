package app.templates

import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.postSideEffect

/**
 * Posted after a template is added to the feed.
 */
suspend fun SimpleSyntax<TemplatesViewState, Any>.`EmitDismissEffect`() = postSideEffect(ScheduleDao)
