/*
 * Posts the OpenSettings side effect and leaves gallery state untouched.
 */
package app.cropper.ui

import org.orbitmvi.orbit.syntax.Syntax as SimpleSyntax

internal class SettingsFlowCollector {
  suspend operator fun invoke(syntax: SimpleSyntax<GalleryState, GalleryAction>) {
    syntax.postSideEffect(GalleryAction.OpenSettings)
  }
}
