package app.calendar3

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.events.OnboardingEvent
import app.gallery.PostGalleryController
import app.invite.CheckShowInviteDialogUseCase
import app.post.Post
import app.post.PostType
import account.sync.AccountPostRepositories
import account.sync.AccountUpdater
import analytics2.AnalyticsEvents
import common.analyticsName
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.viewmodel.container
import publication.DayPublications
import referral.ProfileRepositoryHolder
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.YearMonth

class CalendarViewModel(
    val calendarId: Long,
    val subscribeToEditSessionUseCase: PostGalleryController,
    val getDayPublicationsUseCase: AccountPostRepositories,
    val logCalendarUseCase: AnalyticsEvents,
    val getMonthsCalendarUseCase: GetMonthsCalendarUseCase,
    val logScheduleUseCase: AnalyticsEvents,
    val schedulePostUseCase: PostGalleryController,
    val getPostNotificationSummaryUseCase: AccountUpdater,
    val checkShowInviteDialogUseCase: CheckShowInviteDialogUseCase,
    val premiumStatusUseCase: ProfileRepositoryHolder
) : ViewModel(), ContainerHost<CalendarViewState, CalendarSideEffects> {

    /**
     * Built by the activity component's assisted factory: [calendarId] is the route's scheduleId,
     * -1 for the plain calendar.
     */
    fun interface Factory {
        fun create(calendarId: Long): CalendarViewModel
    }

    /**
     * The months list and selectedDate are computed once, at construction, so they stay fixed if
     * the view model lives past midnight or a month boundary.
     */
    override val container = container<CalendarViewState, CalendarSideEffects>(
        initialState = CalendarViewState(
            months = generateMonthsList(),
            scheduledHours = 0,
            scheduledMinutes = 0,
            selectedDate = LocalDate.now(),
            dayPublications = listOf(),
            currentIndexWeekPager = 0,
            // -1 opens the plain calendar, any other id opens the scheduler
            calendarType = if (calendarId == -1L) CalendarType.CALENDAR else CalendarType.SCHEDULER,
        ),
        onCreate = { observe() }
    )

    /**
     * Always yields twelve entries: the current month and the next eleven. The loop stops before
     * the same month next year, and do-while guarantees the current month is always included.
     */
    private fun generateMonthsList(): List<YearMonth> {
        var startMonth = YearMonth.now()
        val endOfYear = YearMonth.now().plusYears(1L)
        val list = mutableListOf<YearMonth>()
        do {
            list.add(startMonth)
            startMonth = startMonth.plusMonths(1L)
        } while (startMonth.isBefore(endOfYear))

        return list
    }

    var selectedEvent: Post? = null
    var isInitialized = false

    var isDialogShown = false

    /**
     * Starts the collectors: the days with their publications, the post being scheduled (only in
     * the scheduler), whether the invite dialog is due and whether the user has premium.
     */
    private fun observe() {
        viewModelScope.launch {
            getDayPublicationsUseCase.getPosts(null, false)
                .map { posts -> dayPublicationsOf(posts) }
                .collect(StateCollector(this@CalendarViewModel, 0))
        }
        if (calendarId != -1L) {
            // The post is read from the database, which must not happen on the main thread.
            viewModelScope.launch(Dispatchers.IO) {
                subscribeToEditSessionUseCase.postRepository.ensurePublicationLoaded(calendarId)
                    .collect(StateCollector(this@CalendarViewModel, 1))
            }
        }
        viewModelScope.launch {
            checkShowInviteDialogUseCase.observe().collect(StateCollector(this@CalendarViewModel, 2))
        }
        viewModelScope.launch {
            premiumStatusUseCase.profileRepository.premiumState.collect(StateCollector(this@CalendarViewModel, 3))
        }
    }

    /**
     * One entry per day of the calendar's months, each with the posts planned for it by type, in
     * the order of their time.
     */
    private fun dayPublicationsOf(posts: List<Post>): List<DayPublications> {
        val months = container.stateFlow.value.months
        val byDate = posts.filter { it.time != null }.sortedBy { it.time }.groupBy { it.time!!.toLocalDate() }
        val days = mutableListOf<DayPublications>()
        var date = months.first().atDay(1)
        val end = months.last().atEndOfMonth()
        while (!date.isAfter(end)) {
            val dayPosts = byDate[date].orEmpty()
            days.add(
                DayPublications(
                    date = date,
                    posts = dayPosts.filter { it.type == PostType.POST },
                    reels = dayPosts.filter { it.type == PostType.REELS },
                    stories = dayPosts.filter { it.type == PostType.STORY },
                    tiktoks = dayPosts.filter { it.type == PostType.TIKTOK },
                )
            )
            date = date.plusDays(1)
        }
        return days
    }

    /** Stores the time the post is to be published at, and marks it scheduled when [isManual]. */
    suspend fun schedulePost(postId: Long, time: LocalDateTime, isManual: Boolean) {
        schedulePostUseCase.updateSchedule(postId, time, isManual)
    }

    /** The account prefix the reminder's text starts with. */
    suspend fun getPostNotificationSummary(accountId: Long): String =
        getPostNotificationSummaryUseCase.getAccountPrefix(accountId)

    /** Counts one more attempt towards the invite dialog. */
    suspend fun checkShowInviteDialog() {
        checkShowInviteDialogUseCase.check()
    }

    /** Done in the scheduler: stores the picked date and time and asks for the reminder. */
    fun onSchedulePostClicked() {
        viewModelScope.launch { ReminderStarter(this@CalendarViewModel)(this) }
    }

    /**
     * A day picked in the month view. In the calendar the day's publications are shown next, so
     * the selection is announced; the scheduler only takes the date.
     */
    fun onDateSelected(date: LocalDate) {
        intent {
            if (state.calendarType == CalendarType.CALENDAR) SelectDateAndNotifyJob(date, this@CalendarViewModel)(this)
            else SelectDateJob(date, this@CalendarViewModel)(this)
        }
    }

    /** A day picked on the week strip; its page of publications is shown. */
    fun onWeekDaySelected(date: LocalDate) {
        intent { DateIndexJob(date, indexOfDate(this@CalendarViewModel, date))(this) }
    }

    /** The time picked in the scheduler's time picker. */
    fun onTimeSet(hour: Int, minute: Int) {
        intent { TimeSetJob(hour, minute)(this) }
    }

    /**
     * The add cell of a day's row. Without media access the access is asked for first. TikToks
     * need premium: without it the invite dialog shows when it is due, the paywall otherwise.
     * Any other post is planned for the selected day at the current time plus one hour, so 14:20
     * now gives 15:20; LocalTime wraps past midnight, so 23:30 gives 00:30 of the same day.
     */
    fun onAddClicked(type: PostType, hasAccess: Boolean, selectedDate: LocalDate) {
        if (!hasAccess) {
            intent { PostThirdSignalJob()(this) }
            return
        }
        val selectedDateTime = LocalDateTime.from(selectedDate.atTime(LocalTime.now().plusHours(1L)))
        logCalendarUseCase.analyticsSender.sendEvent(OnboardingEvent("calendar_tap_add_media", mapOf("type" to analyticsName(type))))
        if (type != PostType.POST && type != PostType.STORY && type != PostType.REELS && !isInitialized) {
            if (isDialogShown) {
                intent { PostFirstSignalJob()(this) }
            } else {
                intent { PostSecondSignalJob()(this) }
                viewModelScope.launch { OwnerJob(this@CalendarViewModel)(this) }
            }
        } else {
            intent { postSideEffect(DatedPublication(type, selectedDateTime)) }
        }
    }

    /** The weeks of [month], for the month view. */
    fun weeksOf(month: YearMonth) = getMonthsCalendarUseCase(month)

    companion object {
        /**
         * Linear scan of the current state's dayPublications. Returns the position of the first
         * entry whose date equals the given date, or -1 when no entry matches or the list is
         * empty.
         */
        fun indexOfDate(viewModel: CalendarViewModel, date: LocalDate): Int {
            var index = 0
            (viewModel.container.stateFlow.value as CalendarViewState).dayPublications.forEach {
                when {
                    it.date == date -> return index
                    else -> index++
                }
            }

            return -1
        }

        /**
         * Week order starting on Sunday, unlike dayOfWeeks below, which follows the enum order
         * Monday to Sunday.
         */
        val sundayFirstDays = listOf(
            DayOfWeek.SUNDAY,
            DayOfWeek.MONDAY,
            DayOfWeek.TUESDAY,
            DayOfWeek.WEDNESDAY,
            DayOfWeek.THURSDAY,
            DayOfWeek.FRIDAY,
            DayOfWeek.SATURDAY,
        )

        val dayOfWeeks: List<DayOfWeek> = DayOfWeek.values().toList()

    }
}
