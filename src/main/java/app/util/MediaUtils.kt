package app.util

import java.io.File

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
}
