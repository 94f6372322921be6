/*
 * UI model pairing a post with its selection state and palette flag.
 */
package app.ui

import app.post.Post
import app.whatsnew.SelectionState

data class PublicationItem(
    val post: Post,
    val selectionStatus: SelectionState,
    val isPaletteActive: Boolean,
)
