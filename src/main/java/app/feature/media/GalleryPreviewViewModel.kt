package app.feature.media

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.gallery.PostGalleryController
import app.post.PostType
import kotlinx.coroutines.launch

class GalleryPreviewViewModel(
    val editSessionId: Long,
    val galleryItemId: Int,
    val removeGalleryItemFromEditSessionUseCase: PostGalleryController,
    val subscribeToEditSessionUseCase: PostGalleryController
) : ViewModel(), StateHost {

    /**
     * Null until the first gallery update stores it. It is read elsewhere with a non-null
     * assertion.
     */
    var publicationType: PostType? = null
    var initialFocusIndex: Int? = null
    private val state: UiStateFlow<PreviewViewState>

    override fun getState(): UiStateFlow<PreviewViewState> {
        return state
    }

    /**
     * Initializers run in declaration order, so initialized is still false while the container is
     * being created.
     */
    init {
        state = createStateContainer(
            this,
            PreviewViewState(
                pageIndex = 0,
                items = emptyList(),
                menuItems = emptyList(),
                isVideoSelected = false,
                initialFocusIndex = null
            ),
            ContainerCallback(5, this),
            2
        )
    }

    // Set after the state container is created; cleared once the first gallery update is applied.
    var initialized: Boolean = true

    /** Built by the activity component's assisted factory for the route's post and item. */
    fun interface Factory {
        fun create(editSessionId: Long, galleryItemId: Int): GalleryPreviewViewModel
    }

    /** The pager settled on page [index]: it becomes the selected item. */
    fun onPageSelected(index: Int) {
        intent { SelectedItemCollector(index, this@GalleryPreviewViewModel)(this) }
    }

    /** Edit: the publication editor of this post opens at the current item. */
    fun onEditClicked() {
        intent { SelectedPublicationCollector(this@GalleryPreviewViewModel)(this) }
    }

    /** View (a video): its cover screen opens at the current item. */
    fun onViewClicked() {
        intent { SelectItemCollector(this@GalleryPreviewViewModel)(this) }
    }

    /** Delete: the current item leaves the edit session's post; the pager follows the change. */
    fun onDeleteClicked() {
        val state = container.stateFlow.value
        val item = state.items.getOrNull(state.pageIndex) ?: return
        viewModelScope.launch { removeGalleryItemFromEditSessionUseCase.removeAndReindex(item.multiselectIndex) }
    }
}
