/*
 * Reduces the state for a newly selected page. It copies every item and marks as selected only
 * those whose multiselectIndex equals selectedItem's. It then sets pageIndex to value and rebuilds
 * the menu. previousItem is the flag that SelectedItemCollector fills with the item's isVideo.
 */
package app.feature.media

class ItemsMapper(
    private val value: Int,
    private val viewModel: GalleryPreviewViewModel,
    private val previousItem: Boolean,
    private val selectedItem: PreviewItem?
) : Function1<ReduceContext<PreviewViewState>, PreviewViewState> {

    override operator fun invoke(reduce: ReduceContext<PreviewViewState>): PreviewViewState {
        val list = reduce.state.items
        val sourceList = list
        val destination = ArrayList<PreviewItem>(sourceList.size)

        for (i in sourceList) {
            val galleryItem = i
            val previewItem = PreviewItem(
                path = galleryItem.path,
                multiselectIndex = galleryItem.multiselectIndex,
                isVideo = galleryItem.isVideo,
                isSelected = selectedItem != null &&
                    galleryItem.multiselectIndex == selectedItem.multiselectIndex
            )
            destination.add(previewItem)
        }

        return PreviewViewState(
            pageIndex = value,
            items = destination,
            menuItems = buildList<Any> {
                // The menu order is edit, then view only when previousItem is true, then delete: a
                // video page gets three entries and any other page gets two.
                add(MediaEditAction)
                if (previousItem) {
                    add(MediaViewAction)
                }
                add(MediaDeleteAction)
            },
            isVideoSelected = previousItem,
            initialFocusIndex = null
        )
    }
}
