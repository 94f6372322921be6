package app.cover.ui

import android.content.Context
import app.post.GalleryItem
import app.util.CursorUtil
import org.orbitmvi.orbit.syntax.simple.intent
import org.orbitmvi.orbit.syntax.simple.reduce

suspend fun loadCoverDrawable(item: GalleryItem, ctx: Context, viewModel: CoverViewModel) {
    val preview = CursorUtil.loadDrawable(item.getDisplayPath(), ctx, viewModel.imageLoader)
    viewModel.intent {
        reduce {
            // Clearing galleryChosenPath makes loadCover save the thumbnail instead of an earlier
            // gallery pick.
            state.copy(
                preview = preview,
                galleryChosenPath = null,
            )
        }
    }
}
