/*
 * Holds one day's page of four horizontal RecyclerViews, for posts, stories, reels and TikTok
 * items, and sets each up once with a horizontal LinearLayoutManager and its own
 * PublicationLineAdapter. All four adapters share the calendar type and both callbacks, and each
 * gets its own PostType and a Compose modifier. The modifiers give 12 dp end padding and the same
 * per-type sizes that the line adapter applies to its inflated previews.
 */
package app.calendar3

import android.view.View
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.post.Post
import app.post.PostType

class PublicationViewHolder2(
    view: View,
    calendarType: CalendarType,
    val onAddClick: (PostType) -> Unit,
    val onShowClick: (Post) -> Unit
) : RecyclerView.ViewHolder(view) {
    /**
     * The !! fails at construction if the inflated layout lacks any of the four ids.
     */
    val postsRecycler: RecyclerView = view.findViewById(R.id.posts_recycler)!!
    val storyRecycler: RecyclerView = view.findViewById(R.id.story_recycler)!!
    val reelsRecycler: RecyclerView = view.findViewById(R.id.reels_recycler)!!
    val tiktokRecycler: RecyclerView = view.findViewById(R.id.tiktok_recycler)!!

    /**
     * Adapters are made here rather than on bind, so each recycler keeps one adapter across
     * rebinds, which PublicationListAdapter casts and reuses.
     */
    init {
        postsRecycler.apply {
            layoutManager = LinearLayoutManager(view.context, LinearLayoutManager.HORIZONTAL, false)
            adapter = PublicationLineAdapter(
                calendarType, 
                onAddClick, 
                onShowClick, 
                PostType.POST,
                R.drawable.p3_21_1,
                modifier = Modifier
                    .padding(end = 12.dp)
                    .width(72.dp).height(72.dp)
            )
        }
        
        storyRecycler.apply {
            layoutManager = LinearLayoutManager(view.context, LinearLayoutManager.HORIZONTAL, false)
            adapter = PublicationLineAdapter(
                calendarType, 
                onAddClick, 
                onShowClick, 
                PostType.STORY,
                R.drawable.p3_23_1,
                modifier = Modifier
                    .padding(end = 12.dp)
                    .width(72.dp).height(106.dp)
            )
        }
        
        // Reels and TikTok use the same 72 by 95 dp size, matching the line adapter's default
        // branch.
        reelsRecycler.apply {
            layoutManager = LinearLayoutManager(view.context, LinearLayoutManager.HORIZONTAL, false)
            adapter = PublicationLineAdapter(
                calendarType, 
                onAddClick, 
                onShowClick, 
                PostType.REELS,
                R.drawable.n100,
                modifier = Modifier
                    .padding(end = 12.dp)
                    .width(72.dp).height(95.dp)
            )
        }
        
        tiktokRecycler.apply {
            layoutManager = LinearLayoutManager(view.context, LinearLayoutManager.HORIZONTAL, false)
            adapter = PublicationLineAdapter(
                calendarType, 
                onAddClick, 
                onShowClick, 
                PostType.TIKTOK,
                R.drawable.n118,
                modifier = Modifier
                    .padding(end = 12.dp)
                    .width(72.dp).height(95.dp)
            )
        }
    }
}
