package app.templates

import android.graphics.Bitmap
import model.TemplateColor

/**
 * Immutable; reducers produce a new instance for each change.
 */
data class TemplatesViewState(
    val templates: List<TemplateColor>,
    val templateImages: Map<String, Bitmap>,
    val imagePlaceholders: Map<String, Placeholder?>,
    val colorPlaceholders: Map<String, Int>,
    val showPhotos: Boolean,
    val isInProgress: Boolean,
    val isPremium: Boolean
)
