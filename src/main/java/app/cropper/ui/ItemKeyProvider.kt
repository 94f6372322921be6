/*
 * Keys list items by their index alone, and the item itself is ignored.
 */
package app.cropper.ui

import app.post.GalleryItem

internal val itemKey: (Int, GalleryItem) -> Any = { index, _ -> index }
