package app.cropper.ui

import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.postSideEffect

internal class SettingsFlowCollector {
  /**
   * Posts OpenSettings as a one-off side effect and leaves the state unchanged.
   */
  suspend operator fun invoke(syntax: SimpleSyntax<GalleryState, GalleryAction>) {
    syntax.postSideEffect(GalleryAction.OpenSettings)
  }
}
