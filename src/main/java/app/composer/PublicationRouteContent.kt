/*
 * Builds the post editor for a navigation route. The route lambda parses the back stack entry's
 * string arguments into PublicationEditArgs. A missing type falls back to POST, a missing or
 * non-numeric id to -1, and a missing fromPush to false. It then gets a view model kept by that
 * entry and hands it to PublicationEditRoute. The screen renders the view model's container state
 * and turns every user action into a view model call; the view model answers with side effects,
 * which handlePublicationSideEffect turns into navigation, reminder calls or a share sheet.
 * MediaCarousel and CaptionField keep small local state (the dragged card, the typed text) and
 * report each change upward.
 */
package app.composer

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectDragGesturesAfterLongPress
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Switch
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TextField
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Check
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.error
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.R
import app.di.AssistedViewModelFactories
import app.main.HashtagHighlighter
import app.notifications.cancelScheduledNotification
import app.notifications.scheduleNotificationWithReminder
import app.post.PostType
import app.ui.common.findActivity
import dagger.hilt.android.EntryPointAccessors
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Content of the root route "publication/type={type}&id={id}&fromPush={fromPush}", also opened by
 * the reminder's deep link (fromPush=true): the editor of one post.
 */
fun PublicationRouteContent(
    navController: NavHostController,
): @Composable AnimatedVisibilityScope.(NavBackStackEntry) -> Unit = { entry ->
    // The route declares no argument types, so every argument arrives as a string.
    val arguments = entry.arguments
    val args = PublicationEditArgs(
        PostType.valueOf(arguments?.getString("type") ?: PostType.POST.name),
        arguments?.getString("id")?.toLongOrNull() ?: -1L,
        null,
    )
    val fromPush = arguments?.getString("fromPush").toBoolean()
    PublicationEditRoute(navController, publicationEditViewModel(entry, args, fromPush))
}

/**
 * The route's view model, kept by its back stack entry and built by the activity component's
 * assisted factory; fromPush is its isDraft.
 */
@Composable
fun publicationEditViewModel(entry: NavBackStackEntry, args: PublicationEditArgs, fromPush: Boolean): PublicationEditViewModel {
    // The assisted factory comes from the activity's Hilt component, so the composition's context
    // must lead to an activity.
    val activity = LocalContext.current.findActivity()
    // Keyed on the activity, so the entry point lookup runs once per activity rather than on every
    // recomposition.
    val factory = remember(activity) {
        EntryPointAccessors.fromActivity(activity, AssistedViewModelFactories::class.java).publicationEditViewModelFactory()
    }
    // Stored in the back stack entry's ViewModelStore. The factory runs only when the entry holds
    // no view model yet, so arguments passed on later compositions are ignored until the entry is
    // popped and the model cleared.
    return viewModel(
        viewModelStoreOwner = entry,
        factory = PublicationEditViewModelFactory(factory, args.publicationId, args.publicationType, fromPush),
    )
}

/**
 * The editor, as the recovered screen lays it out: a top bar (back, the type's title, save); the
 * media carousel (a long press drags a card, a tap opens the preview); the schedule row with its
 * switch; the description and, but for stories and TikToks, the first comment, each with its
 * length and hashtag counters against new_post_config and a copy button; then mark as published,
 * delete and the publish button.
 */
