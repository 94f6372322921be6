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
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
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
import app.ui.components.PostTypeTabRow
import app.ui.components.PrimaryButton
import app.ui.components.Separator
import app.cover.ui.TopBar
import app.ui.tabs.PostTab
import kotlinx.coroutines.launch
import org.orbitmvi.orbit.compose.collectAsState
import org.orbitmvi.orbit.compose.collectSideEffect

val RowHeight = 155.dp

@Composable
fun UnhideAllItem(
    onUnhideAll: (PostType) -> Unit,
    postType: PostType,
) {
    // The background is applied before navigationBarsPadding, so the gradient also covers the
    // inset. The row is 155dp plus the navigation bar inset.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(Brush.verticalGradient(listOf(Color.Transparent, MaterialTheme.colors.background)))
            .navigationBarsPadding()
            .height(RowHeight)
            .padding(horizontal = 30.dp)
    ) {
        PrimaryButton(
            Modifier.padding(top = 56.dp),
            { onUnhideAll(postType) },
        ) {
            Text(stringResource(R.string.unhide_all))
        }
    }
}

@Composable
fun PostTypeLabel(postType: PostType?) {
    // Resolved once for the first type this label is composed with.
    val typeRes = remember {
        // Ordinals are shifted by one, so ordinal 0 shows projects and ordinal 3 shows labels. A
        // null type, or any ordinal of 4 or more, falls to tasks.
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
    val state = viewModel.collectAsState()
    // Every side effect pops the back stack, whatever its payload.
    viewModel.collectSideEffect { navController.popBackStack() }
    // System back goes to the view model, so leaving the screen only happens when it emits a side
    // effect.
    BackHandler { viewModel.onBackPressed() }
    // Keyed on the State holder rather than its value, so the lambda is kept across
    // recompositions. It still reads state.value on each call, so it sees the latest map. A type
    // with no entry yields an empty list.
    val getHiddenByType = remember(state) {
        { postType: PostType -> state.value.hiddenByType[postType].orEmpty() }
    }
    HiddenPostsContent(
        dialog = state.value.dialog,
        isLoading = state.value.isLoading,
        onBackPressed = viewModel::onBackPressed,
        onUnhideAll = viewModel::unhideAll,
        getHiddenByType = getHiddenByType,
        onItemClicked = viewModel::onItemClicked,
        onConfirmDialog = viewModel::onConfirmDialog,
        onDismissDialog = viewModel::onDismissDialog,
    )
}

@Composable
fun HiddenPostsContent(
    dialog: HiddenDialog?,
    isLoading: Boolean,
    onBackPressed: () -> Unit,
    onUnhideAll: (PostType) -> Unit,
    getHiddenByType: (PostType) -> List<PublicationItem>,
    onItemClicked: (PublicationItem) -> Unit,
    onConfirmDialog: () -> Unit,
    onDismissDialog: () -> Unit,
) {
    Column {
        TopBar({ onBackPressed() }, stringResource(R.string.hidden_posts), Icons.Filled.ArrowBack)
        Separator()
        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            if (isLoading) {
                // A null type makes the label fall through to the tasks string while loading.
                PostTypeLabel(null)
            } else {
                PostTypeTabs(
                    onUnhideAll = onUnhideAll,
                    getHiddenByType = getHiddenByType,
                    onItemClicked = onItemClicked,
                )
            }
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
    onUnhideAll: (PostType) -> Unit,
    getHiddenByType: (PostType) -> List<PublicationItem>,
    onItemClicked: (PublicationItem) -> Unit,
) {
    val scope = rememberCoroutineScope()
    val pagerState = rememberPagerState()
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.BottomStart) {
        Column(Modifier.fillMaxSize()) {
            // Tab clicks animate the pager, and the selected tab follows currentPage, so swipes
            // also update the row.
            PostTypeTabRow(
                { page: Int -> scope.launch { pagerState.animateScrollToPage(page) } },
                pagerState.currentPage,
            )
            // The page count comes from PostTab but each page indexes PostType.values(), so
            // PostTab must not have more entries than PostType.
            HorizontalPager(
                pageCount = PostTab.values().size,
                modifier = Modifier.weight(1f),
                state = pagerState,
                userScrollEnabled = true,
            ) { page ->
                val postType = PostType.values()[page]
                val items = getHiddenByType(postType)
                // A type with no hidden items shows only its label, with no unhide-all button.
                if (items.isEmpty()) {
                    PostTypeLabel(postType)
                } else {
                    Box(Modifier.fillMaxSize()) {
                        LazyColumn(Modifier.fillMaxSize()) {
                            items(items) { item ->
                                Text(
                                    item.toString(),
                                    Modifier
                                        .fillMaxWidth()
                                        .clickable { onItemClicked(item) }
                                        .padding(16.dp)
                                )
                            }
                        }
                        // Overlays the bottom of the list, so rows behind it fade into the
                        // background through the gradient.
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
    // Back press or a tap outside calls onCancel, the same as the cancel button.
    Dialog(onDismissRequest = onCancel) {
        Column(Modifier.background(MaterialTheme.colors.surface).padding(16.dp)) {
            Text(title, style = MaterialTheme.typography.h6)
            Text(message, Modifier.padding(top = 8.dp))
            Row(Modifier.align(Alignment.End)) {
                TextButton(onClick = onCancel) { Text(cancelTitle) }
                TextButton(onClick = onConfirm) { Text(confirmTitle) }
            }
        }
    }
}
