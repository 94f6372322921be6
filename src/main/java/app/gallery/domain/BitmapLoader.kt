/*
 * Turns a media path into a bitmap: the path is mapped to a URI, opened through the content
 * resolver and decoded, and any exception along the way comes back as null.
 */
package app.gallery.domain

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import app.paywall3.ConfigDependencies
import java.io.File

/**
 * Loads the bitmaps of the gallery's media for the screens that edit posts.
 */
class BitmapLoader(
    private val context: Context,
    private val configHolder: ConfigDependencies,
) {
    /** The bitmap of [path] (a content or file URI, or a file path); null when it can't be read. */
    fun loadBitmap(path: String): Bitmap? = runCatching {
        // A bare path such as /sdcard/a.jpg becomes a file URI.
        val uri = if (path.startsWith("content://") || path.startsWith("file://")) Uri.parse(path) else Uri.fromFile(File(path))
        context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }
    }.getOrNull()
}
