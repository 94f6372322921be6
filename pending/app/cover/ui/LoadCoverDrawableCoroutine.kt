package app.cover.ui

import android.content.Context
import app.post.GalleryItem
import androidx.room.util.CursorUtil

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
