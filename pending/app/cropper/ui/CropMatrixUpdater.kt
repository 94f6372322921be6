/*
 * Waits 20 ms, then reads the crop matrix and crop info from cropState and passes both to the
 * stored callback; reading after the delay picks up values changed during the wait, and the scope
 * argument is unused.
 */
package app.cropper.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class CropMatrixUpdater(
    private val mode: (n3.c_2, n3.b_2?) -> Unit,
    private val cropState: n3.p_2,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        delay(20L)

        val cropMatrix = cropState.cropMatrix
        val cropInfo = cropState.cropInfo.a
        mode(
            cropMatrix,
            cropInfo,
        )
    }
}
