package app.whatsnew

/**
 * This BottomDialogType carries only the item list. Nothing here rejects an empty or
 * duplicate-containing list.
 */
class WhatsNewList(
    val whatsNewItems: List<WhatsNewItem>
) : BottomDialogType()
