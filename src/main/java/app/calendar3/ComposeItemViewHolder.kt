/*
 * Wraps a ComposeView as a RecyclerView row, keeping its item type code and modifier alongside.
 */
package app.calendar3

import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView

class ComposeItemViewHolder(val composeView: ComposeView, val itemType: Int, val modifier: Modifier) : RecyclerView.ViewHolder(composeView)
