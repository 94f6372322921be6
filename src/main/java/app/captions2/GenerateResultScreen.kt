/*
 * Builds the results route from its back stack entry and draws the results screen: a top bar, a
 * list of caption cards and buttons pinned to the bottom, all inside a modal sheet that lists
 * platforms. The screen starts the view model once per id, renders its state, and turns its
 * one-shot effects into navigation, list and sheet work, and short messages. Two messages can
 * compete, the view model's notificationBarData and the screen's own error message, and the first
 * takes precedence. The selected caption is looked up from the state's index and decides whether
 * the copy and use buttons are enabled.
 */
package app.captions2

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.net.Uri
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.R
import app.captions.FlowType
import app.daltalor.DaltaLorGenerateResult
import app.ui.bottomsheet.AddNewSheet
import app.ui.components.FullScreenLoader
import app.ui.compose2.NotificationBarData
import app.ui.text.ResourceText
import app.ui.theme.ColorTokens
import app.ui.theme.SheetScrim
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import notificationbar.NotificationBar
import org.orbitmvi.orbit.compose.collectAsState
import org.orbitmvi.orbit.compose.collectSideEffect

/**
 * Content of the root route "generateResult/{generateId}/{flowType}": the captions of generation
 * generateId. Both arguments are read as the strings of the route.
 */
fun GenerateResultRouteContent(
    navController: NavHostController,
): @Composable AnimatedVisibilityScope.(NavBackStackEntry) -> Unit = { entry ->
    val generateId = entry.arguments?.getString("generateId")!!.toLong()
    val flowType = FlowType.valueOf(entry.arguments?.getString("flowType")!!)
    GenerateResultScreen(hiltViewModel(), navController, generateId, flowType)
}

