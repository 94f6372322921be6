package app.templates

/**
 * One feed template: its name, its posts' colours and images in feed order, and whether it is premium.
 */
data class DetailState(
    val icon: String,
    val entries: List<TemplateColor>,
    val isPremium: Boolean,
    val updatedAt: String,
    val createdAt: String,
    val id: String,
)
