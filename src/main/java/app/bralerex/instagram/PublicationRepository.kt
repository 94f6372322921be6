/*
 * Keeps the planner database's posts in step with an Instagram Graph API account and tracks one
 * post as the current publication. fetchMedia loads the first media page with replaceAllPosts set
 * to true, and fetchNextMediaPage must follow it because it reads the paging cursor that a
 * successful save stores. Both turn each media item into a published Post and hand the list to
 * PostSyncTask inside one database transaction. The current publication lives in a state flow that
 * ensurePublicationLoaded reloads from the database only when the held post is not the requested
 * one.
 */
package app.bralerex.instagram

import app.network.api.InstagramGraphApi
import com.apps.bralerex.data.ResultWrapper
import com.apps.bralerex.data.db.PlannerDatabase
import com.apps.bralerex.data.model.insta.MediaItem
import com.apps.bralerex.data.model.insta.MediaResponse
import java.time.OffsetDateTime
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import app.post.Post
import app.post.PostType
import app.result.Failure
import app.result.Success

class PublicationRepository(
    val database: PlannerDatabase,
    private val graphInstagramApi: InstagramGraphApi
) {
    /**
     * Paging cursor from the last successful response; fetchNextMediaPage throws while it is null,
     * including before any fetch or after a page with no next key.
     */
    private var nextCursor: String? = null
    /**
     * Starts with a default Post rather than null, so getCurrentPublication returns non-null until
     * null is set explicitly.
     */
    private val currentPublication = MutableStateFlow<Post?>(Post())

    fun observePosts(postType: PostType?, accountId: Long?, hidden: Boolean): Flow<List<Post>> {
        return if (postType == null) {
            database.postDao().observePosts(
                accountId = accountId,
                hidden = hidden
            )
        } else {
            database.postDao().observePostsByType(
                accountId = accountId,
                postType = postType,
                hidden = hidden
            )
        }
    }

    /**
     * The stored post with its items. Throws if no post has this id.
     */
    fun loadPublication(id: Long): Post {
        return database.postDao().getPostById(id)!!.withSortedItems()
    }

    fun getCurrentPublication(): Post? {
        return currentPublication.value
    }

    suspend fun fetchMedia(accountId: Long, accessToken: String): ResultWrapper<Unit> {
        return graphInstagramApi.getMedia(
            userId = accountId, accessToken = accessToken,
            fields = "id,media_type,media_url,thumbnail_url,timestamp",
        ).saveMediaResponse(accountId = accountId, replaceAllPosts = true)
    }

    suspend fun fetchNextMediaPage(accountId: Long): ResultWrapper<Unit> {
        return graphInstagramApi.getMediaByUrl(nextCursor!!).saveMediaResponse(
            accountId = accountId,
            replaceAllPosts = false
        )
    }

    suspend fun ensurePublicationLoaded(id: Long): StateFlow<Post?> {
        val publication = currentPublication.value
        // Reloads when nothing is held, when the held post has no id, or when it is another post;
        // holding id 5 and asking for 5 returns the flow unchanged, so whatever
        // setCurrentPublication put there is kept.
        if (publication == null || publication.id == null || publication.id != id) {
            // Throws if no stored post has this id, like loadPublication.
            val replacePublication = database.postDao().getPostById(id)!!.withSortedItems()
            currentPublication.value = replacePublication
        }
        return currentPublication
    }

    /**
     * Failures pass through unchanged and leave both the database and the cursor as they were.
     */
    fun ResultWrapper<MediaResponse>.saveMediaResponse(accountId: Long, replaceAllPosts: Boolean): ResultWrapper<Unit> {
        return when (val result = this) {
            is Success -> {
                // Every post is stored as a published POST of this account; a missing or
                // unparsable timestamp throws before anything is written.
                val posts = result.data.data.map { mediaItem ->
                    Post(
                        instaId = mediaItem.id,
                        accountId = accountId,
                        time = OffsetDateTime.parse(mediaItem.timestamp!!, MediaItem.DATE_FORMATTER).toLocalDateTime(),
                        preview = if  (mediaItem.type == "VIDEO") {
                            // Videos use the thumbnail as preview, or an empty string if none;
                            // other types use the media URL as given.
                            mediaItem.thumbnail.orEmpty()
                        } else mediaItem.url,
                        type = PostType.POST,
                        isPublished = true,
                    )
                }
                // Delete and insert run in one transaction, so observers never see the account
                // emptied between them. Pinned and hidden posts keep their state.
                database.runInTransaction(PostSyncTask(this@PublicationRepository, accountId, replaceAllPosts, posts))
                // Set only after the transaction returns, so a save that throws keeps the previous
                // cursor.
                nextCursor = result.data.paging.nextKey
                Success(Unit)
            }
            is Failure -> result
        }
    }

    fun setCurrentPublication(post: Post?) {
        currentPublication.value = post
    }

    fun updatePublication(publication: Post) {
        database.postDao().insert(publication)
    }

    /**
     * Deletes the post with this id and its gallery items.
     */
    suspend fun deletePublications(postId: Long) {
        deletePostsContinuation(this, postId)
    }
}
