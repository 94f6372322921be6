/*
 * Tells DiffUtil whether two list entries are one item and whether their content changed, casting
 * both entries to the row class that kind selects.
 */
package app.calendar3

import androidx.recyclerview.widget.DiffUtil
import publication.DayPublications

// kind 0 compares publication lines, any other kind compares day groups
class PublicationDiffCallback(val kind: Int) : DiffUtil.ItemCallback<Any>() {
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = when (kind) {
        // Uses PublicationLineItem equality, which compares the type and the post together.
        0 -> oldItem as PublicationLineItem == newItem as PublicationLineItem
        else -> oldItem as DayPublications == newItem as DayPublications
    }


    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean = when (kind) {
        0 -> {
            val oldItem0 = oldItem as PublicationLineItem
            val newItem0 = newItem as PublicationLineItem
            val oldKind = oldItem0.type.code
            val newKind = newItem0.type.code
            var same = false
            // Rows with type code 2 on both sides, or code 3 on both sides, count as the same item
            // whatever their posts are.
            same = same or (oldKind == 2 && newKind == 2)
            same = same or (oldKind == 3 && newKind == 3)
            // Otherwise rows match by post id, and two rows without posts also match because null
            // equals null.
            if (!same) same = oldItem0.post?.id == newItem0.post?.id
            same
        }
        else -> (oldItem as DayPublications).id == (newItem as DayPublications).id
    }


}
