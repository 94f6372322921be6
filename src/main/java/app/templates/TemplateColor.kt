package app.templates

/**
 * One post of a template: its colour as hex text and the URL of its image.
 */
data class TemplateColor(
    val hex: String,
    val url: String,
)