@Composable
fun PublicationEditRoute(navController: NavHostController, viewModel: PublicationEditViewModel) {
    // Captured by the side effect collector below, which needs it to schedule reminders and start
    // the share sheet.
    val context = LocalContext.current
    // collectAsState recomposes on each emission of the state flow; the cast throws if the
    // container ever emits another state type.
    val state = viewModel.container.stateFlow.collectAsState().value as PublicationViewState
    // The message of the last copy, or null; while it is non-null it is drawn over the screen near
    // the bottom.
    val copied by viewModel.copiedText.collectAsState()
    // Collected while the screen shows; navigation happens on the main thread.
    LaunchedEffect(viewModel) {
        // Keyed on the view model, so collection starts once per view model and is cancelled when
        // the screen leaves the composition.
        viewModel.container.sideEffectFlow.collect {
            // The store may hand them over on its own thread.
            withContext(Dispatchers.Main.immediate) { handlePublicationSideEffect(it as PublicationSideEffect, context, navController) }
        }
    }
    // System back runs the same two steps as the top bar's arrow: the view model is told first,
    // then the route is popped.
    BackHandler {
        viewModel.onBackPressed()
        navController.popBackStack()
    }
    Surface(modifier = Modifier.fillMaxSize(), color = MaterialTheme.colors.background) {
        Box {
            // Stacks the top bar, the scrolling body and the publish button; the copy notice is
            // drawn after this column so it sits on top.
            Column(modifier = Modifier.fillMaxSize()) {
                // A fixed 56dp bar; the title's weight gives it whatever width the two icon
                // buttons leave.
                Row(modifier = Modifier.fillMaxWidth().height(56.dp), verticalAlignment = Alignment.CenterVertically) {
                    IconButton(onClick = {
                        viewModel.onBackPressed()
                        navController.popBackStack()
                    }) {
                        Icon(Icons.Default.ArrowBack, contentDescription = null)
                    }
                    // Kept to one ellipsized line, so a long title never pushes the save button
                    // off the bar.
                    Text(
                        text = stringResource(titleRes(state.publication.type)),
                        modifier = Modifier.weight(1f),
                        style = MaterialTheme.typography.h6,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                    )
                    // Save only calls the view model; the screen then changes through new state or
                    // a side effect.
                    IconButton(onClick = { viewModel.onSaveClicked() }) {
                        Icon(Icons.Default.Check, contentDescription = stringResource(R.string.publication_save))
                    }
                }
                // Weight 1 makes this the only flexible part: it scrolls between the fixed top bar
                // and the publish button, which therefore stays on screen.
                Column(modifier = Modifier.weight(1f).verticalScroll(rememberScrollState())) {
                    MediaCarousel(state, viewModel)
                    val publication = state.publication
                    // The whole row opens the time flow on click, while the switch inside takes
                    // its own taps.
                    Row(
                        modifier = Modifier.fillMaxWidth().clickable { viewModel.onTimeClicked() }.padding(16.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // The text follows whether a time is set, while the switch follows
                        // isScheduled, so a post can show its time with the switch off.
                        Text(
                            text = if (publication.time != null) {
                                stringResource(R.string.publication_scheduled_at, state.schedulerDate, state.formattedTime)
                            } else {
                                stringResource(R.string.publication_schedule)
                            },
                            modifier = Modifier.weight(1f),
                        )
                        // The switch shows the state's flag, so it moves only once the view model
                        // publishes the new isScheduled; onToggleClicked gets the requested value.
                        Switch(checked = publication.isScheduled, onCheckedChange = { viewModel.onToggleClicked(it) })
                    }
                    Divider(thickness = 1.dp)
                    // Both caption fields use these same limits, so the first comment is held to
                    // the description's length limit too.
                    val config = state.newPostConfig
                    // Resolved here because stringResource can only be called during composition,
                    // not inside the onCopied callback.
                    val copiedMessage = stringResource(R.string.publication_copied)
                    // The boolean passed to onHashtagsCounted tells the view model which field was
                    // counted: false for the description.
                    CaptionField(
                        title = stringResource(R.string.publication_description_title),
                        hint = stringResource(R.string.publication_description_hint),
                        text = state.description,
                        hashtagCount = state.descriptionHashTagsCounter,
                        maxLength = config.maxDescriptionLength,
                        maxHashtags = config.maxHashtagCount,
                        minHeight = 96.dp,
                        onValueChange = { viewModel.onDescriptionChanged(it) },
                        onHashtags = { viewModel.onHashtagsCounted(it, false) },
                        onCopied = { viewModel.onDescriptionCopied(copiedMessage) },
                    )
                    // Stories and TikToks have no first comment.
                    if (publication.type != PostType.STORY && publication.type != PostType.TIKTOK) {
                        // Here true marks counts from the first comment; this field starts lower,
                        // at 49dp.
                        CaptionField(
                            title = stringResource(R.string.publication_first_comment_title),
                            hint = stringResource(R.string.publication_first_comment_hint),
                            text = state.firstComment,
                            hashtagCount = state.firstCommentHashTagsCounter,
                            maxLength = config.maxDescriptionLength,
                            maxHashtags = config.maxHashtagCount,
                            minHeight = 49.dp,
                            onValueChange = { viewModel.onFirstCommentChanged(it) },
                            onHashtags = { viewModel.onHashtagsCounted(it, true) },
                            onCopied = { viewModel.onFirstCommentCopied(copiedMessage) },
                        )
                    }
                    // Mark as published is hidden once the post is published; delete is always
                    // shown, tinted with the theme's error colour.
                    Row(modifier = Modifier.fillMaxWidth().padding(horizontal = 8.dp, vertical = 8.dp)) {
                        if (!publication.isPublished) {
                            TextButton(onClick = { viewModel.onMarkPublishedClicked() }) {
                                Text(stringResource(R.string.publication_mark_published))
                            }
                        }
                        TextButton(onClick = { viewModel.onDeleteClicked() }) {
                            Text(stringResource(R.string.publication_delete), color = MaterialTheme.colors.error)
                        }
                    }
                }
                // A scheduled post shows when it is planned, and its button is disabled.
                val label = if (state.publication.isScheduled) {
                    // A scheduled post's button repeats the date and time strings of the schedule
                    // row.
                    stringResource(R.string.publication_scheduled_label, state.schedulerDate, state.formattedTime)
                } else if (state.publication.type == PostType.TIKTOK) {
                    stringResource(R.string.publication_share_tiktok)
                } else {
                    stringResource(R.string.publication_share_instagram)
                }
                // Disabled while the post is scheduled, so onShareClicked is only reachable for
                // unscheduled posts.
                Button(
                    onClick = { viewModel.onShareClicked() },
                    enabled = !state.publication.isScheduled,
                    modifier = Modifier.fillMaxWidth().padding(16.dp, 16.dp, 16.dp, 42.dp),
                ) {
                    Text(label)
                }
            }
            // Copied into a local val because a delegated property can't be smart-cast to
            // non-null.
            val notice = copied
            if (notice != null) {
                // Aligned to the Box's bottom edge and lifted 120dp, on a translucent black
                // backing; it stays for as long as copiedText stays non-null.
                Text(
                    text = notice,
                    color = Color.White,
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .padding(bottom = 120.dp)
                        .background(Color(0xCC000000))
                        .padding(horizontal = 16.dp, vertical = 8.dp),
                )
            }
        }
    }
}

/** The cards of the post's media; a long press drags a card to another place. */
@Composable
private fun MediaCarousel(state: PublicationViewState, viewModel: PublicationEditViewModel) {
    // With 16dp of content padding above and below, each card is 194dp tall, which is why the
    // width below subtracts 32dp.
    val cardHeight = 226.dp
    // Without a ratio the cards are square; the side of a card is its height less the gutters.
    val ratio = state.carouselItemRatio?.ratio ?: 1f
    // Width is 194dp × ratio, so a card keeps the ratio as width over height: ratio 0.8 gives
    // 155.2dp and 1.91 gives about 370.5dp.
    val cardWidth = (cardHeight - 32.dp) * ratio
    // Shared with the LazyRow so the gesture can map a touch to the card under it.
    val listState = rememberLazyListState()
    // Index of the card being dragged; null when no drag is running or the press missed every
    // card.
    val dragged = remember { mutableStateOf<Int?>(null) }
    // Horizontal pixels dragged since the last swap, not since the drag began.
    val dragOffset = remember { mutableStateOf(0f) }
    // Distance in pixels between the starts of two neighbouring cards: the card width plus the
    // 16dp gap. At density 2 with ratio 1 it is (194 + 16) × 2 = 420px.
    val step = with(LocalDensity.current) { (cardWidth + 16.dp).toPx() }
    // The gesture block outlives compositions, so it reads the current cards through this.
    val items by rememberUpdatedState(state.carouselItems)
    LazyRow(
        modifier = Modifier
            .fillMaxWidth()
            .height(cardHeight)
            .pointerInput(step) {
                // Keyed on step, so the detector restarts when the card width changes. A drag
                // begins only after a long press, and a press in a gap leaves dragged null, so
                // every later move is ignored until release.
                detectDragGesturesAfterLongPress(
                    onDragStart = { offset ->
                        dragged.value = listState.layoutInfo.visibleItemsInfo
                            .firstOrNull { offset.x.toInt() in it.offset until it.offset + it.size }?.index
                        dragOffset.value = 0f
                    },
                    onDrag = { change, amount ->
                        change.consume()
                        val from = dragged.value ?: return@detectDragGesturesAfterLongPress
                        dragOffset.value += amount.x
                        // Past half a card the dragged card swaps with its neighbour.
                        val to = from + when {
                            // With step 420px, dragging 230px right gives to = from + 1. After the
                            // swap the offset drops to 230 − 420 = −190, inside the −210 bound, so
                            // the card doesn't swap straight back.
                            dragOffset.value > step / 2 -> 1
                            dragOffset.value < -step / 2 -> -1
                            else -> 0
                        }
                        if (to != from && to in items.indices) {
                            // The bounds check above keeps both indices valid for onMove; at
                            // either end the offset just keeps growing and no swap happens.
                            viewModel.onMove(from, to)
                            // The dragged index follows the card to its new slot, and the offset
                            // is then reduced by whole steps so it measures from there.
                            dragged.value = to
                            dragOffset.value -= (to - from) * step
                        }
                    },
                    onDragEnd = {
                        dragged.value = null
                        viewModel.onMoveFinished()
                    },
                    onDragCancel = {
                        dragged.value = null
                        viewModel.onMoveFinished()
                    },
                )
            },
        state = listState,
        contentPadding = PaddingValues(16.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        // Items are keyed by position only, so after a move the cards at both indices recompose
        // with their new contents.
        itemsIndexed(state.carouselItems) { index, card ->
            val description = stringResource(R.string.publication_media, index + 1)
            // The spoken label uses index + 1, so it counts from one; a tap passes the zero-based
            // index to onPhotoClicked.
            CarouselCard(card.bitmap, description, cardWidth, index == dragged.value) { viewModel.onPhotoClicked(index) }
        }
    }
}

/** One card: the picture cropped to the card, drawn at 40% while it is dragged. */
@Composable
private fun CarouselCard(bitmap: Bitmap?, description: String, width: Dp, isDragged: Boolean, onClick: () -> Unit) {
    // Width is applied before fillMaxSize, so the card keeps its computed width and only its
    // height fills the row's 194dp.
    val modifier = Modifier
        .width(width)
        .fillMaxSize()
        .alpha(if (isDragged) 0.4f else 1f)
        .clickable(onClick = onClick)
    // Without a bitmap, a grey box of the same size and label stands in, so the layout and the
    // drag targets don't shift.
    if (bitmap != null) {
        // Crop fills the whole card and cuts off the overflow instead of leaving bars.
        Image(bitmap.asImageBitmap(), description, modifier, contentScale = ContentScale.Crop)
    } else {
        Box(modifier.background(Color.LightGray).semantics { contentDescription = description })
    }
}

/**
 * A caption field: its title, the length and hashtag counters (in red past their limits, and then
 * the field is framed in red), the copy button, and the text with its hashtags highlighted.
 */
@Composable
private fun CaptionField(
    title: String,
    hint: String,
    text: String,
    hashtagCount: Int,
    maxLength: Int,
    maxHashtags: Int,
    minHeight: Dp,
    onValueChange: (String) -> Unit,
    onHashtags: (Int) -> Unit,
    onCopied: () -> Unit,
) {
    // The field shows this local copy, updated on each keystroke and replaced when the state's
    // text changes.
    val value = remember { mutableStateOf(text) }
    // Runs after composition whenever the state's text changes. When the view model echoes a
    // keystroke back, the two are already equal, so typing isn't disturbed.
    LaunchedEffect(text) { value.value = text }
    val clipboard = LocalClipboardManager.current
    // The length check uses the local text, so it reacts to the keystroke itself; the hashtag
    // count comes from the caller's state.
    val exceeded = value.value.length > maxLength || hashtagCount > maxHashtags
    // Formatted with both limits, for the accessibility error set on the field below.
    val limitMessage = stringResource(R.string.publication_over_limit, maxLength, maxHashtags)
    // Rebuilt whenever a new onHashtags instance arrives. Whatever the highlighter hands its
    // callback is cast to Int, and a value of another type would throw.
    val highlighter = remember(onHashtags) { HashtagHighlighter { onHashtags(it as Int) } }
    Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp)) {
        // The header row holds the title, which takes the spare width, then the two counters and
        // the copy button.
        Row(modifier = Modifier.fillMaxWidth().padding(vertical = 16.dp), verticalAlignment = Alignment.CenterVertically) {
            Text(title, modifier = Modifier.weight(1f).padding(end = 16.dp), maxLines = 1, overflow = TextOverflow.Ellipsis)
            // With a limit of 100 and 120 characters typed, this reads 120/100 with the count in
            // red.
            Text(counterText(value.value.length.toString(), value.value.length, maxLength), modifier = Modifier.padding(end = 16.dp))
            // Same form for hashtags, for example # 5/30; a count exactly at the limit is black,
            // and only one above it turns red.
            Text(counterText("# $hashtagCount", hashtagCount, maxHashtags), modifier = Modifier.padding(end = 16.dp))
            // onCopied runs after the clipboard has the text, so the view model's notice follows
            // the copy.
            TextButton(onClick = {
                // The raw text is copied, not its highlighted form.
                clipboard.setText(AnnotatedString(value.value))
                onCopied()
            }) {
                Text(stringResource(R.string.publication_copy))
            }
        }
        // The red border and the semantics error, which lets accessibility services announce the
        // limit message, only signal the overflow; neither one stops typing past the limit.
        TextField(
            value = value.value,
            onValueChange = {
                value.value = it
                onValueChange(it)
            },
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = minHeight)
                .border(1.dp, if (exceeded) Color.Red else Color.Transparent)
                .semantics { if (exceeded) error(limitMessage) },
            placeholder = { Text(hint) },
            visualTransformation = highlighter,
        )
    }
}

