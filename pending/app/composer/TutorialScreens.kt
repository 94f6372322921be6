/*
 * Builds the editing screen for a publication, with a drag-reorderable photo row, a schedule
 * toggle, description and first-comment hashtag fields, and a share or schedule button.
 * TutorialHost collects the view model's state and side effects, creates three tutorial states and
 * hands them to TutorialContent, which passes each down to the composable it highlights. Those
 * children write into the shared TouchHandle targets: layout coordinates, click callbacks,
 * interaction sources and focus actions. TutorialOverlay is called after TutorialContent, so
 * within a composition pass the callbacks and sources have already been assigned. User input flows
 * back up as view-model calls, and fresh state flows down again through collectAsState.
 */
package app.composer

import android.graphics.Bitmap
import android.view.HapticFeedbackConstants
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectDragGesturesAfterLongPress
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Switch
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.ripple.LocalRippleTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.focus.onFocusEvent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import app.post.PostType
import app.tutorial.TutorialOverlay
import app.ui.button.FilledButton
import app.ui.compose.AppFonts
import app.ui.compose.ColorTokens
import app.ui.compose2.AppBars
import app.ui.compose2.AppComposables
import app.ui.dialog.NoPermissionDialog
import app.ui.dialog.TouchHandle
import app.ui.dialog.TutorialAlignment
import app.ui.dialog.TutorialPosition
import app.ui.dialog.TutorialTarget
import app.ui.dialog.rememberTutorialState
import app.ui.dialog.rememberTutorialTarget
import app.ui.gradient.GradientButton
import app.ui.hashtag.HashtagVisualTransformation
import kotlinx.coroutines.launch
import org.orbitmvi.orbit.compose.collectAsState
import org.orbitmvi.orbit.compose.collectSideEffect

/**
 * Multiplies cardHeight to give cardThumbWidth: 194dp × 0.5625 = 109.125dp.
 */
private const val thumbnailRatio = 0.5625f

/**
 * Serves as the row's content padding, the spacing between cards and the margin that fitWidth
 * subtracts on each side.
 */
val gutter: Dp = 16.dp
val cardHeight: Dp = 194.dp
/**
 * Works out to 16 × 2 + 194 = 226dp, and in this file it is applied as a height: the row height
 * and each photo card's height.
 */
val cardWidth: Dp = gutter * 2 + cardHeight
val iconSize: Dp = 32.dp
val tinySpacing: Dp = 4.dp
/**
 * Used only as the first card's width when the first item is a video and the publication type is
 * not POST.
 */
val cardThumbWidth: Dp = cardHeight * thumbnailRatio

/**
 * Centers an icon vertically across the full row height and reports taps without a ripple; the 4dp
 * padding around the 32dp icon makes a 40dp tap area.
 */
@Composable
fun ActionButton(modifier: Modifier = Modifier, onClick: () -> Unit) {
    Box(
        modifier = modifier
            .wrapContentWidth()
            .fillMaxHeight(1f),
        contentAlignment = Alignment.Center,
    ) {
        Image(
            painter = painterResource(2131231000),
            contentDescription = null,
            modifier =
                AppComposables.noRippleClickable(Modifier, { onClick() })
                    .padding(tinySpacing)
                    .size(iconSize),
        )
    }
}

/**
 * Shows the carousel items in a horizontal row that can be reordered by long-press dragging, with
 * an add button after a lone item. Every move goes to the view model at once through DragState,
 * and the row then re-syncs when the new list arrives in state.
 */
