/*
 * Configures a CropImageView each time it is invoked as a view update callback. When a bitmap is
 * present and cropping is enabled, it applies the extra margin. It then either sets the stored
 * crop matrix before loading the bitmap, or loads the bitmap fitted to centre and launches
 * CropReadyTask with onReady on the held scope. Afterwards, whether or not a bitmap was loaded, it
 * sets the overlay frame size from the view width and the grid config.
 */
package app.cropper.ui

import android.graphics.Bitmap
import androidx.compose.runtime.MutableState
import app.cropper.crop.CropImageView
import app.cropper.crop.CropMatrix
import app.cropper.crop.ExtraMargin
import app.cropper.grid.GridConfig
import com.google.android.gms.internal.measurement.m1_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class BitmapViewUpdater(
    val gridConfig: GridConfig?,
    val bitmapState: MutableState<Bitmap?>,
    val cropEnabled: Boolean,
    val extraMargin: ExtraMargin,
    val cropMatrix: CropMatrix?,
    val fitToCenter: Boolean,
    val scope: CoroutineScope,
    val onReady: Function2<*, *, *>
) : (CropImageView) -> Unit {

    override fun invoke(view: CropImageView) {
        val bitmap = bitmapState.value
        if (bitmap != null && cropEnabled) {
            view.setExtraMargin(extraMargin)
            if (cropMatrix != null) {
                view.setWaitingCropMatrix(cropMatrix)
                view.setImageBitmap(bitmap)
            } else {
                view.cropOverlay.setInitWithFitToCenter(fitToCenter)
                view.setImageBitmap(bitmap)
                scope.launch(block = CropReadyTask(onReady, view))
            }
        }
        val gridWidth = view.getWidth()
        val p = m1_2.E(gridWidth, gridConfig)
        val hasConfig = gridConfig != null
        // Both pair components are cast to Number, so a non-numeric value throws
        // ClassCastException here.
        val ratioVal = (p.first as Number).toFloat()
        val sizeVal = (p.second as Number).toFloat()

        val overlay = view.cropOverlay
        // A non-null grid config fixes the frame and turns the view's grid off, while a null
        // config leaves the frame free and turns the grid on.
        overlay.fixedFrame = hasConfig
        overlay.frameWidth = ratioVal
        overlay.frameHeight = sizeVal
        view.setGridEnabled(gridConfig == null)
    }
}
