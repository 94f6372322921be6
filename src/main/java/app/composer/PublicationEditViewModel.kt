/*
 * Holds the post editor screen's state in a store and loads the post into it. Construction first
 * builds a PublicationViewState with empty texts and lists plus the remote new-post config. It
 * then creates the store, fed by the edit-session subscription, and dispatches a job that collects
 * the local post into state. On each success that job also fetches tutorials and missing bitmap
 * dimensions. Once collection ends, the job wires the bitmap, carousel, ratio and notification
 * callbacks into state. Back presses and searches launch work in viewModelScope, and the search
 * keeps at most one job running.
 */
package app.composer

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.events.AnalyticsEvent2
import app.gallery.PostGalleryController as CopyGalleryItemsUseCase
import app.gallery.TutorialUseCase
import app.intent.dispatch
import app.logging.PublicationLogger
import app.gallery.domain.BitmapLoader
import app.mvi.StoreHost
import account.sync.AccountUpdater as GetPostNotificationSummary
import app.post.Post
import app.post.PostRequest
import app.post.PostType
import app.remoteconfig.RemoteConfigRepository
import app.store.Store
import app.storebuilder.createStore
import app.gallery.PostGalleryController as SaveSessionUseCase
import app.gallery.PostGalleryController as UseCase
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class PublicationEditViewModel(
    val publicationId: Long,
    val publicationType: PostType,
    val isDraft: Boolean,
    val subscribeToEditSessionUseCase: UseCase,
    val schedulePostUseCase: UseCase,
    val removeGalleryItemFromEditSessionUseCase: UseCase,
    val swapGalleryItemsForEditSessionUseCase: UseCase,
    val updateEditSessionDescriptionUseCase: UseCase,
    val updateEditSessionFirstCommentUseCase: UseCase,
    val copyGalleryItemsToGalleryUseCase: CopyGalleryItemsUseCase,
    val getPostNotificationSummary: GetPostNotificationSummary,
    val markProposeToDeleteUseCase: UseCase,
    val savePublicationEditSessionUseCase: SaveSessionUseCase,
    val closePublicationEditSessionUseCase: UseCase,
    val publicationLogger: PublicationLogger,
    val bitmapLoader: BitmapLoader,
    val getPublicationTutorialsUseCase: TutorialUseCase,
    val hideTutorialUseCase: TutorialUseCase,
    val getPublicationUseCase: UseCase,
    remoteConfigFetcher: RemoteConfigRepository,
) : ViewModel(), StoreHost {
    @JvmField
    val state: Store

    init {
        // Every text starts empty and every list empty, and only newPostConfig is fetched at
        // construction. Nothing shows progress until the loading flow reports InProgress.
        val initialState = PublicationViewState(
            publication = Post(),
            descriptionHashTagsCounter = 0,
            firstCommentHashTagsCounter = 0,
            schedulerDate = "",
            publishDate = "",
            formattedTime = "",
            description = "",
            firstComment = "",
            carouselItems = emptyList(),
            optionDialog = emptyList(),
            notificationBarData = null,
            carouselItemRatio = null,
            newPostConfig = remoteConfigFetcher.fetchNewPostConfig(),
            isInProgress = false,
            showTutorial = null,
            bitmapList = emptyList()
        )

        // state is assigned here, before the loading job below is dispatched. The subscription
        // lambda captures publicationId, so the store follows this post's edit session.
        state = createStore(this, initialState, { subscribeToEditSessionUseCase(publicationId) }, 2)

        dispatch {
            fetchPublicationFromLocalByPostId(
                postId = publicationId,
                type = publicationType,
                isDraft = isDraft,
                bitmapLoader = bitmapLoader,
                getPublicationUseCase = getPublicationUseCase,
                copyGalleryItemsToGalleryUseCase = copyGalleryItemsToGalleryUseCase,
                closePublicationEditSessionUseCase = closePublicationEditSessionUseCase
            ).collectLatest { result ->
                when (result) {
                    is Result.InProgress -> {
                        // update replaces the state with a copy, so fields not named here keep
                        // their current values.
                        update { copy(isInProgress = true) }
                    }

                    is Result.Error -> {
                        // An error only clears the progress flag. The texts, dates and lists keep
                        // whatever the last success or the initial state put there.
                        update { copy(isInProgress = false) }
                    }

                    is Result.Success -> {
                        // collectLatest cancels this block's unfinished work if the flow emits
                        // again before it completes.
                        val publication = result.data
                        val publicationDraft = publication.toPublicationDraftUseCase()
                        update {
                            copy(
                                publication = result.data,
                                schedulerDate = publication.getSchedulerDate().orEmpty(),
                                formattedTime = publication.getFormattedTime().orEmpty(),
                                publishDate = publication.publishDateUi.getPublishDateUi(),
                                description = publication.description.orEmpty(),
                                firstComment = publication.firstComment.orEmpty(),
                                isInProgress = false
                            )
                        }
                        // Tutorials and bitmap dimensions are requested only after the state
                        // already holds the new post's texts.
                        fetchTutorials(publicationType)
                        fetchMissingBitmapDimensionsForPost(
                            draft = publicationDraft,
                            bitmapLoader = bitmapLoader,
                            onDimensionUpdated = { index, dimension ->
                                update {
                                    // Replaces the carousel item at index with the loaded
                                    // dimension. An index outside the current carouselItems throws
                                    // IndexOutOfBoundsException.
                                    val newList = carouselItems.toMutableList().apply {
                                        set(index, dimension)
                                    }
                                    copy(carouselItems = newList)
                                }
                            }
                        )
                    }
                }
            }

            // This runs only once the publication flow above completes, because collectLatest
            // suspends until then. Until that point, none of these four callbacks is wired into
            // state.
            setupPublicationState(
                bitmapLoader = bitmapLoader,
                getPostNotificationSummary = getPostNotificationSummary,
                onUpdateBitmapList = { bitmaps ->
                    update { copy(bitmapList = bitmaps) }
                },
                onUpdateCarouselItems = { items ->
                    update { copy(carouselItems = items) }
                },
                onUpdateRatio = { ratio ->
                    update { copy(carouselItemRatio = ratio) }
                },
                onUpdateNotificationBarData = { data ->
                    update { copy(notificationBarData = data) }
                }
            )
        }

        // The open event is tracked once per construction, right after the loading job is
        // dispatched.
        val analytics = publicationLogger.analytics
        analytics.tracker.track(AnalyticsEvent2("plan_post_open"))
    }

    override fun getState() = state

    /**
     * Reads the store's current value and casts it. A value of any other type throws
     * ClassCastException.
     */
    val viewState: PublicationViewState
        get() = state.stateFlow.value as PublicationViewState

    var selectedPage = 0

    var pageCount = 0

    var pendingRequest: PostRequest? = null

    /**
     * Holds the latest search job, which updateSearchQuery replaces on every call.
     */
    var searchJob: Job? = null

    /**
     * The back tap is tracked at once, and handleBackPressed then runs in viewModelScope. That
     * work is therefore cancelled if the view model is cleared before it finishes.
     */
    fun onBackPressed() {
        val analytics = publicationLogger.analytics
        analytics.tracker.track(AnalyticsEvent2("plan_post_tap_back"))
        viewModelScope.launch {
            handleBackPressed(
                bitmapLoader = bitmapLoader,
                publicationLogger = publicationLogger,
                closePublicationEditSessionUseCase = closePublicationEditSessionUseCase
            )
        }
    }

    /**
     * Each flag produces at most one event per call and is reset afterward. A later call logs that
     * edit again only if the flag was set again in between.
     */
    fun logEditEvents() {
        val analytics = publicationLogger.analytics
        if (publicationLogger.descriptionEdited) {
            analytics.tracker.track(AnalyticsEvent2("plan_post_description_edit"))
            publicationLogger.descriptionEdited = false
        }
        if (publicationLogger.firstCommentEdited) {
            analytics.tracker.track(AnalyticsEvent2("plan_post_first_comment_edit"))
            publicationLogger.firstCommentEdited = false
        }
    }

    fun updateSearchQuery(query: String) {
        // The query reaches state through dispatch first, and only after that is the search job
        // replaced.
        dispatch {
            updateStateSearchQuery(query)
        }

        // Cancel the previous job so only the latest query is processed
        searchJob?.cancel(null)
        searchJob = viewModelScope.launch {
            performSearch()
        }
    }

    /**
     * Built by the activity component's assisted factory for the route's post: its id, its type
     * and isDraft, which is the route's fromPush (the editor opened from the reminder).
     */
    fun interface Factory {
        fun create(publicationId: Long, publicationType: PostType, isDraft: Boolean): PublicationEditViewModel
    }

    /** The text of the copied notice while it shows, else null. */
    val copiedText = MutableStateFlow<String?>(null)
}
