/*
 * Holds the media picker's state in an orbit container. GalleryArgs fixes what picking does,
 * GalleryPickerState carries folders, paged items and the selection, and GallerySideEffect tells
 * the route where to go afterwards. On first use the container reads the folders and opens the
 * first one. Scrolling asks for further pages, and clicks and multi-choice toggles reshape the
 * selection. Next turns the picks into GalleryItems and then creates posts, fills an existing post
 * or extends the edit session. Reading and saving run on Dispatchers.IO, and every state change
 * goes through reduce.
 */
package app.gallery

import android.content.Context
import androidx.lifecycle.ViewModel
import app.R
import app.bucket.Bucket
import app.bucket.MediaType
import app.media4.BucketLoader
import app.media4.MediaPageLoader
import app.model.MediaItem2
import app.post.GalleryItem
import app.post.PostType
import java.time.LocalDateTime
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.ErrorLog
import media.CropInfo
import media.PostCache
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.viewmodel.container
import selection.MultiChoiceMode

/**
 * The arguments of the route "gallery/{publicationType}/{initial}/{isCoverSelection}/
 * {isTemplatePublication}/{publicationId}/{galleryItemPosition}/{mediaFilter}/{time}/{description}/
 * {captionFlow}", in that order. initial: the picked media become new posts of [publicationType]
 * (planned for [time], with [description] as their caption when given); otherwise they go to the
 * post [publicationId] (Home's change photo) or to the edit session. isCoverSelection: one image
 * is picked as a video's cover and handed back.
 */
data class GalleryArgs(
    val publicationType: PostType,
    val initial: Boolean,
    val isCoverSelection: Boolean,
    val isTemplatePublication: Boolean,
    val publicationId: Long?,
    val galleryItemPosition: Int?,
    val mediaFilter: MediaType,
    val time: LocalDateTime?,
    val description: String?,
    val captionFlow: Boolean,
)

/**
 * What the picker shows: the folders and the open one, its items page by page, the item in the
 * preview and the picked items in the order they were picked.
 */
data class GalleryPickerState(
    val folders: List<Bucket> = emptyList(),
    val folder: Bucket? = null,
    val items: List<MediaItem2> = emptyList(),
    val page: Int = 0,
    val hasMore: Boolean = false,
    /** False until the folders have been read once; the empty state shows only after. */
    val isLoaded: Boolean = false,
    val current: MediaItem2? = null,
    val selection: List<MediaItem2> = emptyList(),
    val multiChoiceMode: MultiChoiceMode = MultiChoiceMode.NONE,
    /** The multiselect and multipost buttons show only for new posts. */
    val isMultiChoiceEnabled: Boolean = false,
    val isInProgress: Boolean = false,
)

/**
 * The route handles each of these in onGallerySideEffect by popping back, and passes a result to
 * the screen below where one is needed.
 */
sealed class GallerySideEffect {
    /** New posts of [type] were created; [postId] is the last one's. */
    class PostsCreated(val type: PostType, val postId: Long) : GallerySideEffect()

    /** The picked media went to an existing post or the edit session. */
    object MediaApplied : GallerySideEffect()

    /** An image was picked as a cover; [path] is handed back to the cover screen. */
    class CoverPicked(val path: String) : GallerySideEffect()
}

/**
 * The media picker: reads the phone's gallery folders and items from MediaStore, keeps the picked
 * items, and on next creates the posts (through [postCreator]) or applies the items where the route
 * asked for them. The picked images are saved cropped to the square the preview shows, centred
 * on them; videos are copied whole into the app's media directory.
 */
