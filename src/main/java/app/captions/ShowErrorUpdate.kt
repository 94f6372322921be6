/*
 * Posts only the ERROR effect and leaves the state untouched; used for blank input.
 */
package app.captions

import org.orbitmvi.orbit.syntax.Syntax as SimpleSyntax

suspend fun SimpleSyntax<DaltaLorViewState, CaptionEffect>.ShowErrorUpdate() {
    postSideEffect(CaptionStatus.ERROR)
}
