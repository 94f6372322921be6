/*
 * Deletes the gallery cache directory, whose path is built from the task's files directory in
 * cache mode.
 */
package app.gallery

import storage.StorageTask
import app.util.MediaUtils

/**
 * Handles clearing the gallery cache.
 */
class CacheClearer(
    val params: StorageTask
) {

    fun clear() {
        val cachePath = MediaUtils.buildMediaPath(filesDir = params.filesDir, cacheMode = true)
        MediaUtils.deleteRecursively(cachePath)
    }
}
