/*
 * Helpers for the publication editor: a progress type for loads, the carousel card, a state
 * reducer for Orbit, opening the edit session from storage, and date formats for the planned time.
 * The carousel is built by decoding every item's picture on the IO dispatcher and passing the
 * sizes, the cards and a ratio to callbacks. Later, pictures still missing can be filled in by
 * index. A notice helper keeps the copied text in copiedText until a timed call clears it.
 */
package app.composer

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.ThumbnailUtils
import android.provider.MediaStore
import androidx.compose.ui.unit.IntSize
import app.gallery.PostGalleryController
import app.gallery.domain.BitmapLoader
import app.logging.PublicationLogger
import app.media.CarouselRatio
import app.post.GalleryItem
import app.post.Post
import app.post.PostType
import app.ui.compose2.NotificationBarData
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext
import org.orbitmvi.orbit.syntax.Syntax

/** A load's progress: started, failed, or done with its [Success.data]. */
sealed class Result<out T> {
    /**
     * An object typed Result<Nothing>, which the out variance lets serve as a Result of any type,
     * like Error.
     */
    object InProgress : Result<Nothing>()

    class Error(val throwable: Throwable) : Result<Nothing>()

    class Success<T>(val data: T) : Result<T>()
}

/** One card of the editor's carousel: the post's item and its decoded picture, if it could be read. */
data class PostGalleryItem(val item: GalleryItem, val bitmap: Bitmap?)

/** Replaces the editor's state with [f] of it. */
suspend fun Syntax<Any, Any>.update(f: PublicationViewState.() -> PublicationViewState) =
    reduce { (state as PublicationViewState).f() }

/** Opens the edit session on the stored post [postId]: the repository's current publication. */
suspend operator fun PostGalleryController.invoke(postId: Long) =
    withContext(Dispatchers.IO) { postRepository.ensurePublicationLoaded(postId) }

/**
 * The post [postId] as the edit session holds it, read on the IO dispatcher: in progress, then the
 * post or the error. The flow completes after that.
 */
fun fetchPublicationFromLocalByPostId(
    postId: Long,
    @Suppress("UNUSED_PARAMETER") type: PostType,
    @Suppress("UNUSED_PARAMETER") isDraft: Boolean,
    @Suppress("UNUSED_PARAMETER") bitmapLoader: BitmapLoader,
    getPublicationUseCase: PostGalleryController,
    @Suppress("UNUSED_PARAMETER") copyGalleryItemsToGalleryUseCase: PostGalleryController,
    @Suppress("UNUSED_PARAMETER") closePublicationEditSessionUseCase: PostGalleryController,
): Flow<Result<Post>> = flow {
    // Progress is emitted before the read, so collectors can show loading first.
    emit(Result.InProgress)
    val post = try {
        // A null current publication throws at !!, and the catch turns that into Error, just like
        // a failed load.
        getPublicationUseCase(postId).value!!
    } catch (e: Exception) {
        emit(Result.Error(e))
        // return@flow ends the flow after Error, so Success is never emitted after a failure.
        return@flow
    }
    emit(Result.Success(post))
}

/** The post's media, in carousel order. */
fun Post.toPublicationDraftUseCase(): List<GalleryItem> = items

/** The planned day, as "15 Dec", or null when the post has no time. */
fun Post.getSchedulerDate(): String? = time?.format(DateTimeFormatter.ofPattern("d MMM", Locale.getDefault()))

/** The planned time of day, as "14:30", or null when the post has no time. */
fun Post.getFormattedTime(): String? = time?.format(DateTimeFormatter.ofPattern("HH:mm", Locale.getDefault()))

/** When the post is planned to be published. */
val Post.publishDateUi: LocalDateTime?
    get() = time

/** The planned date and time in full, as "15 December 2026, 14:30"; empty without a time. */
fun LocalDateTime?.getPublishDateUi(): String =
    this?.format(DateTimeFormatter.ofPattern("d MMMM yyyy, HH:mm", Locale.getDefault())).orEmpty()

/** Shows the first tutorial tip of this post type that is still due. */
suspend fun PublicationEditViewModel.fetchTutorials(type: PostType) {
    // When next returns null, no tip is due and the state is left as it is.
    val tutorial = getPublicationTutorialsUseCase.next(type) ?: return
    intent { update { copy(showTutorial = tutorial) } }
}

/**
 * Decodes the cards whose picture is still missing and hands each one to [onDimensionUpdated] at
 * its index; only indexes the carousel already holds are reported.
 */
