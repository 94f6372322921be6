package app.cover.ui

import android.content.Context
import androidx.room.util.CursorUtil

suspend fun loadCoverFrame(
    path: String,
    context: Context,
    viewModel: CoverViewModel,
) {
    val preview = CursorUtil.loadDrawable(path, context, viewModel.imageLoader)
    viewModel.intent {
        reduce {
            // Storing path makes later timeline frames come from this file.
            state.copy(
                preview = preview,
                path = path,
            )
        }
    }
}
