/*
 * Loads the next page of templates after those already in state and fetches each new template's
 * images concurrently. It then hands the page and its bitmaps to one intent that merges them into
 * state. A failed load instead runs an intent that clears the progress flag. Nothing is merged
 * until every thumbnail job has finished.
 */
package app.templates

import android.graphics.Bitmap
import app.result.Failure
import app.result.Success
import java.util.Collections
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withContext

suspend fun CoroutineScope.loadGallery(viewModel: TemplatesViewModel) {
    // One snapshot serves as both the page offset, through its template count, and the templates
    // and images that the page is merged onto.
    val state = viewModel.container.stateFlow.value
    val result = withContext(Dispatchers.IO) {
        // With 20 templates loaded, the use case receives 20.
        viewModel.loadMoreTemplatesUseCase(state.templates.size)
    }

    if (result is Failure) {
        viewModel.intent { refreshStateJob() }
    }

    if (result is Success) {
        val items = result.data
        val isPremium = state.isPremium

        // filled concurrently by the thumbnail jobs below
        val images = Collections.synchronizedMap(LinkedHashMap<String, List<Bitmap>>())
        val imagePlaceholders = Collections.synchronizedMap(LinkedHashMap<String, Bitmap>())
        val colorPlaceholders = Collections.synchronizedMap(LinkedHashMap<String, Bitmap>())

        val deferreds = items.map { item ->
            async(Dispatchers.IO) {
                buildThumbnail(item, images, viewModel, isPremium, imagePlaceholders, colorPlaceholders)
            }
        }
        // If any thumbnail job fails, awaitAll throws and the merge below never runs.
        deferreds.awaitAll()

        viewModel.intent {
            mergeAndEmit(
                state.templates, items,
                state.templateImages, images,
                state.imagePlaceholders, imagePlaceholders,
                state.colorPlaceholders, colorPlaceholders
            )
        }
    }
}
