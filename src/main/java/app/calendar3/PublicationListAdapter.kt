/*
 * Outer adapter with one page per day: a public AsyncListDiffer holds the DayPublications list
 * that callers submit to. Binding a day passes its posts, stories, reels and tiktoks to the four
 * inner row adapters that PublicationViewHolder2 built.
 */
package app.calendar3

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.post.Post
import app.post.PostType
import publication.DayPublications

class PublicationListAdapter(
    private val calendarType: CalendarType,
    private val onAddClick: (PostType) -> Unit,
    private val onShowClick: (Post) -> Unit
) : RecyclerView.Adapter<PublicationViewHolder2>() {

    @Suppress("UNCHECKED_CAST")
    val differ = AsyncListDiffer<DayPublications>(this, PublicationDiffCallback(1) as DiffUtil.ItemCallback<DayPublications>)

    override fun getItemCount() = differ.currentList.size

    /**
     * The casts rely on the holder having set a PublicationLineAdapter on each recycler; on a
     * reused holder, each inner differ diffs the new day's rows against the previous day's.
     */
    override fun onBindViewHolder(holder: PublicationViewHolder2, position: Int) {
        val dayPublications = differ.currentList[position]
        val viewHolder = holder
        (viewHolder.postsRecycler.adapter as PublicationLineAdapter).submitPosts(dayPublications.posts)
        (viewHolder.storyRecycler.adapter as PublicationLineAdapter).submitPosts(dayPublications.stories)
        (viewHolder.reelsRecycler.adapter as PublicationLineAdapter).submitPosts(dayPublications.reels)
        (viewHolder.tiktokRecycler.adapter as PublicationLineAdapter).submitPosts(dayPublications.tiktoks)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PublicationViewHolder2 {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.publication_items_viewpager_item, parent, false)
        // The calendar type and callbacks go to the holder so it can build its inner adapters
        // once, when it is created.
        return PublicationViewHolder2(view, calendarType, onAddClick, onShowClick)
    }
}
