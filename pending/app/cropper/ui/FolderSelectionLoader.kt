/*
 * Picks the media to show for a folder and publishes the folders, page and media into state. It
 * then selects that media by id and refreshes the pager. When no media is found, it returns
 * without changing state or selection.
 */
package app.cropper.ui

import app.bucket.Bucket
import app.mapper.toMediaItem
import app.media.MediaPage
import kotlinx.coroutines.CoroutineScope

internal class FolderSelectionLoader(
  private val viewModel: GalleryViewModel,
  private val folder: Bucket,
  private val folders: List<Bucket>,
  private val page: MediaPage,
) {
  suspend operator fun invoke(scope: CoroutineScope) {
    val selection = viewModel.selection
    // Prefer the currently focused selected item, else the first item of the folder
    val media =
      selection?.result?.get(selection.key)?.media
        ?: viewModel.mediaLoader.repository
          .queryMedia(folder.id, folder.mediaType, 1, 1)
          ?.items
          ?.firstOrNull()
          ?.toMediaItem(true)
        ?: return

    // State is set through an intent before selectItem and the pager refresh run.
    viewModel.intent { MediaSelectionCollector(folders, viewModel, page, folder, media)(this) }
    viewModel.selectItem(media.id)
    viewModel.galleryPager?.refresh()
  }
}
