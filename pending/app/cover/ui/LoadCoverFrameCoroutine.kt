package app.cover.ui

import android.content.Context
import app.util.CursorUtil
import org.orbitmvi.orbit.syntax.simple.intent
import org.orbitmvi.orbit.syntax.simple.reduce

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
