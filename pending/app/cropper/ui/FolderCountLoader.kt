package app.cropper.ui

import androidx.lifecycle.viewModelScope
import app.collect.MediaCountCollector
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Restores the current selection and starts loading media when there is any media,
 * otherwise keeps observing the media count.
 */
internal class FolderCountLoader(
	private val viewModel: GalleryViewModel
) {
	suspend operator fun invoke(scope: CoroutineScope) {
		// Number of already selected items, one when there is no selection
		val folderCount = viewModel.selection?.selectedItems()?.size ?: 1

		// Check if query returns results
		val count = viewModel.localMediaFilesLoader.getCount()

		// With no media, nothing is restored and only the count is observed.
		if (count > 0) {
			// Caps restored items at the media count: five selected and three found gives three.
			val mediaCount = minOf(count, folderCount)
			val currentState = viewModel.container.stateFlow.value
			val restoredItems = viewModel.selection?.selectedItems()?.map {
				it.media.copy(selectionIndex = it.selectionIndex)
			}
			var items = restoredItems
				?: currentState.currentMedia?.let {
					listOf(it.copy(selectionIndex = 1, cropSettings = viewModel.cropSettings))
				}
				?: return
			// Only a restored selection is trimmed; the single fallback item is not.
			if (restoredItems != null) {
				items = items.take(mediaCount)
			}
			viewModel.intent { SelectionStateCollector(currentState, viewModel)(this) }
			viewModel.viewModelScope.launch { SelectedMediaLoader(items, currentState, viewModel)(this) }
			viewModel.viewModelScope.launch { PageSizeLoader(viewModel, mediaCount)(this) }
		} else {
			// collect suspends this call for as long as the count flow keeps emitting.
			val flow = viewModel.localMediaFilesLoader.countFlow()
			// The collector starts with its first emission still pending
			flow.collect(MediaCountCollector(true, viewModel))
		}
	}
}