suspend fun PublicationEditViewModel.fetchMissingBitmapDimensionsForPost(
    draft: List<GalleryItem>,
    @Suppress("UNUSED_PARAMETER") bitmapLoader: BitmapLoader,
    onDimensionUpdated: suspend (Int, PostGalleryItem) -> Unit,
) {
    // Draft items are matched to cards by index. Items past the carousel's end are skipped, so a
    // draft of 4 with 3 cards reaches at most indexes 0 to 2. A picture that still fails to decode
    // is not reported, so a later call tries it again.
    val cards = viewState.carouselItems
    draft.forEachIndexed { index, item ->
        if (index < cards.size && cards[index].bitmap == null) {
            val bitmap = withContext(Dispatchers.IO) { decodeGalleryItem(item) }
            if (bitmap != null) onDimensionUpdated(index, PostGalleryItem(item, bitmap))
        }
    }
}

/**
 * Builds the carousel from the loaded post: each item's picture decoded on the IO dispatcher, their
 * sizes, and the cards' ratio from the first picture (a square when it can't be read).
 */
suspend fun PublicationEditViewModel.setupPublicationState(
    @Suppress("UNUSED_PARAMETER") bitmapLoader: BitmapLoader,
    @Suppress("UNUSED_PARAMETER") getPostNotificationSummary: account.sync.AccountUpdater,
    onUpdateBitmapList: suspend (List<IntSize?>) -> Unit,
    onUpdateCarouselItems: suspend (List<PostGalleryItem>) -> Unit,
    onUpdateRatio: suspend (CarouselRatio?) -> Unit,
    @Suppress("UNUSED_PARAMETER") onUpdateNotificationBarData: suspend (NotificationBarData?) -> Unit,
) {
    val items = viewState.publication.items
    // All items are decoded in one IO block before any callback runs, so every callback gets a
    // list with one entry per item.
    val cards = withContext(Dispatchers.IO) { items.map { PostGalleryItem(it, decodeGalleryItem(it)) } }
    // A picture that failed to decode leaves null in its slot, which keeps the sizes aligned with
    // the cards by position.
    onUpdateBitmapList(cards.map { card -> card.bitmap?.let { IntSize(it.width, it.height) } })
    onUpdateCarouselItems(cards)
    val first = cards.firstOrNull()?.bitmap
    // The ratio is width over height of the first picture, so 1080×1350 gives 0.8. Null is passed
    // when there are no items or the first picture cannot be decoded.
    onUpdateRatio(first?.let { CarouselRatio(it.width.toFloat() / it.height) })
}

/** Reports the edits and closes the edit session, so the next editor reads the post afresh. */
suspend fun PublicationEditViewModel.handleBackPressed(
    @Suppress("UNUSED_PARAMETER") bitmapLoader: BitmapLoader,
    @Suppress("UNUSED_PARAMETER") publicationLogger: PublicationLogger,
    closePublicationEditSessionUseCase: PostGalleryController,
) {
    // Edits are reported before the session is cleared.
    logEditEvents()
    closePublicationEditSessionUseCase.postRepository.setCurrentPublication(null)
}

/** Shows [query], the text just copied, in the editor's notice. */
fun PublicationEditViewModel.updateStateSearchQuery(query: String) {
    // performSearch sets copiedText back to null.
    copiedText.value = query
}

/** Hides the copied notice after two seconds. */
suspend fun PublicationEditViewModel.performSearch() {
    // Clears whatever text is current after 2000 ms, which need not be the text that started this
    // wait.
    delay(2000)
    copiedText.value = null
}

/** The item's picture (a video's cover, or a frame of it), scaled down to at most 1080 pixels. */
internal fun decodeGalleryItem(item: GalleryItem): Bitmap? {
    val path = item.getDisplayPath()
    // A video without a cover gets a MINI_KIND thumbnail from the platform and skips the sampling
    // below. Any other item's display path is decoded as a still image.
    if (item.isVideo && item.cover == null) {
        return ThumbnailUtils.createVideoThumbnail(path, MediaStore.Images.Thumbnails.MINI_KIND)
    }
    // The first pass reads only the dimensions, with no pixels.
    val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
    BitmapFactory.decodeFile(path, bounds)
    var sample = 1
    // Doubles the sample until both sides fit within 1080. For 4000×3000, sample 2 still leaves
    // 2000, and sample 4 gives 1000×750. An unreadable file reports -1 sides, so sample stays 1
    // and the decode below returns null.
    while (bounds.outWidth / sample > 1080 || bounds.outHeight / sample > 1080) sample *= 2
    return BitmapFactory.decodeFile(path, BitmapFactory.Options().apply { inSampleSize = sample })
}
