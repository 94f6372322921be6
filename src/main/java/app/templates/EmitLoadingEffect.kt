/*
 * Posts InviteEffect.SHOW_INVITE_DIALOG, which reloadTemplates sends when isSubscribed is true.
 */
package app.templates

import org.orbitmvi.orbit.syntax.Syntax as SimpleSyntax

suspend fun SimpleSyntax<TemplatesViewState, TemplatesSideEffect>.`EmitLoadingEffect`() = postSideEffect(InviteEffect.SHOW_INVITE_DIALOG)
