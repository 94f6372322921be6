/*
 * Passes its modifier, VideoPlayerState, Uri and index by position to VideoPlayer and adds no
 * state, layout or behavior of its own.
 */
package app.cropper.ui

import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.calendar3.VideoPlayer
import app.graphics.matrix.VideoPlayerState

@Composable
internal fun ImagePreviewRecomposer(
    modifier: Modifier,
    imageSource: VideoPlayerState,
    uri: Uri,
    index: Int
) {
    VideoPlayer(
        modifier,
        imageSource,
        uri,
        index
    )
}
