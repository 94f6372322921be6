package app.templates

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.components.thumbnailItem

/**
 * Returns the content lambda for one lazy-list row; index selects the entry in items, and
 * showPhotos tells whether the grids show the posts' images or their colours.
 */
fun ThumbnailItemContent(
    items: List<DetailState>,
    viewModel: TemplatesViewModel,
    showPhotos: Boolean,
    uiState: State<TemplatesViewState>
): @Composable LazyItemScope.(Int) -> Unit = { index ->
    val item = items[index]

    // Every template but the first is set apart from the one above it.
    if (index != 0) {
        Spacer(Modifier.height(16.dp))
    }

    val state = uiState.value

    val imagePlaceholder = state.imagePlaceholders[item.id]
    val colorPlaceholder = state.colorPlaceholders[item.id]

    thumbnailItem(
        viewModel = viewModel,
        item = item,
        showPhotos = showPhotos,
        isPremium = state.isPremium,
        imagePlaceholder = imagePlaceholder,
        colorPlaceholder = colorPlaceholder,
        images = state.templateImages[item.id]!!
    )
}
