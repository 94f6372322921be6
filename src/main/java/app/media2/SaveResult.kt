/*
 * Result of scanSavedItems: the first item's content Uri, its isVideo value and the resolved item
 * count.
 */
package app.media2

import android.net.Uri

class SaveResult(
    val firstUri: Uri,
    val flag: Boolean,
    val count: Int
)
