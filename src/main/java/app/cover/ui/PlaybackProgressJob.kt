package app.cover.ui

import android.content.Context
import androidx.lifecycle.viewModelScope
import app.gallery.PostFinder
import app.post.GalleryItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.concurrent.TimeUnit

internal suspend fun PlaybackProgressJob(
    cover: CoverViewModel,
    context: Context
) {
    // The lookup runs on the IO dispatcher so this suspend function can be called from the main
    // thread. Without such an item in the edit session the screen stays empty.
    val item: GalleryItem = withContext(Dispatchers.IO) {
        PostFinder(
            cover.getGalleryItemFromEditSessionUseCase,
            cover.sessionId
        ).invoke()
    } ?: return

    // Launched separately so loading the cover does not hold up the duration parsing and frame
    // setup below.
    cover.viewModelScope.launch {
        loadCoverDrawable(item, context, cover)
    }

    // Duration is given as "minutes:seconds"
    val durationString = item.duration
    // Stays 0 when the duration is null, which leaves frames empty.
    var durationMillis = 0L
    durationString?.split(":")?.let {
        val minutes = (it[0].toLongOrNull() ?: 0L)
        val seconds = it[1].toLongOrNull() ?: 0L

        durationMillis = TimeUnit.MINUTES.toMillis(minutes) +
                TimeUnit.SECONDS.toMillis(seconds)
    }

    cover.viewModelScope.launch {
        // The timeline counts in microseconds.
        item.path?.let { path -> extractVideoFrames(TimeUnit.MILLISECONDS.toMicros(durationMillis), cover, context, path) }
    }

    // One position per 300 ms, spread evenly from 0 to 1
    val frameCount = (durationMillis / 300).toInt()
    // For example "3:30" gives 210000 ms and 700 steps, so 702 positions from 0/701 up to 701/701.
    cover.frames.addAll(
        if (frameCount == 0) {
            emptyList()
        } else {
            List(frameCount + 2) { it.toFloat() / (frameCount + 1) }
        }
    )
}
