/*
 * Compose pages of the Home pager. HomeViewPager turns the page index into a HomeTab, takes that
 * tab's posts from HomeViewState and hands them to PostsGrid, with clicks and moves wired to
 * HomeViewModel. PostsGrid keeps its drag state in remembered Compose state, read both by the
 * gesture detector and by the dragged cell's graphics layer. PostCell only draws.
 */
package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectDragGesturesAfterLongPress
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridItemInfo
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Button
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.toOffset
import androidx.compose.ui.zIndex
import app.R
import app.post.PostType
import app.whatsnew.SelectionState
import coil.compose.AsyncImage
import com.apps.bralerex.domain.model.config.PaywallPlace

/**
 * One Home page. Without premium the TikTok page only offers its paywall; an empty page says so.
 * editPostTooltipAnchor goes on the first cell of the posts page.
 */
@Composable
fun HomeViewPager(
    page: Int,
    homeViewState: HomeViewState,
    viewModel: HomeViewModel,
    editPostTooltipAnchor: Modifier,
    navigatePaywall: (PaywallPlace) -> Unit
) {
    // Pages map to HomeTab entries in declaration order; a page outside 0 until entries.size
    // throws IndexOutOfBoundsException.
    val tab = HomeTab.entries[page]
    // The lock is checked before the posts are read, so stored posts of the TIKTOK tab stay hidden
    // without premium.
    if (tab == HomeTab.TIKTOK && !homeViewState.isPremium) {
        HomeMessagePage(stringResource(R.string.home_tiktok_locked)) {
            Button(onClick = { navigatePaywall(PaywallPlace.TIKTOK) }, Modifier.padding(top = 16.dp)) {
                Text(stringResource(R.string.home_tiktok_unlock))
            }
        }
        return
    }
    val items = homeViewState.itemsOf(tab.postType)
    if (items.isEmpty()) {
        HomeMessagePage(stringResource(R.string.home_empty)) {}
        return
    }
    // onMove captures this page's postType, so PostsGrid reports only indices and the view model
    // still knows which list they belong to.
    PostsGrid(
        items = items,
        postType = tab.postType,
        onItemClick = viewModel::onItemClicked,
        onMove = { from, to -> viewModel.onItemMoved(tab.postType, from, to) },
        firstItemModifier = if (tab == HomeTab.POST) editPostTooltipAnchor else Modifier
    )
}

@Composable
private fun HomeMessagePage(text: String, action: @Composable () -> Unit) {
    Column(
        Modifier.fillMaxSize().padding(32.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text,
            color = MaterialTheme.colors.onBackground,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.body1
        )
        action()
    }
}

/**
 * Three columns of posts in feed order. A long press picks a post up; dragging it over another
 * cell moves it there in a local copy of the list, and letting go reports the move from its first
 * to its last index. A new list from the state replaces the local copy.
 */
