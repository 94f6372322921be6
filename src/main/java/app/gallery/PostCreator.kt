/*
 * Creates a new post from gallery items. Each item's paths are resolved into the media directory,
 * and the post is built for the selected account. It is then stored on the IO dispatcher, and the
 * creation is recorded in the preference data store. The id returned by the store is the result.
 */
package app.gallery

import android.content.ContentResolver
import app.gallery.domain.BitmapLoader
import app.bralerex.instagram.InstagramRepository
import app.bralerex.instagram.PublicationRepository
import app.bralerex.instagram.postOrderContinuation
import app.post.GalleryItem
import app.post.Post
import app.post.PostType
import app.settings.UserPreferences
import app.util.MediaUtils
import androidx.datastore.preferences.core.edit
import logging.ErrorLog
import media.PostCache
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PostCreator(
    val filesDir: String,
    val bitmapLoader: BitmapLoader,
    val contentResolver: ContentResolver,
    val plannedPostRepository: PublicationRepository,
    val accountRepository: InstagramRepository,
    val preferenceManager: UserPreferences,
    val schedulePostUseCase: PostGalleryController,
) {
    suspend fun createPosts(
        postType: PostType,
        items: List<GalleryItem>,
        explicitHeader: PostCache?,
        selectedCaption: String?
    ): Long {
        // Items keep their order, so the first resolved item supplies the post's preview path.
        val updatedItems = items.map { item ->
            val mediaDir = MediaUtils.buildMediaPath(filesDir, false)
            MediaUtils.resolveGalleryItemPaths(
                contentResolver = contentResolver,
                bitmapLoader = bitmapLoader,
                item = item,
                mediaDir = mediaDir
            )
        }
        // Fall back to account id 1 when no account is selected.
        val selectedAccount = accountRepository.findSelectedAccount()
        val accountId = selectedAccount?.id ?: 1L
        // An empty items list makes first() throw NoSuchElementException when the preview is
        // taken; a missing caption becomes an empty string.
        val post = Post(
            id = null,
            accountId = accountId,
            type = postType,
            preview = updatedItems.first().getDisplayPath(),
            description = selectedCaption ?: "",
            multiselectMargin = explicitHeader,
            items = updatedItems,
        )

        // The repository call runs on the IO dispatcher, and its Long result is what createPosts
        // returns.
        val plannedId: Long = withContext(Dispatchers.IO) {
            postOrderContinuation(plannedPostRepository, post)
        }
        ErrorLog.logger.log("Created new post $post")
        // Preferences are edited only after the post is stored, so a failed store records nothing.
        preferenceManager.dataStore.edit { preferences ->
            preferenceManager.recordPostCreated(preferences)
        }

        return plannedId
    }
}
