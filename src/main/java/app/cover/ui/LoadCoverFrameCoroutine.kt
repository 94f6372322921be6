package app.cover.ui

import android.content.Context

suspend fun loadCoverFrame(
    path: String,
    context: Context,
    viewModel: CoverViewModel,
) {
    val preview = loadDrawable(path, context, viewModel.imageLoader)
    viewModel.intent {
        reduce {
            // Storing the picked file makes loadCover save it as the cover.
            state.copy(
                preview = preview,
                galleryChosenPath = path,
            )
        }
    }
}
