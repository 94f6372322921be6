/*
 * Builds a no-argument click callback that forwards a fixed item and index.
 */
package app.cropper.ui

import app.post.GalleryItem

internal fun itemClickAction(
    onItemClick: (GalleryItem, Int) -> Unit,
    item: GalleryItem,
    index: Int
): () -> Unit = { onItemClick(item, index) }