@Composable
fun DragReorderList(
    state: PublicationViewState,
    viewModel: PublicationEditViewModel,
    editTutorialState: TouchHandle,
) {
    // Holds the last from/to pair so the effect below can tell that a carousel change came from a
    // drag rather than from another source.
    val movedItem = remember { mutableStateOf<Pair<Int, Int>?>(null) }
    val listState = rememberLazyListState()
    // Records the move before it forwards the move, so the marker is set by the time the view
    // model publishes the reordered list.
    val onMove = { from: Int, to: Int ->
        movedItem.value = from to to
        viewModel.onMove(from, to)
    }
    val onDragEnd = viewModel::onMoveFinished
    val scope = rememberCoroutineScope()
    // Keyed only on listState, so the scope and callbacks kept are the ones from the composition
    // that first built the DragState.
    val dragState =
        remember(listState) {
            DragState(listState, scope, onMove, onDragEnd)
        }
    // Runs on every new carouselItems list but acts only when a move was recorded. It clears the
    // marker first, then lets DragState adjust to the reordered items. List changes without a
    // drag, such as an added photo, never call onItemsChanged.
    LaunchedEffect(state.carouselItems) {
        if (movedItem.value != null) {
            movedItem.value = null
            dragState.onItemsChanged()
        }
    }
    // Falls back to 1 when no ratio is set, which gives square 194dp cards. A ratio of 0.8 gives
    // 155.2dp.
    val ratio = state.carouselItemRatio?.ratio ?: 1f
    val calculatedWidth = cardHeight * ratio
    val configuration = LocalConfiguration.current
    // remember has no key here, so the width read in the first composition is kept and later
    // configuration values are not read.
    val screenWidth = remember { configuration.screenWidthDp.dp }
    // Keeps a card from growing wider than the visible row.
    val fitWidth = remember { { width: Dp -> minOf(width, screenWidth - gutter * 2) } }
    val publication = state.publication
    val firstItem = publication.items.firstOrNull()
    // Only the first card uses this width, and both branches are clamped. On a 360dp screen the
    // cap is 328dp, so a ratio of 1.91 (370.54dp) shrinks to 328dp, while a video thumbnail keeps
    // 109.125dp.
    val targetWidth =
        if (firstItem != null && firstItem.isVideo && publication.type != PostType.POST) {
            fitWidth(cardThumbWidth)
        } else {
            fitWidth(calculatedWidth)
        }
    // The trailing add button is added only when the carousel holds exactly one item.
    val flag = state.carouselItems.size == 1 && targetWidth >= 0.dp
    val view = LocalView.current
    val onDragStart: () -> Unit = { view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS) }
    // Gestures start only after a long press, so a plain horizontal swipe still scrolls the row.
    // Consuming each drag change keeps other pointer handlers from acting on the same movement.
    // Both a finished drag and a cancelled drag end through onDragInterrupted.
    LazyRow(
        modifier =
            Modifier
                .pointerInput(dragState) {
                    detectDragGesturesAfterLongPress(
                        onDragStart = { offset ->
                            dragState.onDragStart(offset)
                            onDragStart()
                        },
                        onDrag = { change, offset ->
                            change.consume()
                            dragState.onDrag(offset)
                        },
                        onDragEnd = { dragState.onDragInterrupted() },
                        onDragCancel = { dragState.onDragInterrupted() },
                    )
                }
                .height(cardWidth)
                .fillMaxWidth(1f),
        state = listState,
        contentPadding = PaddingValues(gutter),
        horizontalArrangement = Arrangement.spacedBy(gutter),
    ) {
        // Only index 0 gets the clamped targetWidth. Later cards use the unclamped
        // calculatedWidth, and the card currently being dragged is shown dimmed.
        itemsIndexed(state.carouselItems) { index, item ->
            PhotoItem(
                index,
                item.bitmap,
                if (index == 0) targetWidth else calculatedWidth,
                index == dragState.draggingItemIndex,
                { viewModel.onPhotoClicked(index) },
                editTutorialState,
            )
        }
        // Placed after the photos as one extra lazy item, so it scrolls along with them.
        if (flag) {
            item {
                ActionButton(onClick = { viewModel.onAddPhotoClicked() })
            }
        }
    }
}

/**
 * Draws one carousel card with a fixed height and the width it is given. It crops the bitmap into
 * that box, or crops a drawable resource when the bitmap is null. The first card also registers
 * itself with the edit tutorial.
 */
