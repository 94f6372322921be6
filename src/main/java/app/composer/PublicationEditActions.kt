/*
 * Extension handlers on PublicationEditViewModel turn the editor's UI events into state updates,
 * into writes to the repository's current publication (the edit session), into storage writes and
 * into side effects for the screen. State changes go through dispatch and update, which replace
 * the PublicationViewState. Text and order edits are also written into the session object. Save,
 * mark-published and delete each clear the current publication before posting Close. The schedule
 * switch, mark-published and delete also post reminder effects.
 */
package app.composer

import androidx.lifecycle.viewModelScope
import app.analytics.events.AnalyticsEvent2
import app.gallery.PostGalleryController
import app.intent.dispatch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** The edit session's post and its first comment are kept by this use case. */
val PublicationEditViewModel.commentController: PostGalleryController
    get() = updateEditSessionFirstCommentUseCase

/** The description typed: kept in the state and in the edit session, and reported once on leaving. */
fun PublicationEditViewModel.onDescriptionChanged(text: String) {
    publicationLogger.descriptionEdited = true
    dispatch { update { copy(description = text) } }
    // Written straight into the session object. When no publication is current, the safe call
    // skips it and only the state keeps the text.
    updateEditSessionDescriptionUseCase.postRepository.getCurrentPublication()?.description = text
}

/** The first comment typed: kept in the state and in the edit session. */
fun PublicationEditViewModel.onFirstCommentChanged(text: String) {
    publicationLogger.firstCommentEdited = true
    dispatch { update { copy(firstComment = text) } }
    // The session copy of the comment goes through setNotificationSuspend in a launched coroutine
    // that is not awaited here.
    viewModelScope.launch { setNotificationSuspend(this@onFirstCommentChanged, text) }
}

/** The highlighter found [count] hashtags in the description (or, with [inComment], the first comment). */
fun PublicationEditViewModel.onHashtagsCounted(count: Int, inComment: Boolean) {
    val current = if (inComment) viewState.firstCommentHashTagsCounter else viewState.descriptionHashTagsCounter
    // Equal counts return early, so repeated reports from the highlighter do not dispatch an
    // identical state.
    if (current == count) return
    dispatch {
        update { if (inComment) copy(firstCommentHashTagsCounter = count) else copy(descriptionHashTagsCounter = count) }
    }
}

/** Copies are reported and noticed with [message]; the screen puts the text on the clipboard. */
fun PublicationEditViewModel.onDescriptionCopied(message: String) = PostCopyAction(this, message, 1)()

/**
 * The last argument is 0 for the first comment and 1 for the description; the action is built and
 * run at once.
 */
fun PublicationEditViewModel.onFirstCommentCopied(message: String) = PostCopyAction(this, message, 0)()

/** Moves the card at [from] to [to] while it is dragged. */
fun PublicationEditViewModel.onMove(from: Int, to: Int) {
    dispatch {
        update {
            // If either index is out of range, the current state is returned unchanged instead of
            // letting removeAt or add throw.
            if (from !in carouselItems.indices || to !in carouselItems.indices) return@update this
            val cards = carouselItems.toMutableList()
            // removeAt shifts the later cards left before the insert: moving 0 to 2 in [A,B,C,D]
            // gives [B,C,A,D].
            cards.add(to, cards.removeAt(from))
            copy(carouselItems = cards)
        }
    }
}

/** The drag ended: the items take their new order, in the edit session too. */
fun PublicationEditViewModel.onMoveFinished() {
    dispatch {
        update {
            // Renumbers multiselectIndex from 1 in the new order by mutating each GalleryItem. For
            // example, cards [B,A] give B 1 and A 2. The same item objects then go into both the
            // session and the state.
            val items = carouselItems.mapIndexed { index, card -> card.item.also { it.multiselectIndex = index + 1 } }
            swapGalleryItemsForEditSessionUseCase.postRepository.getCurrentPublication()?.items = items
            copy(publication = publication.copy(items = items))
        }
    }
}

/** A card tapped: its item is opened in the preview. */
fun PublicationEditViewModel.onPhotoClicked(index: Int) {
    val item = viewState.carouselItems.getOrNull(index)?.item ?: return
    // The preview opens at a 1-based position: the item's multiselectIndex, or its card index plus
    // one when that is null (index 0 gives 1).
    dispatch { postSideEffect(PublicationSideEffect.OpenPreview(publicationId, item.multiselectIndex ?: (index + 1))) }
}

/** The schedule row tapped: the scheduler opens for this post. */
fun PublicationEditViewModel.onTimeClicked() {
    dispatch { postSideEffect(PublicationSideEffect.OpenScheduler(publicationId)) }
}

/**
 * The schedule switch: on, a post with a time is scheduled and its reminder set (one without a
 * time opens the scheduler); off, it is unscheduled and its reminder cancelled.
 */
