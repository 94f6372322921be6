package app.whatsnew

/**
 * This passes 3 to WhatsNewItem and keeps both a resource id and an image URL.
 */
class WhatsNewImageItem(
    val resourceId: Long,
    val imageUrl: String
) : WhatsNewItem(3)
