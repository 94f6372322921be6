/*
 * Collects a MediaLoadLambda for one slot, media item and mode selection. It emits an IndexHolder
 * for the same slot only after that collection returns.
 */
package app.cropper.ui

import app.media.RoomEntity
import app.media3.ModeSelection
import app.mvi.IntentSyntax
import app.ui.dialog.DialogUtils
import app.ui2.MediaLoadLambda

class MediaLoadCoroutine(
    private val slot: Int,
    private val media: RoomEntity,
    private val selection: ModeSelection,
    private val store: GalleryViewModel
) : suspend (IntentSyntax) -> Unit {

    override suspend fun invoke(syntax: IntentSyntax) {
        DialogUtils.collectWith(syntax, MediaLoadLambda(slot, 3, media, selection, store))
        DialogUtils.emitValue(syntax, IndexHolder(slot))
    }
}
