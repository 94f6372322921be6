/*
 * Shows the hidden-posts screen: a top bar over a pager with one page per post type, each page a
 * three-column grid of hidden posts with an unhide-all button over its bottom edge, or a centered
 * label when that type has nothing hidden. HiddenPostsScreen reads the view model's state and
 * passes plain values and callbacks down to HiddenPostsContent and PostTypeTabs, so those draw
 * only from their parameters. Page changes, item taps, unhide-all and dialog answers go back to
 * the view model as calls, and any side effect it posts closes the screen.
 */
package app.ui.home

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.Button
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import app.R
import app.post.PostType
import app.ui.HomeTab
import app.ui.PostCell
import app.ui.PublicationItem
import app.ui.components.HeaderDivider
import app.ui.components.TabRow
import app.ui.components.TopBar
import kotlinx.coroutines.launch
import org.orbitmvi.orbit.compose.collectAsState
import org.orbitmvi.orbit.compose.collectSideEffect

/**
 * Height of the unhide-all overlay, also used as the grid's bottom padding, so the overlay and the
 * padding stay the same size.
 */
val RowHeight = 155.dp

@Composable
fun UnhideAllItem(
    onUnhideAll: (PostType) -> Unit,
    postType: PostType,
) {
    // The gradient runs from clear at the top to the background colour at the bottom, so grid
    // cells under the button fade out. Background is applied before navigationBarsPadding, so the
    // gradient also covers the system-bar inset below the 155dp strip.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(Brush.verticalGradient(listOf(Color.Transparent, MaterialTheme.colors.background)))
            .navigationBarsPadding()
            .height(RowHeight)
            .padding(horizontal = 30.dp)
    ) {
        // The 56dp top inset puts the button in the lower part of the strip, where the gradient is
        // most opaque.
        Button(
            onClick = { onUnhideAll(postType) },
            modifier = Modifier.padding(top = 56.dp).fillMaxWidth(),
        ) {
            Text(stringResource(R.string.unhide_all))
        }
    }
}

@Composable
fun PostTypeLabel(postType: PostType?) {
    // Resolved once for the first type this label is composed with.
    val typeRes = remember {
        // Shifting the ordinal by one lets null fall through to else. The first PostType (ordinal
        // 0) gives 1 and projects, the fourth gives 4 and labels, and null gives tasks.
        when (postType?.ordinal?.let { it + 1 }) {
            1 -> R.string.projects
            2 -> R.string.categories
            3 -> R.string.lists
            4 -> R.string.labels
            else -> R.string.tasks
        }
    }
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        Text(
            stringResource(typeRes),
            Modifier.padding(horizontal = 16.dp),
            color = MaterialTheme.colors.onBackground,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.body1,
        )
    }
}

@Composable
fun HiddenPostsScreen(
    navController: NavController,
    viewModel: HiddenViewModel = hiltViewModel(),
) {
    // Reading state.value below subscribes this composable, so each new state recomposes the
    // screen.
    val state = viewModel.collectAsState()
    // Any side effect the view model posts pops this screen, and its value is not inspected.
    viewModel.collectSideEffect { navController.popBackStack() }
    // System back goes through the view model, just like the top-bar arrow, instead of popping the
    // back stack directly.
    BackHandler { viewModel.onCloseClicked() }
    // Keyed on the State holder rather than its value, so the lambda is kept across
    // recompositions. It still reads state.value on each call, so it sees the latest lists.
    val getHiddenByType = remember(state) {
        { postType: PostType ->
            with(state.value) {
                // Each type maps to its own list in the state, and the when must name every
                // PostType for the lambda to compile.
                when (postType) {
                    PostType.POST -> posts
                    PostType.REELS -> reels
                    PostType.STORY -> stories
                    PostType.TIKTOK -> tiktoks
                }
            }
        }
    }
    // Only the dialog, the empty flag and the current page are passed as values, while each page
    // fetches its list through getHiddenByType.
    HiddenPostsContent(
        dialog = state.value.alertShown,
        isAllEmpty = state.value.isAllEmpty,
        initialPage = state.value.currentPage,
        onBackPressed = viewModel::onCloseClicked,
        onUnhideAll = viewModel::onUnhideAllClicked,
        getHiddenByType = getHiddenByType,
        onItemClicked = viewModel::onItemClicked,
        onPageChanged = viewModel::onPageChanged,
        onConfirmDialog = viewModel::onAlertConfirmed,
        onDismissDialog = viewModel::onAlertDismissed,
    )
}