/**
 * The captions of generation [generateId], one of them selected: copied, used for a new post of a
 * platform picked in the sheet (in the Create tab's flow) or handed back to the publication, and
 * more of them asked for.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun GenerateResultScreen(
    viewModel: CaptionsViewModel,
    navController: NavHostController,
    generateId: Long,
    flowType: FlowType,
) {
    // remember calls onStart only when the view model or the id changes, and onStart itself also
    // ignores a repeat of the current id.
    remember(viewModel, generateId) { viewModel.onStart(generateId, flowType) }
    val state by viewModel.collectAsState()
    // Read here because the copy button's click lambda runs outside composition.
    val context = LocalContext.current
    // The sheet starts hidden and skips the half-open step, so opening goes straight to full
    // height.
    val sheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden, skipHalfExpanded = true)
    // Held here so a CAPTIONS_READY effect can work on the list through reloadSuspend.
    val listState = rememberLazyListState()
    val coroutineScope = rememberCoroutineScope()
    val message = remember { mutableStateOf<NotificationBarData?>(null) }

    // Effects are handled in the order sent. Sheet and list work runs in the screen's coroutine
    // scope, which is cancelled when the screen leaves composition.
    viewModel.collectSideEffect { effect ->
        when (effect) {
            SimpleSideEffect.CLOSE -> navController.popBackStack()
            SimpleSideEffect.SECONDARY_ACTION -> {
                // The publication reads the caption from its own entry, under "caption".
                navController.previousBackStackEntry?.savedStateHandle?.set("caption", viewModel.appliedCaption)
                navController.popBackStack()
            }
            SimpleSideEffect.TIKTOK_RESTRICTED -> {
                // collectSuspend on the sheet is launched and the paywall opened in the same pass,
                // without waiting for the coroutine.
                coroutineScope.launch { collectSuspend(sheetState) }
                navController.navigate("paywall/paywall_place=TIKTOK")
            }
            SimpleSideEffect.CAPTIONS_READY -> coroutineScope.launch { reloadSuspend(listState) }
            SimpleSideEffect.GENERATION_FAILED ->
                message.value = NotificationBarData(ResourceText(R.string.ai_caption_error_generation, null), true)
            SimpleSideEffect.DISMISS -> coroutineScope.launch { collectSuspend(sheetState) }
            // isRunning is read when the effect arrives: the invite route when it is true, the
            // caption paywall otherwise.
            SimpleSideEffect.LIMIT_REACHED ->
                navController.navigate(if (viewModel.isRunning) "invite/isPaying=false" else "paywall/paywall_place=CAPTION")
            SimpleSideEffect.PREMIUM_LIMIT_REACHED ->
                message.value = NotificationBarData(ResourceText(R.string.ai_caption_limit_premium, null), true)
            is TypedDescription -> {
                coroutineScope.launch { collectSuspend(sheetState) }
                // The sheet work and the navigation start together, and galleryRoute builds the
                // path from the effect.
                navController.navigate(galleryRoute(effect))
            }
        }
    }
    // An error shows for two seconds.
    LaunchedEffect(message.value) {
        // The effect is keyed on the message, so a newer error restarts the two seconds. This
        // timer never clears the view model's notificationBarData.
        if (message.value != null) {
            delay(2000L)
            message.value = null
        }
    }

    // A null or out-of-range index gives null, which disables the copy and use buttons. For
    // example, index 3 with three captions gives null.
    val selected = state.selectedTextIndex?.let { state.generateResults.getOrNull(it) as DaltaLorGenerateResult? }
    // Back is caught only while the sheet is visible and goes to the view model's onSheetClose;
    // otherwise the normal back handling applies.
    BackHandler(sheetState.isVisible) { viewModel.onSheetClose() }
    Box(modifier = Modifier.fillMaxSize()) {
        ModalBottomSheetLayout(
            sheetContent = { AddNewSheet(viewModel::onPlatformClick) },
            sheetState = sheetState,
            sheetShape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
            sheetBackgroundColor = MaterialTheme.colors.onPrimary,
            scrimColor = SheetScrim,
        ) {
            ConstraintLayout(modifier = Modifier.fillMaxSize().background(MaterialTheme.colors.background)) {
                // Three references tie the bar, the list and the button column together; the
                // list's constraints come from ConstraintSetLambda, given the bar and the column.
                val (topBar, list, buttons) = createRefs()
                Row(
                    modifier = Modifier.constrainAs(topBar) { ConstraintReducer.CENTER_WIDTH(this) }.fillMaxWidth().height(56.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    IconButton(onClick = viewModel::onBackClick) {
                        Icon(Icons.Filled.ArrowBack, contentDescription = stringResource(R.string.ai_caption_back))
                    }
                    Text(
                        text = stringResource(R.string.ai_caption_results_title),
                        style = MaterialTheme.typography.h6,
                        color = MaterialTheme.colors.onBackground,
                    )
                }
                // contentPadding puts 16.dp around the cards inside the scroll, and spacedBy puts
                // 12.dp between them.
                LazyColumn(
                    modifier = Modifier.constrainAs(list, ConstraintSetLambda(topBar, buttons, 2)).fillMaxWidth(),
                    state = listState,
                    contentPadding = PaddingValues(16.dp),
                    verticalArrangement = Arrangement.spacedBy(12.dp),
                ) {
                    // Selection compares each item's index with selectedTextIndex, so a null index
                    // highlights nothing. A tap only reports the index to the view model.
                    itemsIndexed(state.generateResults) { index, result ->
                        CaptionCard((result as DaltaLorGenerateResult).text, index == state.selectedTextIndex) {
                            viewModel.onCaptionClick(index)
                        }
                    }
                }
                Column(
                    modifier = Modifier
                        .constrainAs(buttons) {
                            // The button column is pinned to the parent's bottom, start and end,
                            // so it stays in place while the list scrolls.
                            bottom.linkTo(parent.bottom)
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                        }
                        .fillMaxWidth()
                        .padding(16.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        // Copy writes the selected text to the clipboard first and then hands the
                        // localised label to the view model. selected!! holds here because the
                        // button is enabled only when selected is not null.
                        OutlinedButton(
                            onClick = {
                                copyCaption(context, selected!!.text)
                                viewModel.onCopied(context.getString(R.string.ai_caption_copied))
                            },
                            modifier = Modifier.weight(1f),
                            enabled = selected != null,
                            shape = RoundedCornerShape(12.dp),
                        ) {
                            Text(stringResource(R.string.ai_caption_copy))
                        }
                        Button(
                            onClick = {
                                if (flowType == FlowType.TAB) {
                                    coroutineScope.launch { observeSuspend(sheetState) }
                                } else {
                                    viewModel.onApplyClick(selected!!.text)
                                }
                            },
                            modifier = Modifier.weight(1f),
                            enabled = selected != null,
                            shape = RoundedCornerShape(12.dp),
                        ) {
                            // The label follows the same flow test as the click.
                            Text(stringResource(if (flowType == FlowType.TAB) R.string.ai_caption_use else R.string.ai_caption_apply))
                        }
                    }
                    // Create more is disabled while state.isInProgress is true, so it can't be
                    // pressed again while the full-screen loader is up.
                    OutlinedButton(
                        onClick = viewModel::onCreateMoreClick,
                        modifier = Modifier.fillMaxWidth(),
                        enabled = !state.isInProgress,
                        shape = RoundedCornerShape(12.dp),
                    ) {
                        Text(stringResource(R.string.ai_caption_create_more))
                    }
                }
            }
        }
        // Drawn after the sheet layout in the Box, so the loader covers the whole screen, the
        // sheet included.
        if (state.isInProgress) {
            FullScreenLoader()
        }
        // The view model's notificationBarData wins over the screen's message. Dismissing the bar
        // clears only the screen's message, so a view-model label stays for as long as the state
        // holds it.
        NotificationBar(
            state.notificationBarData ?: message.value,
            ColorTokens.NotificationBarBackground,
            ColorTokens.NotificationBarContent,
        ) {
            message.value = null
        }
    }
}

/** One caption; the selected one is framed in the secondary colour, the others thinly. */
@Composable
private fun CaptionCard(text: String, selected: Boolean, onClick: () -> Unit) {
    // The whole card is clickable, so a tap anywhere on it selects the caption.
    Card(
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick),
        shape = RoundedCornerShape(12.dp),
        border = if (selected) {
            BorderStroke(2.dp, MaterialTheme.colors.secondary)
        } else {
            BorderStroke(1.dp, MaterialTheme.colors.onSurface.copy(alpha = 0.2f))
        },
        elevation = 2.dp,
    ) {
        Text(text = text, modifier = Modifier.padding(16.dp), style = MaterialTheme.typography.body2)
    }
}

private fun copyCaption(context: Context, caption: String) {
    // setPrimaryClip replaces the current clip with the plain text labelled "caption".
    val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    clipboard.setPrimaryClip(ClipData.newPlainText("caption", caption))
}

/**
 * The gallery route for a new post of the sheet's platform with [effect]'s caption as its
 * description, in the caption flow; the other arguments as for any new post.
 */
private fun galleryRoute(effect: TypedDescription): String =
    "gallery/" + effect.type.type.name + "/true/false/false/-1/0/ALL/null/" + Uri.encode(effect.description) + "/true"
