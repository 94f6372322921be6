package app.whatsnew

/**
 * The alert for a published post proposed for deletion: the post's id and its image URL. This
 * passes 3 to WhatsNewItem.
 */
class WhatsNewImageItem(
    val resourceId: Long,
    val imageUrl: String
) : WhatsNewItem(3)
