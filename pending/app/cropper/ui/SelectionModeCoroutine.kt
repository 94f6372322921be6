/*
 * Toggles a gallery selection mode for the current media and reports the tap. It turns the current
 * media into a selection entry and stores a new ModeSelection in the view model only when the
 * switch is allowed. It then trims the frame size and crop to what the result needs before
 * collecting a SelectionLambda. Afterward it clears the view model's selection and sends an
 * analytics event with the mode and whether it ended enabled.
 */
package app.cropper.ui

import analytics2.AnalyticsEvent
import app.gallery.MediaMode
import app.gallery.SelectedMedia
import app.geometry.CropPoint
import app.geometry.FrameSize
import app.media.RoomEntity
import app.media3.ModeSelection
import app.mvi.IntentSyntax
import app.selection.SelectionLambda
import app.ui.dialog.DialogUtils

class SelectionModeCoroutine(
    private val mode: MediaMode,
    private val viewModel: GalleryViewModel,
    private val frameSize: FrameSize
) : suspend (IntentSyntax) -> Unit {

    override suspend fun invoke(syntax: IntentSyntax) {
        var size = frameSize
        // Only multiselect keeps a crop center, so every other mode gets no crop.
        val center = if (mode == MediaMode.MULTISELECT) viewModel.cropCenter else null
        // Crop center shifted by half the frame size
        val crop = if (center != null) {
            // For example, center (scale 1, x 500, y 400) with a 200x100 frame gives CropPoint(1,
            // 400, 350).
            CropPoint(center.scale, center.x - size.width / 2.0f, center.y - size.height / 2.0f)
        } else {
            null
        }
        val current = (syntax.state as GalleryState).media
        var media: RoomEntity? = current?.copy(crop = crop, aspectRatio = viewModel.aspectRatio)
        val previous = viewModel.modeSelection
        val entry = if (media != null) {
            // The state's index must be set whenever media exists.
            val index = (syntax.state as GalleryState).index!!
            SelectedMedia(media.id, media, 1, index)
        } else {
            null
        }
        // A new selection is made only when there is none yet or the mode switches
        // between multiselect and multipost
        val canSelect = previous == null || when (previous.mode as MediaMode) {
            MediaMode.MULTISELECT -> mode == MediaMode.MULTIPOST
            MediaMode.MULTIPOST -> mode == MediaMode.MULTISELECT
            else -> false
        }
        // Tapping the mode already held yields null here, so the same tap turns the mode off. A
        // previous selection in any other mode also yields null.
        val selection = if (canSelect && entry != null) ModeSelection(mode, entry) else null
        viewModel.modeSelection = selection
        val enabled = selection != null
        // Only an enabled multiselect keeps the frame size, and everything else collects with an
        // empty one.
        if (!enabled || mode != MediaMode.MULTISELECT) {
            size = FrameSize.empty()
        }
        // A disabled mode or a locked source drops both crop and aspect ratio from the media.
        if (!enabled || (syntax.state as GalleryState).source.isLocked()) {
            media = media?.copy(crop = null, aspectRatio = null)
        }
        DialogUtils.collectWith(syntax, SelectionLambda(media, viewModel, size, 9))
        // Cleared only after collection returns.
        viewModel.setSelection(null)

        val analyticsImpl = viewModel.analytics
        when (mode) {
            MediaMode.MULTISELECT -> {
                val event = AnalyticsEvent("gallery_tap_multiselect", mapOf("enabled" to enabled.toString()))
                analyticsImpl.analyticsSender.send(event)
            }
            MediaMode.MULTIPOST -> {
                val event2 = AnalyticsEvent("gallery_tap_multipost", mapOf("enabled" to enabled.toString()))
                analyticsImpl.analyticsSender.send(event2)
            }
            else -> {
            }
        }
    }
}
