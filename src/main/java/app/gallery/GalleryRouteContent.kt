/*
 * Wires the gallery route into navigation. It parses the string arguments into GalleryArgs, gets
 * the entry-scoped GalleryPickerViewModel from the activity's assisted factory, and renders its
 * state in plain Compose. The composables only read GalleryPickerState and call the view model's
 * intents: openFolder, onItemClicked, onMultiChoiceClicked, loadMore and onNextClicked. Their own
 * state is only the folder menu's open flag and the grid's scroll state. Side effects come back
 * through onGallerySideEffect, which pops the back stack and leaves any result in a
 * savedStateHandle for the screen below.
 */
package app.gallery

import android.os.Bundle
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Done
import androidx.compose.material.icons.filled.List
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.R
import app.bucket.MediaType
import app.di.AssistedViewModelFactories
import app.model.MediaItem2
import app.post.PostType
import app.ui.common.findActivity
import app.ui.components.FullScreenLoader
import coil.compose.AsyncImage
import dagger.hilt.android.EntryPointAccessors
import java.time.LocalDateTime
import org.orbitmvi.orbit.compose.collectAsState
import org.orbitmvi.orbit.compose.collectSideEffect
import selection.MultiChoiceMode

/**
 * Content of the root route "gallery/{publicationType}/{initial}/{isCoverSelection}/
 * {isTemplatePublication}/{publicationId}/{galleryItemPosition}/{mediaFilter}/{time}/{description}/
 * {captionFlow}": the media picker. Written in plain Compose in place of the decompiled
 * GalleryPickerScreen (pending/app/calendar3/GalleryUiKt.kt).
 */
fun GalleryRouteContent(
    navController: NavHostController,
): @Composable AnimatedVisibilityScope.(NavBackStackEntry) -> Unit = { entry ->
    GalleryRoute(navController, galleryViewModel(entry, galleryArgs(entry.arguments)))
}

/**
 * The route declares no argument types: every argument arrives as a string, and "null" (as the
 * callers write a missing value) reads as null. A negative publication id names no post.
 */
fun galleryArgs(arguments: Bundle?): GalleryArgs {
    // An empty string counts as missing too. A missing flag reads false, because toBoolean gives
    // true only for "true" in any case.
    fun arg(name: String): String? = arguments?.getString(name)?.takeIf { it != "null" && it.isNotEmpty() }
    // Unknown enum names throw from valueOf, and a time not in ISO form throws from parse. A
    // publicationId of "-1" gives null.
    return GalleryArgs(
        publicationType = arg("publicationType")?.let { PostType.valueOf(it) } ?: PostType.POST,
        initial = arg("initial").toBoolean(),
        isCoverSelection = arg("isCoverSelection").toBoolean(),
        isTemplatePublication = arg("isTemplatePublication").toBoolean(),
        publicationId = arg("publicationId")?.toLongOrNull()?.takeIf { it >= 0 },
        galleryItemPosition = arg("galleryItemPosition")?.toIntOrNull(),
        mediaFilter = arg("mediaFilter")?.let { MediaType.valueOf(it) } ?: MediaType.ALL,
        time = arg("time")?.let { LocalDateTime.parse(it) },
        description = arg("description"),
        captionFlow = arg("captionFlow").toBoolean(),
    )
}

/**
 * The route's view model, kept by its back stack entry and built by the activity component's
 * assisted factory.
 */
@Composable
fun galleryViewModel(entry: NavBackStackEntry, args: GalleryArgs): GalleryPickerViewModel {
    // The assisted factories come from the hosting activity's Hilt entry point.
    val activity = LocalContext.current.findActivity()
    // Remembered per activity, so the entry point is read once and not on each recomposition.
    val factory = remember(activity) {
        EntryPointAccessors.fromActivity(activity, AssistedViewModelFactories::class.java).galleryViewModelFactory()
    }
    // Tied to the back stack entry, the model outlives recompositions and is created from args
    // only the first time.
    return viewModel(
        viewModelStoreOwner = entry,
        factory = object : ViewModelProvider.Factory {
            // The cast is unchecked but safe in practice, because create only ever returns a
            // GalleryPickerViewModel.
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = factory.create(args) as T
        },
    )
}

