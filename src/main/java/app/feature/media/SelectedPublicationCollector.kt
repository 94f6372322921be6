/*
 * Emits a PublicationTypeHolder for the current page through DialogUtils.emitValue.
 */
package app.feature.media

class SelectedPublicationCollector(private val viewModel: GalleryPreviewViewModel) {
    suspend operator fun invoke(reducer: ReduceScope<PreviewViewState>) {
        // Throws NullPointerException while publicationType is null, as it is until
        // GalleryItemsCollector stores the post type.
        val postType = viewModel.publicationType!!
        val publicationId = viewModel.editSessionId
        // Page indices are zero-based here but are sent one-based: page 0 is sent as 1.
        val i = reducer.state.pageIndex + 1
        DialogUtils.emitValue(
            reducer,
            PublicationTypeHolder(postType, publicationId, i)
        )
    }
}