@Composable
fun PhotoItem(
    index: Int,
    bitmap: Bitmap?,
    width: Dp,
    isSelected: Boolean,
    onClick: () -> Unit,
    editTutorialState: TouchHandle,
) {
    // The card being dragged is drawn at 40% opacity.
    val alpha = if (isSelected) 0.4f else 1f
    Box(
        modifier =
            Modifier
                .height(cardWidth)
                .width(width)
                .onGloballyPositioned { coordinates ->
                    if (index == 0) editTutorialState.target.coordinates = coordinates
                },
    ) {
        // A new instance is created on every composition. The same instance goes to the tutorial
        // target and to the card's clickable, which links the two.
        val interactionSource = MutableInteractionSource()
        val target = editTutorialState.target
        // Only the first photo is highlighted by the edit tutorial.
        if (index == 0) {
            target.interactionSource = interactionSource
            target.onClick = onClick
        }
        val imageModifier =
            Modifier
                .height(cardWidth)
                .width(width)
                .alpha(alpha)
                .clickable(interactionSource, null, onClick = onClick)
        // Both branches use the same size, alpha and click handling; only the image source
        // differs.
        if (bitmap != null) {
            Image(
                bitmap.asImageBitmap(),
                null,
                imageModifier,
                contentScale = ContentScale.Crop,
            )
        } else {
            Image(
                painterResource(2131231124),
                null,
                imageModifier,
                contentScale = ContentScale.Crop,
            )
        }
    }
}

/**
 * Acts as the screen's entry point. It wires up view-model state, side effects, the share
 * launcher, back handling and dialogs, then builds the three tutorial states that are shared by
 * the content and the overlay.
 */
@Composable
fun TutorialHost(
    navController: NavController,
    viewModel: PublicationEditViewModel,
) {
    val state by viewModel.collectAsState()
    val context = LocalContext.current
    // Turned off by the share click in TutorialContent and turned back on only when the launched
    // activity returns, so the button stays disabled while sharing runs.
    val instagramButtonEnabled = remember { mutableStateOf(true) }
    // Whatever the result code, the callback re-enables the button and leaves this screen.
    val shareLauncher =
        rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            instagramButtonEnabled.value = true
            navController.popBackStack()
        }
    val noPermissionState = remember { mutableStateOf(false) }
    val scope = rememberCoroutineScope()
    // Each side effect goes to handleSideEffect together with every handle it may need:
    // navigation, context, a scope, the launcher and the dialog flags.
    viewModel.collectSideEffect { sideEffect ->
        handleSideEffect(
            sideEffect,
            navController,
            context,
            scope,
            instagramButtonEnabled,
            shareLauncher,
            noPermissionState,
        )
    }
    // System back does the same work as the header's back arrow, except that it does not hide the
    // keyboard.
    BackHandler {
        viewModel.onBackClicked()
        navController.popBackStack()
    }
    // Visibility is driven by noPermissionState, which the share click's failure callback sets to
    // true.
    NoPermissionDialog(noPermissionState)
    val messages = state.messages
    // Shown for as long as the view model's message list is not empty; actions and dismissal are
    // reported back to the view model.
    if (messages.isNotEmpty()) {
        AppComposables.MessagesDialog(
            messages,
            { viewModel.onMessageAction(it) },
            { viewModel.onMessagesDismissed() },
        )
    }
    // Schedule tutorial: one target and no anchor, positioned at the bottom with no alignment and
    // a 16dp value. Closing it notifies the view model.
    val scheduleTutorialState =
        rememberTutorialState(
            rememberTutorialTarget(),
            null,
            TutorialPosition.BOTTOM,
            null,
            16.dp,
            viewModel::onCloseScheduleTutorial,
        )
    // Description tutorial: built from two targets made with identical arguments.
    // DescriptionFields reads its target for the description field and its anchor for the
    // first-comment field.
    val descriptionTutorialState =
        rememberTutorialState(
            rememberTutorialTarget(null, 5.dp),
            rememberTutorialTarget(null, 5.dp),
            TutorialPosition.TOP,
            TutorialAlignment.END,
            16.dp,
            viewModel::onCloseDescriptionTutorial,
        )
    // Edit tutorial: its target is filled in by the first PhotoItem with coordinates, a click
    // callback and an interaction source.
    val editTutorialState =
        rememberTutorialState(
            rememberTutorialTarget(),
            null,
            TutorialPosition.BOTTOM,
            TutorialAlignment.START,
            16.dp,
            viewModel::onCloseEditPhotoTutorial,
        )
    TutorialContent(
        state,
        viewModel,
        navController,
        instagramButtonEnabled,
        scheduleTutorialState,
        editTutorialState,
        descriptionTutorialState,
        noPermissionState,
    )
    // Called last and given all three states. By this point their click callbacks have been
    // assigned by the content composed above.
    TutorialOverlay(state, scheduleTutorialState, editTutorialState, descriptionTutorialState)
}