/**
 * New posts lead back to the screen that asked for them: the calendar for a planned post,
 * otherwise Home (from the caption flow too: "create_post" turns the main route to Home), which
 * turns to the new posts' type. A cover goes back to the cover screen under
 * "cover_from_gallery".
 */
fun onGallerySideEffect(navController: NavHostController, args: GalleryArgs, effect: GallerySideEffect) {
    when (effect) {
        is GallerySideEffect.PostsCreated -> {
            // getBackStackEntry throws when "main" is not on the stack; runCatching turns that
            // into null.
            val main = runCatching { navController.getBackStackEntry("main") }.getOrNull()
            // A planned post (time set), or a stack without main, pops one screen back to whatever
            // opened the gallery.
            if (args.time != null || main == null) {
                navController.popBackStack()
            } else {
                // The flags are written before popping, so main finds them in its savedStateHandle
                // as soon as it shows again.
                main.savedStateHandle["create_post_type"] = effect.type.name
                main.savedStateHandle["create_post"] = true
                // With inclusive false, main stays and everything above it is removed.
                navController.popBackStack("main", false)
            }
        }
        GallerySideEffect.MediaApplied -> navController.popBackStack()
        is GallerySideEffect.CoverPicked -> {
            // The path goes to the screen right below before this one is popped; with no previous
            // entry it is dropped.
            navController.previousBackStackEntry?.savedStateHandle?.set("cover_from_gallery", effect.path)
            navController.popBackStack()
        }
    }
}

@Composable
fun GalleryRoute(navController: NavHostController, viewModel: GalleryPickerViewModel) {
    // The orbit state is read as Compose state, so every reduce redraws the picker.
    val state by viewModel.collectAsState()
    // Each side effect is handed to onGallerySideEffect with this route's args, which decide where
    // to go back to.
    viewModel.collectSideEffect { onGallerySideEffect(navController, viewModel.args, it) }
    GalleryPicker(
        state = state,
        isCoverSelection = viewModel.args.isCoverSelection,
        onClose = { navController.popBackStack() },
        viewModel = viewModel,
    )
}

/**
 * The header (close, title, next), the folder bar with the multi choice buttons, the preview of
 * the current item and the grid of the open folder; the empty state when the folder has nothing.
 */
@Composable
fun GalleryPicker(
    state: GalleryPickerState,
    isCoverSelection: Boolean,
    onClose: () -> Unit,
    viewModel: GalleryPickerViewModel,
) {
    // A Box, so the loader can cover the whole picker while onNextClicked works.
    Box(Modifier.fillMaxSize().background(MaterialTheme.colors.background)) {
        Column(Modifier.fillMaxSize()) {
            // While picking a cover, the title is fixed; otherwise it names the open folder, and
            // is empty before one opens.
            val title = if (isCoverSelection) stringResource(R.string.screen_gallery_cover_title) else state.folder?.name.orEmpty()
            // Next needs a previewed item, and is hidden in effect for covers because a cover is
            // handed back on the tap itself.
            GalleryHeader(title, onClose, canGoOn = state.current != null && !isCoverSelection, onNext = viewModel::onNextClicked)
            // The square preview is left out while picking a cover, giving the grid more room.
            if (!isCoverSelection && state.current != null) {
                AsyncImage(
                    model = state.current.path,
                    contentDescription = state.current.displayName,
                    modifier = Modifier.fillMaxWidth().aspectRatio(1f).background(Color.Black),
                    contentScale = ContentScale.Crop,
                )
            }
            FolderBar(state, viewModel)
            // The empty state waits for isLoaded, so no "empty" message flashes before the first
            // folder is read.
            if (state.isLoaded && state.items.isEmpty()) {
                GalleryEmptyState(Modifier.fillMaxWidth().weight(1f))
            } else {
                MediaGrid(state, Modifier.fillMaxWidth().weight(1f), viewModel)
            }
        }
        // Drawn last in the Box, so it sits above the whole Column and takes its taps.
        if (state.isInProgress) {
            FullScreenLoader()
        }
    }
}

