package app.templates

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import app.model.DetailState
import com.google.android.gms.internal.play_billing.D_2
import kotlinx.coroutines.coroutineScope

/**
 * Always stores the item's images under item.key; only loaded items for non-premium users also get
 * a mosaic and a color placeholder.
 */
suspend fun buildThumbnail(
    item: DetailState,
    images: MutableMap<String, List<Bitmap>>,
    viewModel: TemplatesViewModel,
    isPremium: Boolean,
    imagePlaceholders: MutableMap<String, Bitmap>,
    colorPlaceholders: MutableMap<String, Bitmap>
) {
    val key = item.key
    val request = Presenter(viewModel, item)
    // The Presenter runs in a child scope; its result replaces any earlier images for this key.
    val bitmaps = coroutineScope(request)
    images[key] = bitmaps

    if (item.loaded && !isPremium) {
        val thumbs = images[key]!!
        // 3x3 mosaic of 20px tiles from the first nine images
        val thumbBitmap = Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888)
        val thumbCanvas = Canvas(thumbBitmap)
        for (i in 0 until 3) {
            for (j in 0 until 3) {
                // Needs at least nine images. i picks the column: i=1, j=2 reads image 5 and draws
                // it at x=20, y=40.
                val scaled = Bitmap.createScaledBitmap(thumbs[i * 3 + j], 20, 20, false)
                thumbCanvas.drawBitmap(scaled, (i * 20).toFloat(), (j * 20).toFloat(), null)
            }
        }
        val ctx = viewModel.context
        // The placeholder stores D_2.e's result rather than the raw mosaic.
        val encodedThumb = D_2.e(ctx, thumbBitmap)
        imagePlaceholders[key] = encodedThumb

        // 3x3 grid of the item's colors
        val previewBitmap = Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888)
        val previewCanvas = Canvas(previewBitmap)
        val paint = Paint()
        for (i in 0 until 3) {
            for (j in 0 until 3) {
                // Needs nine colors whose hex strings Color.parseColor accepts, otherwise it
                // throws IllegalArgumentException.
                paint.color = Color.parseColor(item.colors[i * 3 + j].hex)
                previewCanvas.drawRect((i * 20).toFloat(), (j * 20).toFloat(), ((i + 1) * 20).toFloat(), ((j + 1) * 20).toFloat(), paint)
            }
        }
        val encodedPreview = D_2.e(ctx, previewBitmap)
        colorPlaceholders[key] = encodedPreview
    }
}
