/*
 * Loads each entry's bitmap concurrently and returns them in entry order, and one failure cancels
 * the rest.
 */
package app.templates

import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

suspend fun TemplatesViewModel.`LoadAllTemplateImages`(detail: DetailState) = coroutineScope {
  detail.entries.map { template ->
    async { TemplateImageLoader(template) }
  }.awaitAll()
}