@Composable
fun HiddenPostsContent(
    dialog: HiddenAlert?,
    isAllEmpty: Boolean,
    initialPage: Int,
    onBackPressed: () -> Unit,
    onUnhideAll: (PostType) -> Unit,
    getHiddenByType: (PostType) -> List<PublicationItem>,
    onItemClicked: (PublicationItem) -> Unit,
    onPageChanged: (Int) -> Unit,
    onConfirmDialog: () -> Unit,
    onDismissDialog: () -> Unit,
) {
    Column {
        TopBar({ onBackPressed() }, stringResource(R.string.hidden_posts), Icons.Filled.ArrowBack)
        HeaderDivider()
        // The label or pager and the dialog share this box, and the dialog opens in its own window
        // on top.
        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            if (isAllEmpty) {
                // A null type makes the label fall through to the tasks string: nothing is hidden.
                PostTypeLabel(null)
            } else {
                PostTypeTabs(
                    initialPage = initialPage,
                    onUnhideAll = onUnhideAll,
                    getHiddenByType = getHiddenByType,
                    onItemClicked = onItemClicked,
                    onPageChanged = onPageChanged,
                )
            }
            // A non-null alert gives the dialog's texts as string resource ids. Cancelling or
            // dismissing the dialog both call onDismissDialog.
            if (dialog != null) {
                ConfirmDialog(
                    title = stringResource(dialog.title),
                    message = stringResource(dialog.message),
                    confirmTitle = stringResource(dialog.confirmTitle),
                    onConfirm = onConfirmDialog,
                    cancelTitle = stringResource(R.string.cancel),
                    onCancel = onDismissDialog,
                )
            }
        }
    }
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun PostTypeTabs(
    initialPage: Int,
    onUnhideAll: (PostType) -> Unit,
    getHiddenByType: (PostType) -> List<PublicationItem>,
    onItemClicked: (PublicationItem) -> Unit,
    onPageChanged: (Int) -> Unit,
) {
    // Scope tied to this composable that runs the tab-click page animations, which are cancelled
    // when the tabs leave composition.
    val scope = rememberCoroutineScope()
    // The page count comes from HomeTab but each page indexes PostType.values(), so HomeTab must
    // not have more entries than PostType.
    val pagerState = rememberPagerState(initialPage) { HomeTab.entries.size }
    // The page shown is kept in the view model's state, so the screen comes back to it.
    LaunchedEffect(pagerState) {
        // snapshotFlow emits the starting page, then each distinct new page, whether it was
        // reached by a swipe or a tab click.
        snapshotFlow { pagerState.currentPage }.collect { onPageChanged(it) }
    }
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.BottomStart) {
        Column(Modifier.fillMaxSize()) {
            // A tab click animates the pager to that page, and the highlighted tab follows
            // pagerState.currentPage.
            TabRow(
                { page: Int -> scope.launch { pagerState.animateScrollToPage(page) } },
                pagerState.currentPage,
            )
            // weight(1f) gives the pager all the height left under the tab row.
            HorizontalPager(
                state = pagerState,
                modifier = Modifier.weight(1f),
                userScrollEnabled = true,
            ) { page ->
                val postType = PostType.values()[page]
                // The list is read when the page composes, so each page shows the latest state.
                val items = getHiddenByType(postType)
                if (items.isEmpty()) {
                    PostTypeLabel(postType)
                } else {
                    Box(Modifier.fillMaxSize()) {
                        // Three posts a row, shaped as on the Home grid; the bottom padding lets
                        // the last row scroll out from under the unhide-all button.
                        val cellRatio = if (postType == PostType.POST) 1f else 9f / 16f
                        // aspectRatio is width over height, so a 120dp-wide cell is 120dp tall for
                        // POST and about 213dp tall (120 / 0.5625) for the other types.
                        LazyVerticalGrid(
                            columns = GridCells.Fixed(3),
                            modifier = Modifier.fillMaxSize(),
                            contentPadding = PaddingValues(bottom = RowHeight),
                            horizontalArrangement = Arrangement.spacedBy(2.dp),
                            verticalArrangement = Arrangement.spacedBy(2.dp),
                        ) {
                            // Keys in a lazy grid must be unique, and an item without a post id is
                            // keyed by its hash code instead.
                            items(items, key = { it.post.id ?: it.hashCode() }) { item ->
                                PostCell(item, Modifier.aspectRatio(cellRatio)) { onItemClicked(item) }
                            }
                        }
                        // Drawn after the grid inside the same box, so the button lies over the
                        // grid's bottom edge.
                        Box(Modifier.align(Alignment.BottomCenter)) {
                            UnhideAllItem(onUnhideAll, postType)
                        }
                    }
                }
            }
        }
    }
}

@Composable
fun ConfirmDialog(
    title: String,
    message: String,
    confirmTitle: String,
    onConfirm: () -> Unit,
    cancelTitle: String,
    onCancel: () -> Unit,
) {
    // Tapping outside or pressing back dismisses through onCancel, just like the cancel button.
    Dialog(onDismissRequest = onCancel) {
        Column(Modifier.background(MaterialTheme.colors.surface).padding(16.dp)) {
            Text(title, style = MaterialTheme.typography.h6)
            Text(message, Modifier.padding(top = 8.dp))
            // Cancel comes first and confirm second, with the row aligned to the dialog's end
            // edge.
            Row(Modifier.align(Alignment.End)) {
                TextButton(onClick = onCancel) { Text(cancelTitle) }
                TextButton(onClick = onConfirm) { Text(confirmTitle) }
            }
        }
    }
}