/**
 * Lays out the screen inside a Box. A fixed header sits above a scrolling column of the editing
 * sections, and the loading indicator and ItemRow are drawn after that column.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun TutorialContent(
    state: PublicationViewState,
    viewModel: PublicationEditViewModel,
    navController: NavController,
    instagramButtonEnabled: MutableState<Boolean>,
    scheduleTutorialState: TouchHandle,
    editTutorialState: TouchHandle,
    descriptionTutorialState: TouchHandle,
    noPermissionState: MutableState<Boolean>,
) {
    Box {
        Column(modifier = Modifier.fillMaxSize()) {
            // Starts from a fixed resource id. The effect replaces it with the publication type's
            // title after the first composition, and again whenever the type or the carousel items
            // change.
            val titleRes = remember { mutableStateOf(2131886917) }
            LaunchedEffect(state.publication.type, state.carouselItems) {
                titleRes.value = state.publication.type.titleRes
            }
            val keyboardController = LocalSoftwareKeyboardController.current
            // Both header actions hide the keyboard first. Back also notifies the view model
            // before leaving; save stays on the screen.
            SectionHeader(
                stringResource(titleRes.value),
                {
                    keyboardController?.hide()
                    viewModel.onBackClicked()
                    navController.popBackStack()
                },
                {
                    keyboardController?.hide()
                    viewModel.onSaveClicked()
                },
            )
            // Navigation-bar and IME padding keep the content above the system bar and the
            // keyboard. The inner weighted column takes the leftover height and scrolls.
            Column(
                modifier =
                    Modifier
                        .fillMaxSize()
                        .navigationBarsPadding()
                        .imePadding(),
            ) {
                Column(
                    modifier =
                        Modifier
                            .weight(1f)
                            .verticalScroll(rememberScrollState()),
                ) {
                    DragReorderList(state, viewModel, editTutorialState)
                    val publication = state.publication
                    // When a scheduler date is set, the label is formatted with the date and time
                    // from state; otherwise a fixed string is shown. Tapping the row opens time
                    // selection, and the switch reports its toggle on its own.
                    ScheduleToggleRow(
                        if (publication.schedulerDate != null) {
                            stringResource(2131886945, state.formattedDate, state.formattedTime)
                        } else {
                            stringResource(2131886944)
                        },
                        { viewModel.onTimeClicked() },
                        publication.isScheduled,
                        { viewModel.onToggleClicked(it) },
                        scheduleTutorialState,
                    )
                    Divider(
                        modifier = Modifier.fillMaxWidth(1f),
                        color = if (isSystemInDarkTheme()) ColorTokens.dividerDark else ColorTokens.dividerLight,
                        thickness = 1.dp,
                    )
                    DescriptionFields(
                        state,
                        viewModel,
                        descriptionTutorialState,
                    )
                    Spacer(modifier = Modifier.weight(1f))
                    val context = LocalContext.current
                    // Clearing the enabled flag before the call blocks repeat taps. The lambda
                    // given to onShareClicked opens the no-permission dialog.
                    PlatformLabel(
                        publication.type,
                        {
                            instagramButtonEnabled.value = false
                            viewModel.onShareClicked(context) { noPermissionState.value = true }
                        },
                        instagramButtonEnabled.value,
                        publication.isScheduled,
                        state.shortDate,
                        state.formattedTime,
                    )
                }
            }
        }

        // Drawn inside the Box after the column, so it appears above the form while newPostConfig
        // is true.
        if (state.newPostConfig) AppComposables.showLoadingIndicator()

        AppComposables.ItemRow(
            null,
            state.bitmapList,
            null,
            null,
            null,
        )
    }
}

/**
 * Renders the description field and, for types other than STORY and TIKTOK, a first-comment field.
 * Each field keeps local text that is updated while typing and overwritten when the view model
 * publishes new text.
 */
