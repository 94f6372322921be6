/*
 * Emits a TimedPosition of the edit session id and the current page's multiselectIndex through
 * DialogUtils.emitValue.
 */
package app.feature.media

class SelectItemCollector(private val viewModel: GalleryPreviewViewModel) {
    suspend operator fun invoke(reducer: ReduceScope<PreviewViewState>) {
        val state = reducer.state
        // Indexes directly, so an empty item list or an out-of-range pageIndex throws.
        val galleryItemId = reducer.state.items[state.pageIndex].multiselectIndex
        DialogUtils.emitValue(
            reducer,
            TimedPosition(viewModel.editSessionId, galleryItemId)
        )
    }
}
