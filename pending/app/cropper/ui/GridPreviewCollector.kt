/*
 * Stores the given grid preview in gallery state and leaves every other field unchanged.
 */
package app.cropper.ui

import app.preview.GridPreview
import org.orbitmvi.orbit.syntax.Syntax as SimpleSyntax

internal class GridPreviewCollector(private val preview: GridPreview) {
  suspend operator fun invoke(syntax: SimpleSyntax<GalleryState, GalleryAction>) {
    syntax.reduce { state.copy(gridPreview = preview) }
  }
}