@Composable
fun DescriptionFields(
    state: PublicationViewState,
    viewModel: PublicationEditViewModel,
    descriptionTutorialState: TouchHandle,
) {
    // Typing updates this local copy right away. The effect copies state.description over it
    // whenever that value changes, so edits made by the view model appear in the field.
    val descriptionText = remember { mutableStateOf("") }
    LaunchedEffect(state.description) {
        descriptionText.value = state.description
    }
    // Resolved during composition because stringResource is composable and cannot be called inside
    // the copy callback.
    val copiedMessage = stringResource(2131886946)
    AppComposables.SuggestionButton(null) { viewModel.onSuggestionsClicked() }
    // Each time the field loses focus the view model is told, so it can act on the finished text.
    val descriptionModifier =
        Modifier
            .padding(start = 16.dp, end = 16.dp)
            .onFocusChanged { focusState ->
                if (!focusState.isFocused) viewModel.onDescriptionFocusLost()
            }
    val limits = state.limits
    // The description uses a 96dp minimum height and also offers the hashtag-groups action; both
    // fields share the same length and hashtag limits.
    HashtagTextField(
        descriptionModifier,
        TextFieldArgs(
            stringResource(2131886934),
            stringResource(2131886933),
            descriptionText.value,
            state.descriptionHashtagCount,
            { text ->
                descriptionText.value = text
                viewModel.onDescriptionChanged(text)
            },
            HashtagVisualTransformation { viewModel.highlightHashtags(it) },
            96,
            limits.maxLength,
            limits.maxHashtags,
        ),
        { viewModel.onDescriptionCopied(copiedMessage) },
        { viewModel.onHashtagGroupsClicked() },
        descriptionTutorialState.target,
    )

    val type = state.publication.type
    // For STORY and TIKTOK there is no first-comment field. The anchor is set to null so the
    // description tutorial holds no anchor for a field that is not shown.
    if (type != PostType.STORY && type != PostType.TIKTOK) {
        val firstCommentText = remember { mutableStateOf("") }
        LaunchedEffect(state.firstComment) {
            firstCommentText.value = state.firstComment
        }
        val firstCommentModifier =
            Modifier
                .padding(start = 16.dp, end = 16.dp)
                .onFocusChanged { focusState ->
                    if (!focusState.isFocused) viewModel.onFirstCommentFocusLost()
                }
        HashtagTextField(
            firstCommentModifier,
            TextFieldArgs(
                stringResource(2131886931),
                stringResource(2131886930),
                firstCommentText.value,
                state.commentHashtagCount,
                { text ->
                    firstCommentText.value = text
                    viewModel.onFirstCommentChanged(text)
                },
                HashtagVisualTransformation { viewModel.highlightFirstCommentHashtags(it) },
                49,
                limits.maxLength,
                limits.maxHashtags,
            ),
            { viewModel.onFirstCommentCopied(copiedMessage) },
            tutorialTarget = descriptionTutorialState.anchor,
        )
    } else {
        descriptionTutorialState.anchor = null
    }
}