fun PublicationEditViewModel.onToggleClicked(checked: Boolean) {
    val publication = viewState.publication
    val time = publication.time
    // Switching on without a time only opens the scheduler and changes nothing else. Switching off
    // goes on with or without a time.
    if (checked && time == null) {
        onTimeClicked()
        return
    }
    viewModelScope.launch {
        // The stored schedule changes only when a time exists. The session flag and the state flag
        // change in every case.
        if (time != null) schedulePostUseCase.updateSchedule(publicationId, time, checked)
        getPublicationUseCase.postRepository.getCurrentPublication()?.isScheduled = checked
        dispatch { update { copy(publication = this.publication.copy(isScheduled = checked)) } }
        if (checked && time != null) {
            // The reminder needs the stored post's preview, type and account. Without an account,
            // the summary is empty and the account id is 0.
            val post = withContext(Dispatchers.IO) { getPublicationUseCase.postRepository.loadPublication(publicationId) }
            val accountId = post.accountId
            val summary = if (accountId != null) getPostNotificationSummary.getAccountPrefix(accountId) else ""
            dispatch {
                postSideEffect(PublicationSideEffect.SetReminder(publicationId, post.preview, time, post.type, summary, accountId ?: 0L))
            }
        } else {
            // Reached only when switching off, because switching on without a time has already
            // returned above.
            dispatch { postSideEffect(PublicationSideEffect.CancelReminder(publicationId)) }
        }
    }
}

/** Stores the post as edited (description, first comment, item order, covers) and leaves. */
fun PublicationEditViewModel.onSaveClicked() {
    // Edits are reported at once, before the coroutine that stores the post.
    logEditEvents()
    viewModelScope.launch {
        val state = viewState
        val repository = savePublicationEditSessionUseCase.postRepository
        // The edit session holds what the preview and the cover screen changed too; the preview
        // is the first item's cover or picture, as PostCreator sets it.
        val items = repository.getCurrentPublication()?.items ?: state.publication.items
        // With no items, the post keeps its stored preview.
        val preview = items.firstOrNull()?.getDisplayPath() ?: state.publication.preview
        val post = state.publication.copy(description = state.description, firstComment = state.firstComment, items = items, preview = preview)
        // The post row and then its items are written on the IO dispatcher, and the coroutine
        // waits for both.
        withContext(Dispatchers.IO) {
            repository.updatePublication(post)
            repository.database.galleryItemDao().insertAll(items)
        }
        // The session is cleared only after both writes return, and Close follows.
        repository.setCurrentPublication(null)
        dispatch { postSideEffect(PublicationSideEffect.Close) }
    }
}

/** Marks the post published: it is stored so, its reminder is cancelled, and the editor leaves. */
fun PublicationEditViewModel.onMarkPublishedClicked() {
    viewModelScope.launch {
        val repository = savePublicationEditSessionUseCase.postRepository
        withContext(Dispatchers.IO) {
            // Starts from the stored post, not the edited state, so this path does not store typed
            // text. It sets isPublished and clears isScheduled.
            repository.updatePublication(repository.loadPublication(publicationId).copy(isPublished = true, isScheduled = false))
        }
        repository.setCurrentPublication(null)
        dispatch {
            postSideEffect(PublicationSideEffect.CancelReminder(publicationId))
            postSideEffect(PublicationSideEffect.Close)
        }
    }
}

/** Deletes the post with its media files, cancels its reminder and leaves. */
fun PublicationEditViewModel.onDeleteClicked() {
    viewModelScope.launch {
        // Deletion is left to markSynced with the post id. After it returns, the session is
        // cleared and the screen is told to cancel the reminder and close.
        markProposeToDeleteUseCase.markSynced(publicationId)
        closePublicationEditSessionUseCase.postRepository.setCurrentPublication(null)
        dispatch {
            postSideEffect(PublicationSideEffect.CancelReminder(publicationId))
            postSideEffect(PublicationSideEffect.Close)
        }
    }
}

/**
 * Publish: reported with its flow ("push" when the editor was opened from the reminder, else
 * "app"), then the caption is handed to the system's share sheet.
 */
fun PublicationEditViewModel.onShareClicked() {
    val state = viewState
    val publication = state.publication
    // The event is sent before the share effect. flow is "push" when isDraft is set and "app"
    // otherwise, and the current description and first comment travel in it.
    publicationLogger.analytics.analyticsSender.send(
        AnalyticsEvent2(
            "plan_post_to_instagram",
            mapOf(
                "flow" to if (isDraft) "push" else "app",
                "type" to common.analyticsName(publicationType),
                "media_count" to publication.items.size,
                "enable_planning" to publication.isScheduled,
                "description" to state.description,
                "first_comment" to state.firstComment,
            ),
        ),
    )
    // Only the description goes to the share effect; the first comment is not shared.
    dispatch { postSideEffect(PublicationSideEffect.Share(state.description)) }
}
