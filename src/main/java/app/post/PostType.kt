/*
 * Renaming an entry changes the name stored for it, and reordering changes which tab page it maps
 * to.
 */
package app.post

/**
 * The kind of publication a planned post becomes. The name is what the database and the
 * publication route store, and the ordinal is the page index of the post tabs.
 */
enum class PostType {
    POST,
    REELS,
    STORY,
    TIKTOK
}