/**
 * Draws a counter header above a text field. A border appears when a limit is passed, copying puts
 * the text on the clipboard, and focusing the field scrolls it into view.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun HashtagTextField(
    modifier: Modifier,
    args: TextFieldArgs,
    onTextCopied: () -> Unit,
    onActionClicked: (() -> Unit)? = null,
    tutorialTarget: TutorialTarget?,
) {
    val isDark = isSystemInDarkTheme()
    val text = args.value
    // The limits are exclusive. With maxLength 100, 100 characters keep the border transparent and
    // 101 show the limitExceeded color; the hashtag count is compared the same way.
    val lengthExceeded = text.length > args.maxLength
    val hashtagsExceeded = args.hashtagCount > args.maxHashtags
    val borderColor = if (!lengthExceeded && !hashtagsExceeded) Color.Transparent else ColorTokens.limitExceeded
    val backgroundColor = if (isDark) ColorTokens.fieldBackgroundDark else ColorTokens.fieldBackgroundLight
    val clipboardManager = LocalClipboardManager.current
    val bringIntoViewRequester = remember { BringIntoViewRequester() }
    val view = LocalView.current

    Column(
        modifier =
            modifier
                .wrapContentHeight()
                .fillMaxWidth(1f),
    ) {
        CharacterCounterHeader(
            args.title,
            text.length,
            args.maxLength,
            args.hashtagCount,
            args.maxHashtags,
            {
                // Copies the full unstyled value, gives a keyboard-tap haptic, then calls the
                // caller's callback, which passes the copied message to the view model.
                clipboardManager.setText(AnnotatedString(args.value))
                view.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP)
                onTextCopied()
            },
            onActionClicked,
        )
        val selectionColors =
            TextSelectionColors(
                handleColor = MaterialTheme.colors.primary,
                backgroundColor = MaterialTheme.colors.primary.copy(alpha = 0.4f),
            )
        val scope = rememberCoroutineScope()
        val focusRequester = remember { FocusRequester() }
        // Gives the tutorial target an action that focuses this field. The lambda is remembered so
        // the same instance is set on each recomposition.
        if (tutorialTarget != null) {
            val requestFocus = remember { { focusRequester.requestFocus() } }
            tutorialTarget.setAction(requestFocus)
        }
        CompositionLocalProvider(LocalTextSelectionColors provides selectionColors) {
            TextField(
                value = args.value,
                onValueChange = args.onValueChange,
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .heightIn(min = args.minHeight.dp)
                        .border(1.dp, borderColor)
                        .focusRequester(focusRequester)
                        .bringIntoViewRequester(bringIntoViewRequester)
                        .onFocusEvent {
                            // bringIntoView suspends, so it is launched in the composition scope
                            // each time the field reports focus.
                            if (it.isFocused) scope.launch { bringIntoViewRequester.bringIntoView() }
                        },
                placeholder = { Text(args.hint) },
                visualTransformation = args.visualTransformation,
                colors =
                    TextFieldDefaults.textFieldColors(
                        textColor = if (isDark) Color.White else Color.Black,
                        backgroundColor = backgroundColor,
                    ),
            )
        }
    }
}

/**
 * Shows a single-line title, a character counter, a hashtag counter, an optional action icon and a
 * copy icon. Only the current numbers are colored by counterColor.
 */
@Composable
fun CharacterCounterHeader(
    headerTitle: String,
    current: Int,
    limit: Int,
    hashtagCount: Int,
    hashtagLimit: Int,
    onCopyClicked: () -> Unit,
    onActionClicked: (() -> Unit)?,
) {
    val baseStyle =
        remember {
            SpanStyle(
                color = ColorTokens.counterDefault,
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = AppFonts.main,
            )
        }
    val counterText =
        buildAnnotatedString {
            // The base style is pushed and never popped, so it covers the whole string, including
            // the "/limit" suffix. Only the count itself gets the counter color: 120 against 100
            // renders "120" in the exceeded color and "/100" in the base style.
            pushStyle(baseStyle)
            withStyle(SpanStyle(color = counterColor(current, limit))) {
                append(current.toString())
            }
            append("/$limit")
        }
    val hashtagText =
        buildAnnotatedString {
            pushStyle(baseStyle)
            withStyle(SpanStyle(color = counterColor(hashtagCount, hashtagLimit))) {
                // Produces text such as "# 3/30", where "# 3" takes the counter color.
                append("# $hashtagCount")
            }
            append("/$hashtagLimit")
        }
    Row(
        modifier =
            Modifier
                .fillMaxWidth(1f)
                .wrapContentHeight(Alignment.CenterVertically)
                .padding(top = 16.dp, bottom = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = headerTitle,
            modifier =
                Modifier
                    .weight(1f)
                    .padding(end = 16.dp),
            color = ColorTokens.headerTitle,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = MaterialTheme.typography.h4,
        )
        Text(
            text = counterText,
            modifier = Modifier.padding(end = 16.dp),
        )
        Text(
            text = hashtagText,
            modifier = Modifier.padding(end = 16.dp),
        )
        // Shown only when a callback is given; the first-comment field passes none.
        if (onActionClicked != null) {
            Image(
                painterResource(2131231024),
                null,
                AppComposables.noRippleClickable(
                    Modifier
                        .padding(end = 16.dp)
                        .wrapContentSize(),
                    onActionClicked,
                ),
            )
        }
        Image(
            painterResource(2131231036),
            null,
            AppComposables.noRippleClickable(Modifier.wrapContentSize(), onCopyClicked),
        )
    }
}

