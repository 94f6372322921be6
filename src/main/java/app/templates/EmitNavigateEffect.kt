/*
 * Posts InviteEffect.OPEN_INVITE as a one-off side effect to the screen.
 */
package app.templates

import org.orbitmvi.orbit.syntax.Syntax as SimpleSyntax

suspend fun SimpleSyntax<TemplatesViewState, TemplatesSideEffect>.`EmitNavigateEffect`() = postSideEffect(InviteEffect.OPEN_INVITE)