@Composable
fun PostsGrid(
    items: List<PublicationItem>,
    postType: PostType,
    onItemClick: (PublicationItem) -> Unit,
    onMove: (Int, Int) -> Unit,
    firstItemModifier: Modifier
) {
    var list by remember { mutableStateOf(items) }
    // LaunchedEffect compares keys by equality, so only a list that differs from the last one
    // resets the local order.
    LaunchedEffect(items) { list = items }
    val gridState = rememberLazyGridState()
    var draggedKey by remember { mutableStateOf<Any?>(null) }
    var startIndex by remember { mutableIntStateOf(-1) }
    var pointer by remember { mutableStateOf(Offset.Zero) }
    // Where inside the cell the finger pressed, so the cell follows the finger instead of snapping
    // its corner to it. For example, a cell at (120, 240) pressed at (150, 260) gives (30, 20).
    var grabOffset by remember { mutableStateOf(Offset.Zero) }
    // pointerInput(Unit) below never restarts, so its lambdas would keep the first onMove and
    // items; these wrappers let them read the latest.
    val currentOnMove by rememberUpdatedState(onMove)
    val currentItems by rememberUpdatedState(items)
    // Posts are square, and other types get 9:16 cells: a cell 120 pixels wide is about 213 pixels
    // tall.
    val cellRatio = if (postType == PostType.POST) 1f else 9f / 16f

    // The bounds are half-open: a point on a cell's right or bottom edge belongs to the next cell,
    // and points in the 1dp gaps or the padding belong to no cell.
    fun LazyGridItemInfo.contains(point: Offset): Boolean {
        val topLeft = offset.toOffset()
        return point.x >= topLeft.x && point.x < topLeft.x + size.width &&
            point.y >= topLeft.y && point.y < topLeft.y + size.height
    }

    LazyVerticalGrid(
        columns = GridCells.Fixed(3),
        state = gridState,
        modifier = Modifier.fillMaxSize().pointerInput(Unit) {
            // Drags start only after a long press, so a short tap still reaches each cell's
            // clickable. A press on a gap or the padding sets no key, and that gesture moves
            // nothing. A cancel reports nothing and restores the caller's latest items. A drop
            // back on the start position reports equal indices.
            detectDragGesturesAfterLongPress(
                onDragStart = { start ->
                    gridState.layoutInfo.visibleItemsInfo.firstOrNull { it.contains(start) }?.let { info ->
                        draggedKey = info.key
                        startIndex = info.index
                        pointer = start
                        grabOffset = start - info.offset.toOffset()
                    }
                },
                onDrag = { change, amount ->
                    if (draggedKey != null) {
                        change.consume()
                        pointer += amount
                        // The target is the visible cell under the finger other than the dragged
                        // one. Its index is a position in list, because the grid lays list out in
                        // order.
                        val target = gridState.layoutInfo.visibleItemsInfo
                            .firstOrNull { it.key != draggedKey && it.contains(pointer) }
                        val current = list.indexOfFirst { keyOf(it) == draggedKey }
                        if (target != null && current >= 0) {
                            // With [A, B, C, D] and A dragged over C, removeAt(0) leaves [B, C, D]
                            // and add(2, A) gives [B, C, A, D]; D dragged over B gives [A, D, B,
                            // C]. Assigning a fresh list is what makes the state change visible.
                            list = list.toMutableList().apply { add(target.index, removeAt(current)) }
                        }
                    }
                },
                onDragEnd = {
                    val end = list.indexOfFirst { keyOf(it) == draggedKey }
                    if (draggedKey != null && end >= 0) currentOnMove(startIndex, end)
                    draggedKey = null
                },
                onDragCancel = {
                    draggedKey = null
                    list = currentItems
                }
            )
        },
        contentPadding = PaddingValues(1.dp),
        horizontalArrangement = Arrangement.spacedBy(1.dp),
        verticalArrangement = Arrangement.spacedBy(1.dp)
    ) {
        // Keys let the grid follow each post as it moves, so the dragged cell keeps its
        // composition. Index 0 is counted in the local list, so the tooltip anchor goes to
        // whichever post is first at the moment.
        itemsIndexed(list, key = { _, item -> keyOf(item) }) { index, item ->
            val dragged = keyOf(item) == draggedKey
            val cellModifier = if (dragged) {
                // zIndex draws the lifted cell above its neighbours. The shift is computed inside
                // the layer block, so pointer changes update the layer without recomposing the
                // cell.
                Modifier.zIndex(1f).graphicsLayer {
                    val info = gridState.layoutInfo.visibleItemsInfo.firstOrNull { it.key == draggedKey }
                    if (info != null) {
                        // Continuing the example: a finger at (200, 300) puts the corner at (170,
                        // 280), and a slot now at (240, 240) gives a shift of (-70, 40). No shift
                        // is applied while the slot is out of view.
                        val shift = pointer - grabOffset - info.offset.toOffset()
                        translationX = shift.x
                        translationY = shift.y
                    }
                    scaleX = 1.05f
                    scaleY = 1.05f
                }
            } else Modifier
            PostCell(
                item,
                (if (index == 0) firstItemModifier else Modifier).then(cellModifier).aspectRatio(cellRatio),
                onClick = { onItemClick(item) }
            )
        }
    }
}

/**
 * Keys must be unique within the grid, and posts without an id fall back to the item's hash code.
 * The same key also finds the dragged post in list.
 */
private fun keyOf(item: PublicationItem): Any = item.post.id ?: item.hashCode()

/**
 * The post's preview image, or its preview colour while the palette is on or when it has no
 * image. Pinned posts carry a mark; in multiselect a ring shows whether the post is selected.
 */
@Composable
fun PostCell(item: PublicationItem, modifier: Modifier, onClick: () -> Unit) {
    val post = item.post
    Box(modifier.background(Color.LightGray).clickable(onClick = onClick)) {
        // The colour wins when the palette is on or there is no image, but only if a colour is
        // set; parseColor throws IllegalArgumentException on text it cannot read. With neither an
        // image nor a colour, only the grey background shows.
        if ((item.isPaletteActive || post.preview.isEmpty()) && post.previewColor.isNotEmpty()) {
            Box(Modifier.fillMaxSize().background(Color(android.graphics.Color.parseColor(post.previewColor))))
        } else if (post.preview.isNotEmpty()) {
            AsyncImage(
                model = post.preview,
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop
            )
        }
        if (post.isPinned) {
            Text(
                stringResource(R.string.home_pinned),
                Modifier.align(Alignment.TopEnd)
                    .padding(4.dp)
                    .background(Color.Black.copy(alpha = 0.5f), CircleShape)
                    .padding(horizontal = 6.dp, vertical = 2.dp),
                color = Color.White,
                style = MaterialTheme.typography.caption
            )
        }
        // DISABLED draws no ring. SELECTED fills the ring with the primary colour, and any other
        // status leaves a white ring with a transparent centre.
        if (item.selectionStatus != SelectionState.DISABLED) {
            val selected = item.selectionStatus == SelectionState.SELECTED
            Box(
                Modifier.align(Alignment.TopStart)
                    .padding(6.dp)
                    .size(20.dp)
                    .background(if (selected) MaterialTheme.colors.primary else Color.Transparent, CircleShape)
                    .border(2.dp, Color.White, CircleShape)
            )
        }
    }
}
