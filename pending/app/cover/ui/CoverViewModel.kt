package app.cover.ui

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.di.AppComponent
import app.gallery.PostGalleryController
import coil.ImageLoader
import coil.request.ImageRequest
import coil.request.videoFrameMicros
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import messenger.GetMediaFoldersUseCase
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.viewmodel.container

class CoverViewModel(
    val sessionId: Int,
    context: Context,
    val imageLoader: ImageLoader,
    val getGalleryItemFromEditSessionUseCase: PostGalleryController,
    val updateEditSessionCoverUseCase: GetMediaFoldersUseCase,
    val deleteAllTempFilesUseCase: AppComponent,
) : ViewModel(),
    ContainerHost<VideoCoverViewState, CoverSideEffect> {
    override val container = container<VideoCoverViewState, CoverSideEffect>(VideoCoverViewState())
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
            // Shows the session's gallery item as the preview once, on creation.
            loadCoverDrawable(getGalleryItemFromEditSessionUseCase(sessionId), context, this@CoverViewModel)
        }
        viewModelScope.launch {
            // Loads the frame at every position picked on the timeline
            Ja.C0_2.p(selectedPosition).collect { position ->
                val frame = extractFrame(position, this@CoverViewModel, context, currentState.path)
                intent { reduce { state.copy(preview = frame) } }
            }
        }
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
