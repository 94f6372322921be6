package app.util

import android.content.ContentResolver
import android.net.Uri
import app.gallery.domain.BitmapLoader
import app.post.GalleryItem
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.ErrorLog

/**
 * Where the app keeps the media of its posts, under its files directory.
 */
object MediaUtils {
    /**
     * The temporary directory in [cacheMode], otherwise the one that keeps the posts' media.
     */
    fun buildMediaPath(filesDir: String, cacheMode: Boolean): String =
        filesDir + if (cacheMode) "/temp" else "/media"

    fun deleteRecursively(path: String) {
        val file = File(path)
        if (file.isDirectory) {
            // Children go first, because File.delete fails on a non-empty directory.
            for (child in file.listFiles() ?: emptyArray()) {
                deleteRecursively(child.path)
            }
        }
        file.delete()
    }

    /**
     * Copies the item's media (a content URI or a file path) byte for byte into [mediaDir] under
     * a new name and points the item at the copy, changing it in place. A failed copy keeps the
     * old path. Saving an item cropped to its cropInfo through [bitmapLoader] belongs to the
     * cropper, which isn't built: every item is copied as it is.
     */
    suspend fun resolveGalleryItemPaths(
        contentResolver: ContentResolver,
        @Suppress("UNUSED_PARAMETER") bitmapLoader: BitmapLoader,
        item: GalleryItem,
        mediaDir: String
    ): GalleryItem = withContext(Dispatchers.IO) {
        val copiedPath = copyUriToFile(contentResolver, item.path, generateFileName(item.fileName, item.path), mediaDir)
        if (copiedPath != null) {
            item.path = copiedPath
        }
        item
    }

    /**
     * The text after the last dot of fileName (or of path without one) becomes the extension of a
     * name made from the current time; names are unique only to the millisecond.
     */
    fun generateFileName(fileName: String?, path: String): String {
        val extension = (fileName ?: path).split(".").last()
        return "${System.currentTimeMillis()}.$extension"
    }

    /**
     * The path of the copy, or null when the source can't be read or the directory not made (the
     * error is logged). A source with no stream still leaves an empty file.
     */
    fun copyUriToFile(contentResolver: ContentResolver, path: String, fileName: String, destination: String): String? {
        val result = runCatching {
            val uri = if (!path.startsWith("content://", true) && !path.startsWith("file://", true)) {
                Uri.fromFile(File(path))
            } else {
                Uri.parse(path)
            }
            val folder = File(destination)
            if (!folder.exists() && !folder.mkdirs()) error("Could not create $destination")
            val file = File(folder, fileName)
            FileOutputStream(file, true).use { output ->
                contentResolver.openInputStream(uri)?.use { input -> input.copyTo(output) }
            }
            file.path
        }
        result.exceptionOrNull()?.let { ErrorLog.logger.log("Error accessing file: ${it.localizedMessage}") }
        return result.getOrNull()
    }
}
