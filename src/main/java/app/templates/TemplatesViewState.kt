/*
 * Holds the templates screen state: templates, bitmaps keyed by string, display flags and premium
 * status, built positionally by the view model.
 */
package app.templates

import android.graphics.Bitmap

data class TemplatesViewState(
    val templates: List<DetailState>,
    val templateImages: Map<String, List<Bitmap>>,
    val imagePlaceholders: Map<String, Bitmap>,
    val colorPlaceholders: Map<String, Bitmap>,
    val showPhotos: Boolean,
    val isInProgress: Boolean,
    val isPremium: Boolean
)
