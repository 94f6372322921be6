package app.templates

import android.graphics.Bitmap
import org.orbitmvi.orbit.syntax.Syntax as SimpleSyntax

/**
 * Older maps come first in each pair, so newly built entries replace older ones with the same key.
 */
suspend fun <SE : Any> SimpleSyntax<TemplatesViewState, SE>.mergeAndEmit(
    templates: List<DetailState>,
    items: List<DetailState>,
    templateImages: Map<String, List<Bitmap>>,
    images: Map<String, List<Bitmap>>,
    imagePlaceholders: Map<String, Bitmap>,
    thumbs: Map<String, Bitmap>,
    colorPlaceholders: Map<String, Bitmap>,
    previews: Map<String, Bitmap>
) {
    // The page is appended to the snapshot's templates and images; the other fields are the current
    // state's.
    reduce(MergeState(templates, items, templateImages, images, imagePlaceholders, thumbs, colorPlaceholders, previews))
}
