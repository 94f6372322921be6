/*
 * Holds the views of one publication row, the scale it was given and a time formatter.
 */
package app.calendar3

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.R

class PublicationViewHolder(view: View, val scale: Float) : RecyclerView.ViewHolder(view) {
    /**
     * Follows the device's 12- or 24-hour setting.
     */
    val timeFormat = android.text.format.DateFormat.getTimeFormat(view.context)
    /**
     * Each lookup throws at construction if the inflated layout lacks that id.
     */
    val icon: ImageView = view.findViewById(R.id.item_icon)!!
    val title: TextView = view.findViewById(R.id.item_title)!!
    val container: FrameLayout = view.findViewById(R.id.container)!!
}