/**
 * Makes the whole row a tap target that opens time selection, while the switch toggles scheduling
 * on its own. On each composition the row also refreshes the schedule tutorial target's click
 * callback and interaction source.
 */
@Composable
fun ScheduleToggleRow(
    text: String,
    onTimeClicked: () -> Unit,
    isChecked: Boolean,
    onToggleClicked: (Boolean) -> Unit,
    scheduleTutorialState: TouchHandle,
) {
    val isDark = isSystemInDarkTheme()
    val interactionSource = remember { MutableInteractionSource() }
    val target = scheduleTutorialState.target
    target.onClick = onTimeClicked
    target.interactionSource = interactionSource
    // Swaps in the app's ripple theme for the row and its switch.
    CompositionLocalProvider(LocalRippleTheme provides AppComposables.noRippleTheme) {
        Row(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .clickable(interactionSource, null, onClick = onTimeClicked)
                    .padding(16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = text,
                modifier = Modifier.weight(1f),
                color = if (isDark) Color.White else ColorTokens.counterNormal,
            )
            Switch(checked = isChecked, onCheckedChange = onToggleClicked)
        }
    }
}

/**
 * Shows a top bar with a back arrow, a one-line ellipsized title and a check icon. onTap runs for
 * the arrow and onClick runs for the check.
 */
@Composable
fun SectionHeader(
    title: String,
    onTap: () -> Unit,
    onClick: () -> Unit,
) {
    AppBars.TopBar {
        IconButton(onClick = onTap) {
            Icon(Icons.Default.ArrowBack, contentDescription = null)
        }
        Text(text = title, maxLines = 1, overflow = TextOverflow.Ellipsis)
        IconButton(onClick = onClick) {
            Icon(Icons.Default.Check, contentDescription = null)
        }
    }
}

/**
 * Picks the label and text style from the scheduled flag and the platform. It then draws a
 * gradient button for TIKTOK or a filled button for every other type, with the same padding,
 * including 42dp at the bottom.
 */
@Composable
fun PlatformLabel(
    platform: PostType,
    onClick: () -> Unit,
    enabled: Boolean,
    isScheduled: Boolean,
    text: String,
    time: String,
) {
    val textStyle =
        if (isScheduled) {
            MaterialTheme.typography.h2.copy(color = ColorTokens.scheduledText, fontWeight = FontWeight.SemiBold)
        } else {
            MaterialTheme.typography.button.copy(color = ColorTokens.buttonText, fontWeight = FontWeight.SemiBold)
        }
    // A scheduled publication always shows the date-and-time label, whatever its platform. An
    // unscheduled one shows a TIKTOK-specific label or the default label.
    val label =
        if (isScheduled) {
            stringResource(2131886942, text, time)
        } else if (platform == PostType.TIKTOK) {
            stringResource(2131887167)
        } else {
            stringResource(2131886941)
        }
    // In both branches the button is clickable only when the publication is not scheduled and the
    // share flag is still enabled.
    when (platform) {
        PostType.TIKTOK -> {
            GradientButton(
                Modifier
                    .wrapContentHeight()
                    .fillMaxWidth(1f)
                    .padding(16.dp, 16.dp, 16.dp, 42.dp),
                label,
                { onClick() },
                !isScheduled && enabled,
                !isScheduled,
                textStyle,
            )
        }
        else -> {
            FilledButton(
                Modifier
                    .wrapContentHeight()
                    .fillMaxWidth(1f)
                    .padding(16.dp, 16.dp, 16.dp, 42.dp),
                label,
                { onClick() },
                !isScheduled && enabled,
                !isScheduled,
                textStyle,
                !isScheduled,
            )
        }
    }
}

/**
 * Checks in order: zero gets the default color, even when the limit is also zero; a value above
 * the limit gets the exceeded color; anything else is white in dark theme or the normal color
 * otherwise. With a limit of 30: 0 is default, 30 is normal, 31 is exceeded.
 */
@Composable
fun counterColor(
    current: Int,
    limit: Int,
): Color {
    val isDark = isSystemInDarkTheme()
    return if (current == 0) {
        ColorTokens.counterDefault
    } else if (current > limit) {
        ColorTokens.counterExceeded
    } else if (isDark) {
        Color.White
    } else {
        ColorTokens.counterNormal
    }
}
