/*
 * Counts buckets for the launch media type and, where the launch source allows, for images and
 * videos separately. It then builds the folder list with the fixed entries ahead of the real
 * folders. Next it queries the first media page using the view model's filter and sort order.
 * Finally it launches FolderSelectionLoader on the IO dispatcher with the first folder in that
 * list.
 */
package app.cropper.ui

import androidx.lifecycle.viewModelScope
import app.R
import app.bucket.Bucket
import app.bucket.MediaType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Loads the list of media folders, including a synthetic "All" folder
 * plus optional Image/Video folders when the launch source allows it,
 * then selects the first folder.
 */
internal class FolderListLoader(
	private val viewModel: GalleryViewModel
) {
	suspend operator fun invoke(scope: CoroutineScope) {
		val bucketRepository = viewModel.messenger.bucketLoader
		val launchSource = viewModel.launchSource

		// A null launch source counts across all media types.
		val allBucketResult = bucketRepository.countBuckets(launchSource ?: MediaType.ALL)
		val imageBucketResult = if (launchSource != MediaType.VIDEO) bucketRepository.countBuckets(MediaType.IMAGE) else null
		val videoBucketResult = if (launchSource != MediaType.IMAGE) bucketRepository.countBuckets(MediaType.VIDEO) else null

		// A missing result counts as zero. A zero image or video count hides that entry below, but
		// the All entry is still added, with count 0.
		val allFolderCount = allBucketResult?.count ?: 0
		val imageFolderCount = imageBucketResult?.count ?: 0
		val videoFolderCount = videoBucketResult?.count ?: 0
		val folders = allBucketResult?.folders ?: emptyList()

		val context = viewModel.messenger.context
		val bucketFolders = buildList {
			add(
				Bucket(
					id = null,
					name = context.getString(R.string.screen_gallery_bucket_all),
					count = allFolderCount,
					mediaType = MediaType.ALL
				)
			)

			if (launchSource != MediaType.VIDEO && imageFolderCount > 0) add(
				Bucket(
					id = null,
					name = context.getString(R.string.screen_gallery_bucket_images),
					count = imageFolderCount,
					mediaType = MediaType.IMAGE
				)
			)

			if (launchSource != MediaType.IMAGE && videoFolderCount > 0) add(
				Bucket(
					id = null,
					name = context.getString(R.string.screen_gallery_bucket_videos),
					count = videoFolderCount,
					mediaType = MediaType.VIDEO
				)
			)
			// Real folders follow the fixed entries, ordered by name, and are never mixed in among
			// them.
			addAll(folders.sortedBy { it.name })
		}

		val page = viewModel.queryMediaPage(viewModel.mediaFilter, viewModel.sortOrder)
		// The All entry is always added first, so first() cannot fail and the folder selected at
		// start is always All.
		val selectedFolder = bucketFolders.first()
		// Launched in viewModelScope and not awaited, so invoke returns before the folder
		// selection finishes.
		viewModel.viewModelScope.launch(Dispatchers.IO) {
			FolderSelectionLoader(viewModel, selectedFolder, bucketFolders, page)(this)
		}
	}
}