/** "count/limit", the count coloured: grey at zero, red past the limit. */
private fun counterText(count: String, current: Int, limit: Int): AnnotatedString = buildAnnotatedString {
    // The base grey 14sp style covers the whole string, so the "/limit" part stays grey; withStyle
    // below changes only the count's colour.
    pushStyle(SpanStyle(color = Color.Gray, fontSize = 14.sp))
    // Zero is grey, anything above the limit is red, and every count from 1 up to and including
    // the limit is black.
    withStyle(SpanStyle(color = if (current == 0) Color.Gray else if (current > limit) Color.Red else Color.Black)) {
        append(count)
    }
    append("/$limit")
}

/**
 * An exhaustive when over PostType, so a new type fails to compile until it gets a title.
 */
private fun titleRes(type: PostType): Int = when (type) {
    PostType.POST -> R.string.publication_title_post
    PostType.REELS -> R.string.publication_title_reels
    PostType.STORY -> R.string.publication_title_story
    PostType.TIKTOK -> R.string.publication_title_tiktok
}

/** Carries out the editor's side effects; the reminders are set here, where the context is. */
private fun handlePublicationSideEffect(sideEffect: PublicationSideEffect, context: Context, navController: NavHostController) {
    // Called on the main thread by the collector above, and each effect maps to one navigation,
    // reminder or intent call. The share chooser gets FLAG_ACTIVITY_NEW_TASK so it can start from
    // a context that is not an activity.
    when (sideEffect) {
        // Close pops without calling onBackPressed, unlike the two back paths on the screen.
        PublicationSideEffect.Close -> navController.popBackStack()
        is PublicationSideEffect.OpenScheduler -> navController.navigate("calendar/scheduleId=" + sideEffect.postId)
        is PublicationSideEffect.OpenPreview -> navController.navigate("preview/" + sideEffect.postId + "/" + sideEffect.index)
        is PublicationSideEffect.SetReminder -> scheduleNotificationWithReminder(
            context, sideEffect.postId, sideEffect.preview, sideEffect.time, sideEffect.type, sideEffect.summary, sideEffect.accountId,
        )
        is PublicationSideEffect.CancelReminder -> cancelScheduledNotification(context, sideEffect.postId)
        is PublicationSideEffect.Share -> context.startActivity(
            Intent.createChooser(Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, sideEffect.text), null)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
        )
        // The recovered effects (ImageItem, VideoItem, MessageItem, PublicationRecord) are not posted by this view model.
        else -> Unit
    }
}
