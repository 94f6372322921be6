/*
 * Turns the preview route's string arguments into a GalleryPreviewViewModel held by the back stack
 * entry, then draws that model's state as a black screen with a top bar and a horizontal pager of
 * photos and videos. State drives the page count, the counter, the menu and the pages. The pager's
 * settled page goes back to the model through onPageSelected. Side effects from the model become
 * navigation to the publication or video cover routes. Each video page owns an ExoPlayer that
 * plays only while its page is settled and is released when the page leaves composition.
 */
package app.feature.media

import android.graphics.BitmapFactory
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.R
import app.di.AssistedViewModelFactories
import app.ui.common.findActivity
import dagger.hilt.android.EntryPointAccessors
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Content of the root route "preview/{publicationId}/{galleryItemMultiselectIndex}": the post's
 * photos and videos paged, opened at the item with that multiselect index.
 */
fun PreviewRouteContent(
    navController: NavHostController,
): @Composable AnimatedVisibilityScope.(NavBackStackEntry) -> Unit = { entry ->
    // The route declares no argument types, so both arrive as strings.
    val publicationId = entry.arguments?.getString("publicationId")?.toLongOrNull() ?: -1L
    val index = entry.arguments?.getString("galleryItemMultiselectIndex")?.toIntOrNull() ?: 1
    PreviewRoute(navController, galleryPreviewViewModel(entry, publicationId, index))
}

/** The route's view model, kept by its back stack entry and built by the assisted factory. */
@Composable
fun galleryPreviewViewModel(entry: NavBackStackEntry, publicationId: Long, index: Int): GalleryPreviewViewModel {
    // The hosting activity is needed because the assisted factories are read from its Hilt entry
    // point.
    val activity = LocalContext.current.findActivity()
    // Keyed on the activity, so the entry point is looked up once per activity and not on every
    // recomposition.
    val factory = remember(activity) {
        EntryPointAccessors.fromActivity(activity, AssistedViewModelFactories::class.java).galleryPreviewViewModelFactory()
    }
    // With the entry as store owner, create runs only when that entry has no model yet; later
    // calls return the kept model, and the publicationId and index passed then are not used.
    return viewModel(
        viewModelStoreOwner = entry,
        factory = object : androidx.lifecycle.ViewModelProvider.Factory {
            // The cast is unchecked because create is generic in T, but this factory only ever
            // builds a GalleryPreviewViewModel.
            @Suppress("UNCHECKED_CAST")
            override fun <T : androidx.lifecycle.ViewModel> create(modelClass: Class<T>): T =
                factory.create(publicationId, index) as T
        },
    )
}

/**
 * The preview: a bar with back and the menu (edit, view for a video, delete), and the pager of the
 * post's items. The pager first goes to the opened item (initialFocusIndex); after that the page
 * it settles on is the selected one.
 */