@Composable
fun GalleryHeader(title: String, onClose: () -> Unit, canGoOn: Boolean, onNext: () -> Unit) {
    // statusBarsPadding sits before height, so the 56 dp bar starts below the status bar and the
    // primary colour fills behind it.
    Row(
        Modifier.fillMaxWidth().background(MaterialTheme.colors.primary).statusBarsPadding().height(56.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        IconButton(onClick = onClose) {
            Icon(Icons.Default.Close, stringResource(R.string.screen_gallery_close), tint = MaterialTheme.colors.onPrimary)
        }
        Text(
            title,
            Modifier.weight(1f),
            color = MaterialTheme.colors.onPrimary,
            style = MaterialTheme.typography.h6,
            maxLines = 1,
        )
        // When disabled, the label drops to half alpha, because the color passed to Text overrides
        // the button's own disabled colour.
        TextButton(onClick = onNext, enabled = canGoOn) {
            Text(
                stringResource(R.string.screen_gallery_next),
                color = MaterialTheme.colors.onPrimary.copy(alpha = if (canGoOn) 1f else 0.5f),
                fontWeight = FontWeight.Bold,
            )
        }
    }
}

/** The open folder's name, which opens the list of folders, and the multi choice buttons. */
@Composable
fun FolderBar(state: GalleryPickerState, viewModel: GalleryPickerViewModel) {
    // Only the menu's open flag is kept locally; the folders themselves come from the view model.
    var foldersOpen by remember { mutableStateOf(false) }
    Row(
        Modifier.fillMaxWidth().height(52.dp).padding(horizontal = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box(Modifier.weight(1f)) {
            // The whole row (name and arrow) opens the menu; the padding widens the tap area.
            Row(
                Modifier.clickable { foldersOpen = true }.padding(8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(state.folder?.name.orEmpty(), fontWeight = FontWeight.Bold)
                Icon(Icons.Default.ArrowDropDown, stringResource(R.string.screen_gallery_folders))
            }
            // Anchored to the surrounding Box, so the menu opens under the folder name.
            DropdownMenu(expanded = foldersOpen, onDismissRequest = { foldersOpen = false }) {
                // Choosing a folder closes the menu first, then opens the folder; the picks are
                // kept across folders.
                state.folders.forEach { folder ->
                    DropdownMenuItem(onClick = {
                        foldersOpen = false
                        viewModel.openFolder(folder)
                    }) {
                        // Each entry shows its count, for example "Camera (42)". The open folder,
                        // compared with ==, is bold.
                        Text(
                            folder.name + " (" + folder.count + ")",
                            fontWeight = if (folder == state.folder) FontWeight.Bold else FontWeight.Normal,
                        )
                    }
                }
            }
        }
        // Multi choice buttons appear only for new posts that are not cover picks, as set in the
        // container's initial state.
        if (state.isMultiChoiceEnabled) {
            val multipost = stringResource(R.string.screen_gallery_multipost)
            // Tapping the active button again turns multi choice off; see onMultiChoiceClicked.
            MultiChoiceButton(
                selected = state.multiChoiceMode == MultiChoiceMode.MULTIPOST,
                onClick = { viewModel.onMultiChoiceClicked(MultiChoiceMode.MULTIPOST) },
            ) { tint -> Icon(Icons.Default.List, multipost, tint = tint) }
            Spacer(Modifier.size(8.dp))
            val multiselect = stringResource(R.string.screen_gallery_multiselect)
            MultiChoiceButton(
                selected = state.multiChoiceMode == MultiChoiceMode.MULTISELECT,
                onClick = { viewModel.onMultiChoiceClicked(MultiChoiceMode.MULTISELECT) },
            ) { tint -> Icon(painterResource(R.drawable.icon_multiselect), multiselect, Modifier.size(20.dp), tint = tint) }
        }
    }
}

/** A round button, filled while its mode is on. */
@Composable
fun MultiChoiceButton(selected: Boolean, onClick: () -> Unit, icon: @Composable (Color) -> Unit) {
    // An unselected button is a translucent grey, so the icon inside is drawn black.
    val background = if (selected) MaterialTheme.colors.primary else Color.LightGray.copy(alpha = 0.6f)
    Box(
        Modifier.size(36.dp).clip(CircleShape).background(background).clickable(onClick = onClick),
        contentAlignment = Alignment.Center,
    ) {
        // The icon draws with whichever tint goes with the current fill.
        icon(if (selected) MaterialTheme.colors.onPrimary else Color.Black)
    }
}

/** Four columns of the folder's items; the next page is read when the end comes into view. */
@Composable
fun MediaGrid(state: GalleryPickerState, modifier: Modifier, viewModel: GalleryPickerViewModel) {
    val gridState = rememberLazyGridState()
    // Restarting on the item count makes the check below compare against the new size after each
    // page arrives.
    LaunchedEffect(gridState, state.items.size) {
        snapshotFlow { gridState.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: 0 }
            .collect { last -> if (last >= state.items.size - 8 && state.hasMore) viewModel.loadMore() }
    }
    LazyVerticalGrid(
        columns = GridCells.Fixed(4),
        modifier = modifier,
        state = gridState,
        horizontalArrangement = Arrangement.spacedBy(1.dp),
        verticalArrangement = Arrangement.spacedBy(1.dp),
    ) {
        // Keys by id keep a cell's identity as pages are appended. Compose requires the ids to be
        // unique within the list.
        itemsIndexed(state.items, key = { _, item -> item.id }) { _, item ->
            val position = state.selection.indexOfFirst { it.id == item.id }
            MediaCell(
                item = item,
                isCurrent = state.current?.id == item.id,
                multiChoiceMode = state.multiChoiceMode,
                position = position,
                onClick = { viewModel.onItemClicked(item) },
            )
        }
    }
}

/**
 * One item: its thumbnail, a video's length, and in multi choice a mark with its place in the
 * selection (multiselect) or a tick (multipost); an empty ring when it isn't picked.
 */
@Composable
fun MediaCell(item: MediaItem2, isCurrent: Boolean, multiChoiceMode: MultiChoiceMode, position: Int, onClick: () -> Unit) {
    // A square cell, grey until the thumbnail has loaded.
    Box(Modifier.aspectRatio(1f).background(Color.LightGray).clickable(onClick = onClick)) {
        AsyncImage(
            model = item.path,
            contentDescription = item.displayName,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop,
        )
        // The previewed item is lightened with a translucent white layer over it.
        if (isCurrent) {
            Box(Modifier.fillMaxSize().background(Color.White.copy(alpha = 0.4f)))
        }
        // Images get no length label; durationText is read only for videos.
        if (item.isVideo) {
            Text(
                item.durationText(),
                Modifier.align(Alignment.BottomEnd).padding(4.dp),
                color = Color.White,
                style = MaterialTheme.typography.caption,
            )
        }
        // The marker shows only in multi choice; single mode marks just the previewed item.
        if (multiChoiceMode != MultiChoiceMode.NONE) {
            val picked = position >= 0
            // The ring is white on every cell; its fill shows whether the item is picked.
            Box(
                Modifier.align(Alignment.TopEnd)
                    .padding(4.dp)
                    .size(22.dp)
                    .background(if (picked) MaterialTheme.colors.primary else Color.Black.copy(alpha = 0.2f), CircleShape)
                    .border(1.5.dp, Color.White, CircleShape),
                contentAlignment = Alignment.Center,
            ) {
                // Multiselect numbers the picks from 1: the third item picked shows 3. Multipost
                // shows a tick instead, because its order does not matter.
                if (picked && multiChoiceMode == MultiChoiceMode.MULTISELECT) {
                    Text((position + 1).toString(), color = MaterialTheme.colors.onPrimary, style = MaterialTheme.typography.caption)
                } else if (picked) {
                    Icon(Icons.Default.Done, null, Modifier.size(14.dp), tint = MaterialTheme.colors.onPrimary)
                }
            }
        }
    }
}

@Composable
fun GalleryEmptyState(modifier: Modifier) {
    // The column fills the grid's area and centres both lines in it.
    Column(
        modifier.padding(32.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            stringResource(R.string.screen_gallery_empty_title),
            style = MaterialTheme.typography.h6,
            textAlign = TextAlign.Center,
        )
        // A small gap separates the title from the explanation.
        Spacer(Modifier.height(8.dp))
        // The explanation is dimmed to 60% of the background's text colour.
        Text(
            stringResource(R.string.screen_gallery_empty_text),
            style = MaterialTheme.typography.body2,
            textAlign = TextAlign.Center,
            color = MaterialTheme.colors.onBackground.copy(alpha = 0.6f),
        )
    }
}
