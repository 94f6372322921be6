/*
 * Posts the IMAGE side effect without changing gallery state.
 */
package app.cropper.ui

import org.orbitmvi.orbit.syntax.Syntax as SimpleSyntax

internal class ModeFlowCollector {
  suspend operator fun invoke(syntax: SimpleSyntax<GalleryState, GalleryAction>) {
    syntax.postSideEffect(GalleryAction.IMAGE)
  }
}
