package app.composer

import android.graphics.Bitmap
import app.post.GalleryItem
import app.support.CropInfo

internal class CropBitmapsBatch(
    private val items: List<Pair<Any?, GalleryItem>>,
    private val model: PostViewModel
) {
    /**
     * Returns one entry per item, in input order; an image that loads as null stays null.
     */
    suspend fun run(): List<Bitmap?> {
        val result = ArrayList<Bitmap?>(items.size)

        // Images load one after another, not in parallel.
        for ((_, item) in items) {

            val raw = model.bitmapService.imageFromUri(item.displayPath())

            result.add(crop(raw, item.cropInfo))
        }

        return result
    }

    /**
     * Applies an [info] rectangle to a [bitmap] and returns the cropped copy.
     * A null bitmap gives null; without [info] the bitmap is returned unchanged.
     */
    private fun crop(bitmap: Bitmap?, info: CropInfo?): Bitmap? {
        bitmap ?: return null

        info ?: return bitmap

        // createBitmap throws if the rectangle exceeds the bitmap.
        return Bitmap.createBitmap(bitmap, info.x, info.y, info.width, info.height)
            ?: bitmap
    }
}
