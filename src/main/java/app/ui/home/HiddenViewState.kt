/*
 * Immutable screen state, replaced via copy in reducers; the four lists hold hidden posts by type.
 */
package app.ui.home

import app.ui.PublicationItem

data class HiddenViewState(
    val currentPage: Int,
    val alertShown: HiddenAlert?,
    val clickedItem: PublicationItem?,
    val posts: List<PublicationItem>,
    val stories: List<PublicationItem>,
    val reels: List<PublicationItem>,
    val tiktoks: List<PublicationItem>,
    val isAllEmpty: Boolean
)
