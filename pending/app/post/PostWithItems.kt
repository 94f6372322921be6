package app.post

import database.EntryDaoImpl

data class PostWithItems(
    val post: Post,
    val items: List<GalleryItem>
) {
    // Copy of the post carrying its items in sorted order
    fun withSortedItems(): Post {
        // sortedWith returns a new list; the stored items keep their order.
        val sortedItems = items.sortedWith(EntryDaoImpl(3))
        return post.copy(items = sortedItems)
    }
}
