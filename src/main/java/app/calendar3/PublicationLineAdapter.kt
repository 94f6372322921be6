/*
 * Feeds one horizontal row of publications to a RecyclerView through an AsyncListDiffer.
 * submitPosts turns posts into rows, sometimes led by an add tile or an empty tile, and the differ
 * diffs that list off the main thread and dispatches the changes. getItemViewType reads each row's
 * type; onCreateViewHolder maps view type 2 to a Compose add tile, 3 to a Compose card and any
 * other to an inflated preview view; onBindViewHolder fills whichever holder it receives. Counts
 * and positions always come from differ.currentList, so they match what was last dispatched.
 */
package app.calendar3

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.post.Post
import app.post.PostType
import com.bumptech.glide.Glide
import java.time.ZoneId
import java.util.Date

class PublicationLineAdapter(
    private val calendarType: CalendarType,
    private val onAddClick: (PostType) -> Unit,
    private val onShowClick: (Post) -> Unit,
    private val postType: PostType,
    private val cardWidth: Int,
    private val modifier: Modifier
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The callback is built with argument 0 and cast unchecked to this row type; the differ keeps
     * the current list and notifies this adapter.
     */
    @Suppress("UNCHECKED_CAST")
    private val differ = AsyncListDiffer<PublicationLineItem>(this, PublicationDiffCallback(0) as DiffUtil.ItemCallback<PublicationLineItem>)

    fun submitPosts(posts: List<Post>) {
        val newItems = mutableListOf<PublicationLineItem>()
        
        // CALENDAR rows always start with an add tile, and SCHEDULER rows show an empty tile only
        // when there are no posts, so three posts give four rows in CALENDAR mode and three in
        // SCHEDULER mode.
        if (calendarType == CalendarType.CALENDAR) {
            newItems.add(PublicationLineItem(PublicationItemType.ADD, null))
        } else if (calendarType == CalendarType.SCHEDULER && posts.isEmpty()) {
            newItems.add(PublicationLineItem(PublicationItemType.EMPTY, null))
        }
        
        newItems.addAll(posts.map { PublicationLineItem(PublicationItemType.POST, it) })
        differ.submitList(newItems)
    }

    override fun getItemCount() = differ.currentList.size

    /**
     * The item type's viewType must match the numbers switched on in onCreateViewHolder.
     */
    override fun getItemViewType(position: Int) = differ.currentList[position].type.viewType

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is PublicationViewHolder -> {
                // Only POST rows are built with a post, so the !! holds as long as preview holders
                // are bound only at POST rows.
                val post = differ.currentList[position].post!!
                val onClick = onShowClick
                val viewHolder = holder

                // Size the preview by post type
                val layoutParams = when (post.type) {
                    // Sizes are in dp times display density: at density 2.0 a story preview is 144
                    // by 212 pixels and a post 144 by 144.
                    PostType.POST -> FrameLayout.LayoutParams(
                        (72 * viewHolder.scale).toInt(),
                        (72 * viewHolder.scale).toInt()
                    )
                    PostType.STORY -> FrameLayout.LayoutParams(
                        (72 * viewHolder.scale).toInt(),
                        (106 * viewHolder.scale).toInt()
                    )
                    else -> FrameLayout.LayoutParams(
                        (72 * viewHolder.scale).toInt(),
                        (95 * viewHolder.scale).toInt()
                    )
                }
                layoutParams.marginEnd = (12 * viewHolder.scale).toInt()

                viewHolder.icon.layoutParams = layoutParams

                // Convert LocalDateTime to java.util.Date
                val dateTime = (post.time)
                // The stored local time is placed in the device's default zone to get the instant
                // that the holder's formatter prints.
                val zoneId = ZoneId.systemDefault()
                val zonedDateTime = dateTime?.atZone(zoneId)
                val instant = zonedDateTime?.toInstant()
                val date = Date.from(instant)
                val formattedTime = viewHolder.timeFormat.format(date)
                viewHolder.title.text = formattedTime.uppercase()

                // Set image
                Glide.with(viewHolder.icon.context)
                    .load(post.preview)
                    .into(viewHolder.icon)

                // Set click listener
                viewHolder.container.setOnClickListener {
                    onClick(post)
                }
            }
            is ComposeItemViewHolder -> {
                // setContent runs on each bind, replacing the content of a reused ComposeView with
                // this holder's item.
                holder.composeView.setContent {
                    PublicationComposeItem(holder)
                }
            }
            is AddItemViewHolder -> {
                holder.addItemCompose.setContent {
                    AddPublicationComposeItem(holder)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val context = parent.context
        
        return when (viewType) {
            // Each Compose tile gets a new ComposeView; the add tile's callback always reports
            // this row's postType.
            2 -> AddItemViewHolder(
                ComposeView(context),
                { onAddClick(postType) },
                modifier
            )
            3 -> ComposeItemViewHolder(
                ComposeView(context),
                cardWidth,
                modifier
            )
            else -> {
                val view = LayoutInflater.from(context)
                    .inflate(R.layout.item_publ_line, parent, false)
                // Density goes to the holder so the bind step can turn dp sizes into pixels.
                val scale = parent.context.resources.displayMetrics.density
                PublicationViewHolder(view, scale)
            }
        }
    }
}
