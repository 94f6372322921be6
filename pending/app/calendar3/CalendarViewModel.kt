package app.calendar3

import androidx.lifecycle.ViewModel
import app.gallery.PostGalleryController
import app.post.Post
import account.sync.AccountPostRepositories
import account.sync.AccountUpdater
import analytics2.AnalyticsEvents
import contract.Reduce
import drm.NoOpDrm
import messenger.GetMediaFoldersUseCase
import referral.ProfileRepositoryHolder
import stateholder.stateInViewModel
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.YearMonth

class CalendarViewModel(
    val calendarId: Long,
    val subscribeToEditSessionUseCase: PostGalleryController,
    val getDayPublicationsUseCase: AccountPostRepositories,
    val logCalendarUseCase: AnalyticsEvents,
    getMonthsCalendarUseCase: NoOpDrm,
    val logScheduleUseCase: AnalyticsEvents,
    val schedulePostUseCase: PostGalleryController,
    val getPostNotificationSummaryUseCase: AccountUpdater,
    val checkShowInviteDialogUseCase: GetMediaFoldersUseCase,
    val premiumStatusUseCase: ProfileRepositoryHolder
) : ViewModel(), Reduce {

    /**
     * The months list and selectedDate are computed once, at construction, so they stay fixed if
     * the view model lives past midnight or a month boundary.
     */
    override val state = stateInViewModel(
        this,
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
        reducer = CalendarViewModelLambda(this, 1)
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

    companion object {
        /**
         * Linear scan of the current state's dayPublications. Returns the position of the first
         * entry whose date equals the given date, or -1 when no entry matches or the list is
         * empty.
         */
        fun indexOfDate(viewModel: CalendarViewModel, date: LocalDate): Int {
            var index = 0
            (viewModel.state.stateFlow.value as CalendarViewState).dayPublications.forEach {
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
