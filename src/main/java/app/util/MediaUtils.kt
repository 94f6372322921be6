/*
 * Moves media into the app's own storage. A gallery item is either cropped and re-encoded through
 * BitmapLoader or copied byte for byte from a content or file URI, in both cases under a name
 * built from the current time. Failures are logged through ErrorLog and become a null path or an
 * unchanged item instead of an exception.
 */
package app.util

import android.content.ContentResolver
import android.graphics.Bitmap
import android.net.Uri
import app.gallery.domain.BitmapLoader
import app.post.GalleryItem
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import media.CropInfo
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

    /**
     * Deletes a file or a whole directory tree. A path that doesn't exist is neither a directory
     * nor deletable, so nothing happens.
     */
    @JvmStatic
    fun deleteRecursively(filePath: String) {
        val f = File(filePath)
        if (f.isDirectory) {
            // Children go first, because File.delete fails on a non-empty directory. A null
            // listFiles result is treated as empty, and failed deletes are ignored.
            for (c in f.listFiles() ?: emptyArray()) {
                deleteRecursively(c.path)
            }
        }
        f.delete()
    }

    /**
     * An item with a cropInfo is saved cropped to it (through [bitmapLoader]) as a copy of the
     * item. Any other item's media (a content URI or a file path) is copied byte for byte into
     * [mediaDir] under a new name and the item pointed at the copy, changing it in place. A failed
     * copy keeps the old path.
     */
    suspend fun resolveGalleryItemPaths(
        contentResolver: ContentResolver,
        bitmapLoader: BitmapLoader,
        item: GalleryItem,
        mediaDir: String
    ): GalleryItem = withContext(Dispatchers.IO) {
        // The crop branch returns a new item and leaves the original untouched, unlike the copy
        // branch below, which changes item in place.
        if (item.cropInfo != null) return@withContext saveCroppedImage(bitmapLoader, item, mediaDir)
        // The fresh name keeps the extension of the item's fileName, or of its path when fileName
        // is null.
        val copiedPath = copyUriToFile(contentResolver, item.path, generateFileName(item.fileName, item.path), mediaDir)
        if (copiedPath != null) {
            item.path = copiedPath
        }
        // The same object comes back either way, so anyone else holding item sees the new path
        // too.
        item
    }

    /**
     * Loads the item's image, crops it when cropInfo is set and saves it into destination. A
     * failed load or save is logged and the input item comes back unchanged.
     */
    @JvmStatic
    suspend fun saveCroppedImage(
        bitmapLoader: BitmapLoader,
        galleryItem: GalleryItem,
        destination: String
    ): GalleryItem {
        var bitmap = bitmapLoader.loadBitmap(galleryItem.path) as Bitmap?
        if (bitmap == null) {
            ErrorLog.logger.error("Could not read bitmap from path ${galleryItem.path}")
            return galleryItem
        }
        // The new name keeps the original extension, which also decides whether saveBitmap writes
        // PNG or JPEG.
        val fileName = generateFileName(galleryItem.fileName, galleryItem.path)
        val cropInfo = galleryItem.cropInfo
        if (cropInfo != null) {
            // Without cropInfo, the bitmap is saved as loaded.
            bitmap = cropBitmap(bitmap, cropInfo)
        } else {
            ErrorLog.logger.log("CropInfo was null. Bitmap will be copied as it is")
        }
        val savedPath = saveBitmap(bitmap!!, fileName, destination)
        val logger = ErrorLog.logger
        if (savedPath == null) {
            logger.error("Could not save bitmap")
            return galleryItem
        }
        logger.log("Bitmap saved to $savedPath")
        return galleryItem.copy(path = savedPath, fileName = fileName)
    }

    /** The part of [bitmap] that [info] marks, cut to the bitmap's edges. */
    fun cropBitmap(bitmap: Bitmap, info: CropInfo): Bitmap =
        Bitmap.createBitmap(bitmap, info.x, info.y, minOf(info.width, bitmap.width - info.x), minOf(info.height, bitmap.height - info.y))

    /** Writes [bitmap] as [fileName] into [destination] (PNG for a .png name, JPEG otherwise); null when it can't. */
    fun saveBitmap(bitmap: Bitmap, fileName: String, destination: String): String? = runCatching {
        val folder = File(destination)
        // mkdirs also creates missing parent directories. If it fails, error throws inside
        // runCatching and the function returns null.
        if (!folder.exists() && !folder.mkdirs()) error("Could not create $destination")
        val file = File(folder, fileName)
        // The match ignores case, so photo.PNG is saved as PNG, while a.jpg or a.webp gets JPEG at
        // quality 95.
        val format = if (fileName.endsWith(".png", true)) Bitmap.CompressFormat.PNG else Bitmap.CompressFormat.JPEG
        FileOutputStream(file).use { bitmap.compress(format, 95, it) }
        file.path
    }.onFailure { ErrorLog.logger.error("Could not save bitmap: ${it.localizedMessage}") }.getOrNull()

    /**
     * Builds a new file name from the current time in milliseconds plus the extension of fileName,
     * or of path when fileName is null.
     */
    @JvmStatic
    fun generateFileName(fileName: String?, path: String): String {
        // The text after the last dot becomes the extension: "a.tar.gz" gives "gz", and a name
        // without a dot is used whole. Names are unique only to the millisecond.
        val extension = (fileName ?: path).split(".").last()
        return "${System.currentTimeMillis()}.$extension"
    }

    @JvmStatic
    fun createFileInDirectory(name: String, destination: String): File? {
        val folder = File(destination)
        // Returns null only when a missing directory cannot be created. The file itself is not
        // created.
        if (!folder.exists() && !folder.mkdirs()) {
            return null
        }
        return File(folder.path, name)
    }

    /**
     * Copies whatever path points at into destination under fileName and returns the new file's
     * path, or logs and returns null when anything fails.
     */
    @JvmStatic
    fun copyUriToFile(
        contentResolver: ContentResolver,
        path: String,
        fileName: String,
        destination: String
    ): String? {
        val result = runCatching {
            val uri = if (!path.startsWith("content://", true) && !path.startsWith("file://", true)) {
                Uri.fromFile(File(path))
            } else {
                Uri.parse(path)
            }
            val file = createFileInDirectory(fileName, destination)
            // Opened in append mode, so an existing file with the same name gets the bytes
            // added at its end. A null file from createFileInDirectory throws here.
            FileOutputStream(file!!, true).use { output ->
                val input = contentResolver.openInputStream(uri)
                // If the resolver returns no stream, the empty file is still created and its
                // path returned.
                if (input != null) {
                    // Copies in 1 KB chunks and writes only the bytes each read returned, so a
                    // short last chunk is not padded.
                    val buffer = ByteArray(1024)
                    while (true) {
                        val read = input.read(buffer)
                        if (read == -1) {
                            break
                        }
                        output.write(buffer, 0, read)
                    }
                    input.close()
                }
            }
            file.path
        }
        // Any exception in the block, including a failed directory, is logged and turned into
        // a null return.
        val error = result.exceptionOrNull()
        // Logged with log rather than error, unlike the bitmap failures above.
        if (error != null) {
            ErrorLog.logger.log("Error accessing file: ${error.localizedMessage}")
        }
        return result.getOrNull()
    }
}
