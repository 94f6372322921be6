/*
 * Rebuilds the preview state from a post's gallery items. It records the post type on the view
 * model, walks the items once to pick the current page and build a PreviewItem for each, then
 * hands a reducer to DialogUtils.collectWith. The view model's initialized and initialFocusIndex
 * fields steer the pick and are reset at the end, so later calls fall back to the reducer's
 * pageIndex unless initialFocusIndex is set again.
 */
package app.feature.media

import app.post.GalleryItem
import app.post.Post
import kotlin.math.max

class GalleryItemsCollector(
    private val viewModel: GalleryPreviewViewModel,
    private val post: Post
) {
    suspend operator fun invoke(reducer: ReduceScope<PreviewViewState>) {
        viewModel.publicationType = post.type
        var currentIndex = 0
        var isCurrentItemVideo = false
        var initialFocusIndex: Int? = null
        val items: Iterable<GalleryItem> = post.items
        val previewItems = ArrayList<PreviewItem>(if (items is Collection<*>) items.size else 10)
        var index = 0

        for (galleryItem in items) {
            // The first update selects the opened gallery item; later updates follow
            // the requested focus index or else the current page.
            val isCurrentIndex = if (viewModel.initialized) {
                val matches = galleryItem.multiselectIndex == viewModel.galleryItemId
                if (matches) {
                    initialFocusIndex = index
                }
                matches
            } else {
                val focusIndex = viewModel.initialFocusIndex
                if (focusIndex != null) {
                    // The stored focus index is one-based: 3 selects index 2, while 1 or any lower
                    // value selects 0.
                    index == max(0, focusIndex - 1)
                } else {
                    index == reducer.state.pageIndex
                }
            }

            // If no item matches, page 0 stays current and the state reports no video; if several
            // match, the last one wins.
            if (isCurrentIndex) {
                isCurrentItemVideo = galleryItem.isVideo
                currentIndex = index
            }

            // multiselectIndex!! throws NullPointerException for an item without one.
            val previewItem = PreviewItem(
                path = galleryItem.path,
                multiselectIndex = galleryItem.multiselectIndex!!,
                isVideo = galleryItem.isVideo,
                isSelected = isCurrentIndex
            )
            previewItems.add(previewItem)
            index++
        }

        DialogUtils.collectWith(
            reducer,
            object : Function1<ReduceContext<PreviewViewState>, PreviewViewState> {
                override fun invoke(context: ReduceContext<PreviewViewState>): PreviewViewState {
                    // menuItems come from the state current when the reducer runs;
                    // initialFocusIndex is non-null only when the opened item was found while
                    // initialized was true.
                    return PreviewViewState(
                        pageIndex = currentIndex,
                        items = previewItems,
                        menuItems = context.state.menuItems,
                        isVideoSelected = isCurrentItemVideo,
                        initialFocusIndex = initialFocusIndex
                    )
                }
            }
        )

        viewModel.initialFocusIndex = null
        viewModel.initialized = false
    }
}
