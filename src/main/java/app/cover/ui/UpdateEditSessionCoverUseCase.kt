/*
 * Rewrites the current publication held by the repository, giving every item with the given
 * multiselect index the new cover path. The frame overload first writes the frame to a JPEG file,
 * then reuses the path overload.
 */
package app.cover.ui

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.core.graphics.drawable.toBitmap
import app.bralerex.instagram.PublicationRepository
import app.util.MediaUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileOutputStream

/**
 * Sets the cover of the edit session's gallery item at a multiselect index: a picked file as it
 * is, a frame after it is saved as a JPEG among the posts' media under [filesDir].
 */
class UpdateEditSessionCoverUseCase(
    private val postRepository: PublicationRepository,
    private val filesDir: String,
) {
    suspend operator fun invoke(path: String, index: Int) {
        // With no current publication, nothing changes.
        val publication = postRepository.getCurrentPublication() ?: return
        // If no item matches, all stay as they were; if several match, they all get the path.
        val items = publication.items.map { item ->
            if (item.multiselectIndex == index) item.copy(cover = path) else item
        }
        postRepository.setCurrentPublication(publication.copy(items = items))
    }

    suspend operator fun invoke(frame: Drawable, index: Int) {
        // Directory creation and encoding run on the IO dispatcher, off the caller's thread.
        val file = withContext(Dispatchers.IO) {
            val directory = File(MediaUtils.buildMediaPath(filesDir = filesDir, cacheMode = false))
            directory.mkdirs()
            val file = File(directory, "cover_" + System.currentTimeMillis() + ".jpg")
            // Quality 95; use closes the stream even if compress throws.
            FileOutputStream(file).use { frame.toBitmap().compress(Bitmap.CompressFormat.JPEG, 95, it) }
            file
        }
        invoke(file.path, index)
    }
}
