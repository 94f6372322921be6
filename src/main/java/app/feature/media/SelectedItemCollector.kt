/*
 * Applies a page selection by reducing with ItemsMapper, passing the item at index and whether it
 * is a video.
 */
package app.feature.media

class SelectedItemCollector(
    private val index: Int,
    private val viewModel: GalleryPreviewViewModel
) {
    suspend operator fun invoke(reducer: ReduceScope<PreviewViewState>) {
        // An index outside the list gives null: no item is marked and no view action appears, yet
        // pageIndex still becomes index.
        val item = reducer.state.items.getOrNull(index)
        DialogUtils.collectWith(
            reducer,
            ItemsMapper(
                index,
                viewModel,
                item?.isVideo ?: false,
                item
            )
        )
    }
}
