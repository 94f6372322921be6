package app.feature.media

import androidx.lifecycle.ViewModel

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
}
