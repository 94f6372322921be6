/*
 * Writes the folder list, selected folder, media page and current media into gallery state in a
 * single reduce, so observers get them together. Every other field keeps its value.
 */
package app.cropper.ui

import app.bucket.Bucket
import app.media.MediaPage
import app.post.MediaItem
import org.orbitmvi.orbit.syntax.Syntax as SimpleSyntax

internal class MediaSelectionCollector(
  private val folders: List<Bucket>,
  private val viewModel: GalleryViewModel,
  private val page: MediaPage,
  private val folder: Bucket,
  private val media: MediaItem,
) {
  suspend operator fun invoke(syntax: SimpleSyntax<GalleryState, GalleryAction>) {
    syntax.reduce {
      state.copy(
        folders = folders,
        selectedFolder = folder,
        mediaPage = page,
        currentMedia = media
      )
    }
  }
}
