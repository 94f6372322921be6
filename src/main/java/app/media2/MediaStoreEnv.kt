/*
 * Bundles the context, content resolver and bitmap loader that scanSavedItems uses to resolve and
 * scan files.
 */
package app.media2

import app.gallery.domain.BitmapLoader
import android.content.ContentResolver
import android.content.Context

class MediaStoreEnv(
    filesDir: String,
    val bitmapLoader: BitmapLoader,
    val contentResolver: ContentResolver,
    val context: Context
)
