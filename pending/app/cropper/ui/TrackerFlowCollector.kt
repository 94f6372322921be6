/*
 * Copies the given tracker state into gallery state; every other field stays as it was.
 */
package app.cropper.ui

import app.tracker.TrackerState
import org.orbitmvi.orbit.syntax.Syntax as SimpleSyntax

internal class TrackerFlowCollector(private val trackerState: TrackerState) {
  suspend operator fun invoke(syntax: SimpleSyntax<GalleryState, GalleryAction>) {
    syntax.reduce { state.copy(trackerState = trackerState) }
  }
}
