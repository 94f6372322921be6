/*
 * Samples seven evenly spaced frames of the video at path and appends each one that loads to the
 * state's thumbnails, skipping failures, so the first frame becomes the default cover.
 */
package app.cover.ui

import android.content.Context

private const val FRAMES_COUNT = 7

suspend fun extractVideoFrames(
    length: Long,
    viewModel: CoverViewModel,
    context: Context,
    path: String,
) {
    // Integer division: a length of 7,000,000 gives a step of 1,000,000, sampling 0 to 6,000,000.
    val duration = length.div(FRAMES_COUNT)
    repeat(FRAMES_COUNT) { index ->
        val frame = CoverViewModel.extractFrame(
            frameMicro = duration * index,
            viewModel = viewModel,
            path = path,
            context = context,
        )
        if (frame != null) {
            viewModel.intent {
                reduce {
                    state.copy(
                        thumbnail = if (index == 0) frame else state.thumbnail,
                        thumbnails = state.thumbnails.toMutableList().apply {
                            add(frame)
                        },
                        length = length,
                        path = path,
                    )
                }
            }
        }
    }
}
