/*
 * A suspending coroutine body that, when launched, only calls b on the held ModalBottomSheetState.
 */
package app.cropper.ui

import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope

class FlowCollectingTask(
    val flow: ModalBottomSheetState
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        flow.b()
    }
}
