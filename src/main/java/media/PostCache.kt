/*
 * Holds four pixel margins, one per side. zero() returns a new value with no margin on any side.
 */
package media

/**
 * The margins, in pixels, left around the crop frame of a post made from several items, so the
 * items of one post are cropped alike.
 */
data class PostCache(
    val left: Int,
    val top: Int,
    val right: Int,
    val bottom: Int
) {
    companion object {
        /** No margin on any side. */
        fun zero(): PostCache = PostCache(0, 0, 0, 0)
    }
}
