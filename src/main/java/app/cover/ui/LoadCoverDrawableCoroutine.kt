/*
 * Shows the gallery item's display image as the preview and clears any picked file, so loadCover
 * falls back to the frame.
 */
package app.cover.ui

import android.content.Context
import app.post.GalleryItem

suspend fun loadCoverDrawable(item: GalleryItem, ctx: Context, viewModel: CoverViewModel) {
    val preview = loadDrawable(item.getDisplayPath(), ctx, viewModel.imageLoader)
    viewModel.intent {
        reduce {
            state.copy(
                preview = preview,
                galleryChosenPath = null,
            )
        }
    }
}
