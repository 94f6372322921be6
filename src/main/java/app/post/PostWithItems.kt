package app.post

data class PostWithItems(
    val post: Post,
    val items: List<GalleryItem>
) {
    // Copy of the post carrying its items in sorted order
    fun withSortedItems(): Post {
        // sortedWith returns a new list; the stored items keep their order. Items without a
        // position sort as position 0.
        val sortedItems = items.sortedWith(compareBy { it.multiselectIndex ?: 0 })
        return post.copy(items = sortedItems)
    }
}
