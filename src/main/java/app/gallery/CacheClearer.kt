package app.gallery

import app.di.AppComponent
import app.util.MediaUtils

/**
 * Handles clearing the gallery cache.
 */
class CacheClearer(
    val params: AppComponent
) {

    fun clear() {
        // cacheMode true selects the cache directory, leaving the media directory used for posts
        // intact.
        val cachePath = MediaUtils.buildMediaPath(filesDir = params.getFilesDirPath(), cacheMode = true)
        MediaUtils.deleteRecursively(cachePath)
    }
}