@Composable
fun PreviewRoute(navController: NavHostController, viewModel: GalleryPreviewViewModel) {
    // Reading the state through a delegate means every lambda below that reads state sees the
    // latest value.
    val state by viewModel.container.stateFlow.collectAsState()
    // The page count lambda reads state.items.size on each use, so the pager follows the item list
    // as it grows or shrinks; an empty list gives zero pages.
    val pagerState = rememberPagerState { state.items.size }
    // Collected while the screen shows; navigation happens on the main thread.
    LaunchedEffect(viewModel) {
        // Keyed on the view model, so the collector starts once per model and is cancelled when
        // the screen leaves composition.
        viewModel.container.sideEffectFlow.collect { sideEffect ->
            // The store may hand them over on its own thread.
            withContext(Dispatchers.Main.immediate) {
                // Side effects of any other type match neither branch and are dropped.
                when (sideEffect) {
                    is PublicationTypeHolder -> navController.navigate(
                        "publication/type=" + sideEffect.publicationType.name + "&id=" + sideEffect.publicationId + "&fromPush=false",
                    )
                    // Its first field carries the post's id, the second the item's multiselect index.
                    is TimedPosition -> navController.navigate("videocover/" + sideEffect.timestampMillis + "/" + sideEffect.index)
                }
            }
        }
    }
    // Back pops this route itself, the same as the bar's back arrow.
    BackHandler { navController.popBackStack() }
    // Runs again whenever initialFocusIndex changes.
    LaunchedEffect(state.initialFocusIndex) {
        val focus = state.initialFocusIndex
        // The focus is used only when the pager already has that page; with 3 items, a focus of 3
        // is skipped and the pager stays where it is.
        if (focus != null && focus < pagerState.pageCount) ScrollToPageContinuation(pagerState, focus)()
    }
    // Keyed on the pager state, so a single collector watches the settled page for the life of
    // this pager.
    LaunchedEffect(pagerState) {
        // settledPage changes only once a scroll or fling has come to rest, so pages passed on the
        // way are never reported.
        snapshotFlow { pagerState.settledPage }.collect { page ->
            if (page != viewModel.container.stateFlow.value.pageIndex) viewModel.onPageSelected(page)
        }
    }
    // The Column splits the screen into the 56 dp bar and the pager, which takes all the remaining
    // height through weight(1f).
    Column(modifier = Modifier.fillMaxSize().background(Color.Black)) {
        Row(modifier = Modifier.fillMaxWidth().height(56.dp), verticalAlignment = Alignment.CenterVertically) {
            IconButton(onClick = { navController.popBackStack() }) {
                // No content description is set, so screen readers get no label for the back
                // arrow.
                Icon(Icons.Default.ArrowBack, contentDescription = null, tint = Color.White)
            }
            // The counter counts from 1: a pageIndex of 0 with 3 items shows "1/3". An empty list
            // shows nothing instead of "1/0".
            Text(
                text = if (state.items.isEmpty()) "" else "${state.pageIndex + 1}/${state.items.size}",
                color = Color.White,
                modifier = Modifier.weight(1f),
            )
            // Edit and delete are always shown; the model's handlers decide what they do.
            TextButton(onClick = { viewModel.onEditClicked() }) { Text(stringResource(R.string.preview_edit), color = Color.White) }
            // View shows only while the selected item is a video.
            if (state.isVideoSelected) {
                TextButton(onClick = { viewModel.onViewClicked() }) { Text(stringResource(R.string.preview_view), color = Color.White) }
            }
            TextButton(onClick = { viewModel.onDeleteClicked() }) { Text(stringResource(R.string.preview_delete), color = Color.White) }
        }
        // Taking the remaining height keeps the bar fixed while pages swipe underneath it.
        HorizontalPager(state = pagerState, modifier = Modifier.weight(1f).fillMaxWidth()) { page ->
            val item = state.items.getOrNull(page) ?: return@HorizontalPager
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                // The page that is composed but not settled keeps its player paused, because
                // isCurrent is false for it.
                if (item.isVideo) {
                    VideoPage(item.path, page == pagerState.settledPage)
                } else {
                    // The file is decoded once per path and kept while the page stays composed. A
                    // file that cannot be decoded gives null and leaves the page black.
                    val bitmap = remember(item.path) { BitmapFactory.decodeFile(item.path) }
                    if (bitmap != null) {
                        // Fit scales the whole image into the page without cropping, so the black
                        // background shows around it.
                        Image(bitmap.asImageBitmap(), null, Modifier.fillMaxSize(), contentScale = ContentScale.Fit)
                    }
                }
            }
        }
    }
}

/**
 * A video played with media3's ExoPlayer, only while its page is the current one; at its end it
 * goes back to the start (PlayerListener).
 */
@Composable
private fun VideoPage(path: String, isCurrent: Boolean) {
    val context = LocalContext.current
    // Kept across recompositions and handed to PlayerListener, which writes the player's state
    // into it.
    val isPlaying = remember { mutableStateOf(false) }
    // A new player is built and prepared only when the path changes; preparing starts loading, but
    // playback waits for playWhenReady.
    val player = remember(path) {
        ExoPlayer.Builder(context).build().apply {
            setMediaItem(MediaItem.fromUri(path))
            prepare()
        }
    }
    // Keyed on the player, so a path change disposes the old player before the new one gets its
    // listener.
    DisposableEffect(player) {
        // The listener is built with empty callbacks, so only its work on isPlaying and the player
        // matters here.
        val listener = PlayerListener(isPlaying, { }, player, false, { _: Any?, _: Any? -> })
        player.addListener(listener)
        // The listener is removed before release, and the player is released whenever the page
        // leaves composition, so an off-screen page holds no decoder.
        onDispose {
            player.removeListener(listener)
            player.release()
        }
    }
    // Only the settled page plays; swiping away turns playWhenReady off, which pauses the video at
    // its current spot.
    LaunchedEffect(isCurrent) { player.playWhenReady = isCurrent }
    // The factory runs once per view, so the PlayerView stays tied to the player it was built
    // with.
    AndroidView(factory = { PlayerView(it).apply { this.player = player } }, modifier = Modifier.fillMaxSize())
}
