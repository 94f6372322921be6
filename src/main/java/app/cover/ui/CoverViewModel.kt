package app.cover.ui

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.gallery.CacheClearer
import app.gallery.PostGalleryController
import storage.StorageTask
import coil.ImageLoader
import coil.request.ImageRequest
import coil.request.videoFrameMicros
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.viewmodel.container

class CoverViewModel(
    val sessionId: Int,
    context: Context,
    val imageLoader: ImageLoader,
    val getGalleryItemFromEditSessionUseCase: PostGalleryController,
    val updateEditSessionCoverUseCase: UpdateEditSessionCoverUseCase,
    val deleteAllTempFilesUseCase: StorageTask,
) : ViewModel(),
    ContainerHost<VideoCoverViewState, CoverSideEffect> {
    /**
     * Built by the activity component's assisted factory for the edit session's gallery item at
     * [sessionId], its multiselect index.
     */
    fun interface Factory {
        fun create(sessionId: Int): CoverViewModel
    }

    // Seven placeholders, one for each frame of the timeline.
    override val container = container<VideoCoverViewState, CoverSideEffect>(VideoCoverViewState(0L, "", null, null, null, 0L, emptyList(), 7))
    val frames = ArrayList<Float>()
    /**
     * Three extra slots with DROP_OLDEST mean emit never suspends; when positions arrive faster
     * than frames load, the oldest pending ones are discarded.
     */
    val selectedPosition = MutableSharedFlow<Long>(
        extraBufferCapacity = 3,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )

    val currentState: VideoCoverViewState
        get() = container.stateFlow.value

    init {
        viewModelScope.launch {
            // Shows the session's gallery item as the preview once, on creation, and lays out
            // its timeline.
            PlaybackProgressJob(this@CoverViewModel, context)
        }
        viewModelScope.launch {
            // Loads the frame at every position picked on the timeline
            selectedPosition.distinctUntilChanged().collect { position ->
                val frame = extractFrame(position, this@CoverViewModel, context, currentState.path)
                // The picked frame is shown large and becomes the cover that is saved.
                intent { reduce { state.copy(preview = frame, thumbnail = frame) } }
            }
        }
    }

    /** A file picked in the gallery becomes the cover instead of a frame. */
    fun onFileSelected(context: Context, path: String) {
        viewModelScope.launch { loadCoverFrame(path, context, this@CoverViewModel) }
    }

    /** Saves the cover, then closes the screen. */
    fun onSaveCover() {
        viewModelScope.launch { loadCover(this@CoverViewModel) }
    }

    /** The timeline's thumb moved to [position], from 0 at the start to 1 at the end. */
    fun onSliderMoved(position: Float) {
        viewModelScope.launch { selectClosestFrame(this@CoverViewModel, position) }
    }

    companion object {
        suspend fun extractFrame(
            frameMicro: Long,
            viewModel: CoverViewModel,
            context: Context,
            path: String,
        ): Drawable? {
            // frameMicro is the time in the video at path, in microseconds.
            val request = ImageRequest.Builder(context)
                .data(path)
                .videoFrameMicros(frameMicro)
                .build()
            // Null when the request yields no drawable; callers must handle it.
            return viewModel.imageLoader.execute(request).drawable
        }
    }
}
