/*
 * A FrameLayout that wraps a ViewPager2 of day pages, with the list coming from the view model's
 * state. render submits the days and, once the list differ has applied them, turns to the state's
 * index without animation. The page callback reports a swipe to both the line calendar's selection
 * and the view model. Comparing the page with the view model's current index keeps the two
 * directions from feeding each other.
 */
package app.calendar3

import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.navigation.NavHostController
import androidx.viewpager2.widget.ViewPager2
import app.post.Post
import app.ui.common.hasGalleryPermission
import app.ui.dialog.LineCalendarState

/**
 * The week view's pages, one per day of the calendar, each with the day's rows of posts, stories,
 * reels and TikToks. The pages follow the view model's day ([CalendarViewState.currentIndexWeekPager]);
 * a swipe picks the day of the page shown. In the calendar each row starts with an add cell, and a
 * post opens its publication.
 */
class CalendarPagerView(
    context: Context,
    state: CalendarViewState,
    private val lineCalendarState: LineCalendarState,
    private val viewModel: CalendarViewModel,
    private val navController: NavHostController,
) : FrameLayout(context) {

    /**
     * Gallery permission is checked when the add cell is tapped, not at construction, and the
     * strip's date is read at that moment too.
     */
    private val adapter = PublicationListAdapter(
        state.calendarType,
        { type -> viewModel.onAddClicked(type, hasGalleryPermission(context), lineCalendarState.selection.value) },
        { post: Post -> navController.navigate("publication/type=" + post.type.name + "&id=" + post.id + "&fromPush=false") },
    )

    private val pager = ViewPager2(context).also { pager ->
        pager.adapter = adapter
        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                val days = adapter.differ.currentList
                // Only a swipe moves away from the view model's day; following it changes nothing.
                if (position in days.indices && position != viewModel.container.stateFlow.value.currentIndexWeekPager) {
                    val date = days[position].date
                    lineCalendarState.selection.value = date
                    viewModel.onWeekDaySelected(date)
                }
            }
        })
    }

    init {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        addView(pager, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        render(state)
    }

    /** Shows [state]'s days and turns to the page of its day once the days are in. */
    fun render(state: CalendarViewState) {
        // The jump waits for the commit callback, so the pager already has the new pages, and an
        // index outside the list is ignored. The resulting page callback sees the view model's own
        // index and does not echo it back.
        adapter.differ.submitList(state.dayPublications) {
            val index = state.currentIndexWeekPager
            if (index in state.dayPublications.indices && pager.currentItem != index) {
                pager.setCurrentItem(index, false)
            }
        }
    }
}
