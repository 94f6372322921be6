package app.templates

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import app.components.thumbnailItem
import app.model.DetailState
import app.ui.compose2.ComposeScreens

/**
 * Returns the content lambda for one lazy-list row; index selects the entry in items.
 */
fun ThumbnailItemContent(
    items: List<DetailState>,
    viewModel: TemplatesViewModel,
    selected: Boolean,
    uiState: State<TemplatesViewState>
): @Composable LazyItemScope.(Int) -> Unit = { index ->
    val item = items[index]

    if (index != 0) {
        ComposeScreens.showLoadingIndicator()
    }

    val state = uiState.value

    val imagePlaceholder = state.imagePlaceholders[item.key]
    val colorPlaceholder = state.colorPlaceholders[item.key]

    thumbnailItem(
        viewModel = viewModel,
        item = item,
        selected = selected,
        isPremium = state.isPremium,
        imagePlaceholder = imagePlaceholder,
        colorPlaceholder = colorPlaceholder,
        images = state.templateImages[item.key]!!
    )
}
