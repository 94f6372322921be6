/*
 * Resolves saved gallery items to files under the public Pictures folder and hands their paths to
 * the media scanner. It then waits for the first item's own scan to report a content Uri, and
 * returns that Uri with the first item's isVideo value and the resolved item count.
 */
package app.media2

import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Environment
import app.post.GalleryItem
import app.util.MediaUtils
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

suspend fun scanSavedItems(
    inputItems: List<GalleryItem>,
    env: MediaStoreEnv
): SaveResult {
    val resolved = mutableListOf<GalleryItem>().also { list ->
        inputItems.forEach { item ->
            val base = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES
            ).path + "/Snapdeck"
            list += MediaUtils.resolveGalleryItemPaths(
                env.contentResolver,
                env.bitmapLoader,
                item,
                base
            )
        }
    }

    // resolved must hold at least one item, since first() throws on an empty list.
    val first = resolved.first()
    // Every cover is queued, plus the path of every item after the first; the first path is left
    // for the separate scan below.
    val paths = mutableListOf<String>().apply {
        first.cover?.let { add(it) }
        resolved.drop(1).forEach { item ->
            add(item.path)
            item.cover?.let { add(it) }
        }
    }

    MediaScannerConnection.scanFile(
        env.context,
        paths.toTypedArray(),
        null,
        null
    )

    // The first item is scanned on its own to get its content Uri back.
    val uri = suspendCoroutine<Uri?> { cont ->
        MediaScannerConnection.scanFile(
            env.context,
            arrayOf(first.path),
            null
        ) { _, scannedUri ->
            cont.resume(scannedUri)
        }
    }!!

    return SaveResult(
        firstUri = uri,
        flag = first.isVideo,
        count = resolved.size
    )
}
