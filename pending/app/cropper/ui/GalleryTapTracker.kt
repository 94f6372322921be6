/*
 * Toggles the grid setting in state and reports the new value as an onboarding analytics event.
 */
package app.cropper.ui

import app.analytics.OnboardingEvent
import app.constraint.GridSettings
import org.orbitmvi.orbit.syntax.Syntax as SimpleSyntax

internal class GalleryTapTracker(private val viewModel: GalleryViewModel) {
  suspend operator fun invoke(syntax: SimpleSyntax<GalleryState, GalleryAction>) {
    val settings = syntax.state.gridSelectionState
    // Any value other than Enabled, including Disabled, switches to Enabled.
    val newValue = if (settings is GridSettings.Enabled) GridSettings.Disabled else GridSettings.Enabled
    syntax.reduce { state.copy(gridSelectionState = newValue) }
    // The event is skipped when analytics or its tracker is null.
    viewModel.analytics?.tracker?.send(
      OnboardingEvent(
        "gallery_tap_grids",
        mapOf("enabled" to newValue.isEnabled().toString())
      )
    )
  }
}