class GalleryPickerViewModel(
    val args: GalleryArgs,
    private val context: Context,
    private val bucketLoader: BucketLoader,
    private val mediaPageLoader: MediaPageLoader,
    private val postCreator: PostCreator,
    private val galleryItemResolver: GalleryItemResolver,
    private val editSession: PostGalleryController,
) : ViewModel(), ContainerHost<GalleryPickerState, GallerySideEffect> {
    /** Built by the activity component's assisted factory from the route's arguments. */
    fun interface Factory {
        /**
         * create receives the arguments that galleryArgs parsed from the route.
         */
        fun create(args: GalleryArgs): GalleryPickerViewModel
    }

    /** True while a next page is being read; a second request meanwhile is dropped. */
    private val loadingMore = AtomicBoolean(false)

    /**
     * Multi choice is offered only when new posts are being made and no cover is being picked.
     * loadFolders runs once, when the container is first used.
     */
    override val container = container<GalleryPickerState, GallerySideEffect>(
        GalleryPickerState(isMultiChoiceEnabled = args.initial && !args.isCoverSelection)
    ) { loadFolders() }

    /** Reads the folders (All, Images, Videos, then the named ones by name) and opens the first. */
    fun loadFolders() = intent {
        val filter = args.mediaFilter
        // MediaStore is queried off the main thread; the intent waits for the list before it
        // reduces.
        val folders = withContext(Dispatchers.IO) {
            // A null result is treated as an empty gallery: All is still added with a count of 0
            // and there are no named folders.
            val all = bucketLoader.loadBuckets(filter)
            // The Images and Videos folders are listed under All only.
            val images = if (filter == MediaType.ALL) bucketLoader.loadBuckets(MediaType.IMAGE) else null
            // Under ALL, the extra queries give, say, 120 items split into 100 images and 20
            // videos: All (120), Images (100), Videos (20). A type with none is left out.
            val videos = if (filter == MediaType.ALL) bucketLoader.loadBuckets(MediaType.VIDEO) else null
            buildList {
                add(Bucket(null, context.getString(R.string.screen_gallery_bucket_all), all?.count ?: 0, filter))
                if ((images?.count ?: 0) > 0) {
                    add(Bucket(null, context.getString(R.string.screen_gallery_bucket_images), images!!.count, MediaType.IMAGE))
                }
                if ((videos?.count ?: 0) > 0) {
                    add(Bucket(null, context.getString(R.string.screen_gallery_bucket_videos), videos!!.count, MediaType.VIDEO))
                }
                // Named folders take the route's filter, so opening one pages only that media
                // type.
                addAll(all?.folders.orEmpty().map { it.copy(mediaType = filter) }.sortedBy { it.name })
            }
        }
        reduce { state.copy(folders = folders) }
        // All is always added, so first() never fails; it is the folder that opens.
        openFolder(folders.first())
    }

    /** Shows the items of [folder] from its first page; the picked items stay picked. */
    fun openFolder(folder: Bucket) = intent {
        // Pages are counted from 1, each with PAGE_SIZE items. A null page shows an empty folder
        // with no more pages.
        val page = withContext(Dispatchers.IO) { MediaPageLoader.loadPage(mediaPageLoader, folder.id, folder.mediaType, 1, PAGE_SIZE) }
        val items = page?.items.orEmpty()
        // isLoaded turns true even when the folder is empty, which is what lets the empty state
        // show.
        reduce {
            state.copy(
                folder = folder,
                items = items,
                page = 1,
                hasMore = page?.hasMore ?: false,
                isLoaded = true,
                // Nothing picked yet: the folder's first item is previewed.
                current = state.current ?: items.firstOrNull(),
            )
        }
    }

    /** Adds the open folder's next page, when there is one. */
    fun loadMore() = intent {
        // Nothing to page when no folder is open or the last page said there is no more.
        val folder = state.folder ?: return@intent
        if (!state.hasMore) return@intent
        // Only one request at a time: a second call made while a page is loading returns here
        // without reading.
        if (!loadingMore.compareAndSet(false, true)) return@intent
        try {
            // With page 2 loaded (items 1 to 120), this reads page 3 and appends items 121 to 180.
            val next = state.page + 1
            val page = withContext(Dispatchers.IO) { MediaPageLoader.loadPage(mediaPageLoader, folder.id, folder.mediaType, next, PAGE_SIZE) }
            reduce { state.copy(items = state.items + page?.items.orEmpty(), page = next, hasMore = page?.hasMore ?: false) }
        } finally {
            // The flag is cleared even if the read throws, so a failed page does not block later
            // requests.
            loadingMore.set(false)
        }
    }

    /**
     * Without multi choice the item becomes the one picked; with it, an item not yet picked is
     * added (up to [SELECTION_LIMIT]) and the previewed one removed. A cover is handed back at once.
     */
    fun onItemClicked(item: MediaItem2) = intent {
        // A cover pick ends at once with the tapped image; the selection is not touched.
        if (args.isCoverSelection) {
            postSideEffect(GallerySideEffect.CoverPicked(item.path))
            return@intent
        }
        // In single mode the tap replaces both the preview and the selection, so next always uses
        // this one item.
        if (state.multiChoiceMode == MultiChoiceMode.NONE) {
            reduce { state.copy(current = item, selection = listOf(item)) }
            return@intent
        }
        // Items are matched by id, not by object, so the same media found on another page still
        // counts as picked.
        val picked = state.selection.any { it.id == item.id }
        reduce {
            when {
                // Tapping the previewed pick removes it: with selection [A, B] and B current,
                // tapping B leaves [A] with A current. Removing the last pick leaves the tapped
                // item current.
                picked && state.current?.id == item.id -> {
                    val rest = state.selection.filter { it.id != item.id }
                    state.copy(selection = rest, current = rest.lastOrNull() ?: item)
                }
                // Tapping a pick that is not previewed only brings it into the preview.
                picked -> state.copy(current = item)
                // At SELECTION_LIMIT (10) a new item is ignored and the state stays as it was.
                state.selection.size >= SELECTION_LIMIT -> state
                else -> state.copy(selection = state.selection + item, current = item)
            }
        }
    }

    /** Turns [mode] on, or off when it is on; the previewed item starts the selection. */
    fun onMultiChoiceClicked(mode: MultiChoiceMode) = intent {
        // Tapping the active mode turns multi choice off; tapping the other mode switches to it.
        val newMode = if (state.multiChoiceMode == mode) MultiChoiceMode.NONE else mode
        val current = state.current
        reduce {
            state.copy(
                multiChoiceMode = newMode,
                selection = when {
                    current == null -> emptyList()
                    // Entering multi choice from NONE, or leaving it, resets the selection to the
                    // previewed item. Switching MULTIPOST to MULTISELECT keeps the picks.
                    newMode == MultiChoiceMode.NONE || state.multiChoiceMode == MultiChoiceMode.NONE -> listOf(current)
                    else -> state.selection
                },
            )
        }
    }

    /**
     * Uses the picked items (or the previewed one): creates the new posts, puts them into the post
     * or edit session the route named, or hands back the cover.
     */
    fun onNextClicked() = intent {
        // With nothing explicitly picked, the previewed item is used alone.
        val picked = state.selection.ifEmpty { listOfNotNull(state.current) }
        // isInProgress drops repeated taps while a save is under way.
        if (picked.isEmpty() || state.isInProgress) return@intent
        if (args.isCoverSelection) {
            postSideEffect(GallerySideEffect.CoverPicked(picked.first().path))
            return@intent
        }
        // Set before the work so the loader shows. It is cleared below on success and on failure
        // alike, because runCatching catches the failure.
        reduce { state.copy(isInProgress = true) }
        // Indices follow pick order: the first picked item becomes 1.
        val items = picked.mapIndexed { index, media -> media.toGalleryItem(index) }
        val result = runCatching {
            withContext(Dispatchers.IO) {
                when {
                    // MULTIPOST asks syncGallery for one post per item; otherwise the picks form
                    // one post. A missing description becomes an empty caption.
                    args.initial -> GallerySideEffect.PostsCreated(
                        args.publicationType,
                        postCreator.syncGallery(
                            state.multiChoiceMode == MultiChoiceMode.MULTIPOST,
                            items,
                            args.publicationType,
                            PostCache.zero(),
                            args.description ?: "",
                            args.time,
                        ),
                    )
                    args.publicationId != null -> {
                        // A known post gets the items directly through the resolver.
                        galleryItemResolver.loadGallery(args.publicationId, items)
                        GallerySideEffect.MediaApplied
                    }
                    else -> {
                        // The edit session's items come first; the new ones follow them.
                        val existing = editSession.postRepository.getCurrentPublication()?.items.orEmpty()
                        val added = galleryItemResolver.resolveItems(emptyList(), items)
                        // The new items are numbered after the session's: with 3 existing items,
                        // picks numbered 1 and 2 become 4 and 5. A null index throws here, which
                        // runCatching turns into a logged failure.
                        editSession.saveGallery(existing + added.onEach { it.multiselectIndex = it.multiselectIndex!! + existing.size })
                        GallerySideEffect.MediaApplied
                    }
                }
            }
        }
        reduce { state.copy(isInProgress = false) }
        // On failure nothing is posted, so the picker stays open with its selection.
        result.onSuccess { postSideEffect(it) }.onFailure { ErrorLog.e(it, "Could not use the picked media") }
    }

    private fun MediaItem2.toGalleryItem(index: Int): GalleryItem {
        // duration is filled only for a video; an image leaves it null.
        return GalleryItem(
            contentId = id,
            path = path,
            isVideo = isVideo,
            duration = if (isVideo) durationText() else null,
            // Counted from 1, as the editor, the preview and the cover screen count a post's items.
            multiselectIndex = index + 1,
            fileName = displayName,
            cropInfo = cropInfo(isVideo),
        )
    }

    /** The square of an image that the preview shows, centred; none for a video or an unknown size. */
    private fun MediaItem2.cropInfo(isVideo: Boolean): CropInfo? {
        // For a 4000 x 3000 image the side is 3000, giving offsets (500, 0) and a 3000 square. A
        // zero or negative size gives null.
        val side = minOf(width, height)
        return if (isVideo || side <= 0) null else CropInfo((width - side) / 2, (height - side) / 2, side, side)
    }

    companion object {
        /**
         * Read by both openFolder and loadMore, so every page holds 60 items except the last.
         */
        const val PAGE_SIZE = 60

        /** How many items one post or one multipost can take. */
        const val SELECTION_LIMIT = 10
    }
}
