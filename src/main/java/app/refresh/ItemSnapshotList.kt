package app.refresh

/**
 * A read-only list of loaded [items] surrounded by [placeholdersBefore] leading and
 * [placeholdersAfter] trailing null placeholders.
 *
 * Indices with `0 <= index < size` are valid; placeholder indices return null.
 */
class ItemSnapshotList<T : Any>(
  items: ArrayList<T>,
  val placeholdersBefore: Int,
  val placeholdersAfter: Int,
) : AbstractList<T?>() {

  /**
   * The given ArrayList is kept as is, not copied.
   */
  val items: List<T> = items

  /**
   * Total count of leading placeholders, loaded items and trailing placeholders.
   */
  override val size: Int get() = placeholdersBefore + items.size + placeholdersAfter

  override fun get(index: Int): T? {
    // Example: 2 before, 3 items, 1 after gives size 6; index 3 maps to items[1], index 5 is null,
    // index 6 throws.
    val localIndex = index - placeholdersBefore
    return when {
      // Leading placeholders are null.
      index >= 0 && index < placeholdersBefore -> null
      localIndex >= 0 && localIndex < items.size -> items[localIndex]
      // Trailing placeholders are null.
      index >= placeholdersBefore + items.size && index < size -> null
      // Out of bounds.
      else -> throw IndexOutOfBoundsException(
        "Illegal attempt to access index $index in ItemSnapshotList of size $size"
      )
    }
  }
}
