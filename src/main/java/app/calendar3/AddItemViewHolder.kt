/*
 * Wraps a ComposeView as a RecyclerView row, keeping the add-click callback and modifier it was
 * built with.
 */
package app.calendar3

import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView

class AddItemViewHolder(val addItemCompose: ComposeView, val onAddClick: () -> Unit, val modifier: Modifier) : RecyclerView.ViewHolder(addItemCompose)
