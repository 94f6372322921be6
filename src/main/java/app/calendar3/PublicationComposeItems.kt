/*
 * Thin composable wrappers that pass a view holder's modifier and data on to Placeholder or
 * ClickableCard.
 */
package app.calendar3

import androidx.compose.runtime.Composable

/** The empty cell of a scheduler row without posts: the row's placeholder icon. */
@Composable
fun PublicationComposeItem(holder: ComposeItemViewHolder) {
    Placeholder(holder.modifier, holder.itemType)
}

/** The add cell that leads each row of the calendar. */
@Composable
fun AddPublicationComposeItem(holder: AddItemViewHolder) {
    ClickableCard(holder.modifier, holder.onAddClick)
}
