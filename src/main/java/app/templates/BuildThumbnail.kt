package app.templates

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint

/**
 * Always stores the item's images under item.id; only premium items for non-premium users also get
 * a blurred mosaic and a blurred color placeholder.
 */
suspend fun buildThumbnail(
    item: DetailState,
    images: MutableMap<String, List<Bitmap>>,
    viewModel: TemplatesViewModel,
    isPremium: Boolean,
    imagePlaceholders: MutableMap<String, Bitmap>,
    colorPlaceholders: MutableMap<String, Bitmap>
) {
    val key = item.id
    // The images load in a child scope; the result replaces any earlier images for this key.
    val bitmaps = viewModel.LoadAllTemplateImages(item)
    images[key] = bitmaps

    if (item.isPremium && !isPremium) {
        val thumbs = images[key]!!
        // 3x3 mosaic of 20px tiles from the first nine images
        val thumbBitmap = Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888)
        val thumbCanvas = Canvas(thumbBitmap)
        for (i in 0 until 3) {
            for (j in 0 until 3) {
                // A template of fewer than nine posts leaves its last tiles empty. i picks the
                // row, as in the preview grid: i=1, j=2 reads image 5 and draws it at x=40, y=20.
                val image = thumbs.getOrNull(i * 3 + j) ?: continue
                val scaled = Bitmap.createScaledBitmap(image, 20, 20, false)
                thumbCanvas.drawBitmap(scaled, (j * 20).toFloat(), (i * 20).toFloat(), null)
            }
        }
        // The placeholder stores the blurred mosaic rather than the raw one.
        val encodedThumb = blur(thumbBitmap)
        imagePlaceholders[key] = encodedThumb

        // 3x3 grid of the item's colors
        val previewBitmap = Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888)
        val previewCanvas = Canvas(previewBitmap)
        val paint = Paint()
        for (i in 0 until 3) {
            for (j in 0 until 3) {
                // Needs colors whose hex strings Color.parseColor accepts, otherwise it throws
                // IllegalArgumentException; missing posts leave their cells empty.
                paint.color = Color.parseColor((item.entries.getOrNull(i * 3 + j) ?: continue).hex)
                previewCanvas.drawRect((j * 20).toFloat(), (i * 20).toFloat(), ((j + 1) * 20).toFloat(), ((i + 1) * 20).toFloat(), paint)
            }
        }
        val encodedPreview = blur(previewBitmap)
        colorPlaceholders[key] = encodedPreview
    }
}

/**
 * Blurs a placeholder by scaling it down to a fifth and back up with filtering.
 */
private fun blur(bitmap: Bitmap): Bitmap {
    val small = Bitmap.createScaledBitmap(bitmap, bitmap.width / 5, bitmap.height / 5, true)
    return Bitmap.createScaledBitmap(small, bitmap.width, bitmap.height, true)
}
