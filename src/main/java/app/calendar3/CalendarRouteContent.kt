/*
 * Builds the calendar route, which is both the calendar of planned posts and the scheduler of one
 * post. The route lambda parses scheduleId, gets an entry-scoped view model through the assisted
 * factory, and shows CalendarRoute. That screen collects state for the top bar and the content. It
 * hands each side effect to handleCalendarSideEffect, along with the pager, the dialog flag and
 * the permission request that the effect may need. The invite dialog's flag lives at the route;
 * the time picker's flag lives below it, in CalendarScheduleContent.
 */
package app.calendar3

import android.content.Context
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Done
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.di.AssistedViewModelFactories
import app.ui.common.findActivity
import app.notifications.scheduleNotificationWithReminder
import app.ui.common.galleryPermissions
import app.ui.compose2.AppComposables.BackButton
import app.ui.invite.InviteSheet
import dagger.hilt.android.EntryPointAccessors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.orbitmvi.orbit.compose.collectAsState
import org.orbitmvi.orbit.compose.collectSideEffect
import java.time.LocalDate
import java.time.LocalDateTime

/**
 * Content of the root route "calendar/scheduleId={scheduleId}": the calendar of planned posts for
 * scheduleId -1, otherwise the scheduler of that post.
 */
fun CalendarRouteContent(
    navController: NavHostController,
): @Composable AnimatedVisibilityScope.(NavBackStackEntry) -> Unit = { entry ->
    // The route declares no argument type, so scheduleId arrives as a string.
    val scheduleId = entry.arguments?.getString("scheduleId")?.toLongOrNull() ?: -1L
    CalendarRoute(navController, calendarViewModel(entry, scheduleId))
}

/**
 * The route's view model, kept by its back stack entry and built by the activity component's
 * assisted factory.
 */
@Composable
fun calendarViewModel(entry: NavBackStackEntry, calendarId: Long): CalendarViewModel {
    // The Hilt entry point is read from the hosting activity, so this must be composed within an
    // activity's context.
    val activity = LocalContext.current.findActivity()
    val factory = remember(activity) {
        EntryPointAccessors.fromActivity(activity, AssistedViewModelFactories::class.java).calendarViewModelFactory()
    }
    // Kept by entry, the view model is built only on the first request; a later calendarId for the
    // same entry does not replace it.
    return viewModel(viewModelStoreOwner = entry, factory = CalendarViewModelFactory(factory, calendarId))
}


/**
 * The calendar route: a top bar with, in the scheduler, the done button that schedules the post;
 * then the tabs, the month and week views and the time picker. The invite dialog is owned here, so
 * side effects can open it.
 */
@Composable
fun CalendarRoute(navController: NavHostController, viewModel: CalendarViewModel) {
    val coroutineScope = rememberCoroutineScope()
    // There is one pager page per CalendarTab, so adding a tab adds a page.
    val pagerState = rememberPagerState { CalendarTab.values().size }
    val context = LocalContext.current
    val inviteVisibility = remember { mutableStateOf(false) }
    // The launcher is registered here, during composition, because it must be registered before it
    // is launched. The THIRD signal makes the request.
    val accessLauncher = rememberLauncherForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { }

    // Side effects use the objects made above, so the handler can scroll the pager, open the
    // dialog or request access without reaching into the composition.
    viewModel.collectSideEffect { sideEffect ->
        handleCalendarSideEffect(sideEffect, context, navController, coroutineScope, pagerState, inviteVisibility) {
            accessLauncher.launch(galleryPermissions())
        }
    }
    // Recomposes this screen each time the view model's state changes.
    val state by viewModel.collectAsState()

    Column(Modifier.fillMaxSize()) {
        // The back arrow pops this route without going through the view model.
        BackButton(
            onClick = { navController.popBackStack() },
            text = stringResource(2131886141),
        ) {
            // The done button shows only in the scheduler.
            if (state.calendarType == CalendarType.SCHEDULER) {
                IconButton(onClick = viewModel::onSchedulePostClicked) { Icon(imageVector = Icons.Default.Done, contentDescription = null) }
            }
        }
        CalendarScheduleContent(
            navController,
            viewModel,
            pagerState,
            state.calendarType,
            state.selectedDate,
            state.scheduledHours,
            state.scheduledMinutes,
            inviteVisibility,
        )
    }
}

/**
 * The calendar below the top bar: the tabs, the scheduler's date and time, the weekdays, the
 * month and week pages, the time picker while it is open, and the invite dialog.
 */
@Composable
fun CalendarScheduleContent(
    navController: NavHostController,
    viewModel: CalendarViewModel,
    calendarPagerState: PagerState,
    calendarType: CalendarType,
    selectedDate: LocalDate,
    scheduledHours: Int,
    scheduledMinutes: Int,
    inviteDialogVisibility: MutableState<Boolean>,
) {
    // Whether the time picker is open; local to the calendar, while the invite flag is the
    // route's.
    val timePickerVisibility = remember { mutableStateOf(false) }
    // The Box layers the invite sheet over the calendar layout.
    Box(Modifier.fillMaxSize()) {
        ConstraintLayout(Modifier.fillMaxSize()) {
            ScheduleDayContent(
                calendarPagerState,
                calendarType,
                selectedDate,
                scheduledHours,
                scheduledMinutes,
                viewModel,
                timePickerVisibility,
                navController,
            )
        }
        // Sending navigates to the invite route with isPaying set to false.
        InviteSheet(
            inviteDialogVisibility,
            onSkip = { },
            onSend = { navController.navigate("invite/isPaying=false") },
        )
    }
}

/**
 * Carries out the calendar's side effects. The reminder of a scheduled post is set here, where the
 * context is, before the scheduler closes.
 */
private fun handleCalendarSideEffect(
    sideEffect: CalendarSideEffects,
    context: Context,
    navController: NavHostController,
    coroutineScope: CoroutineScope,
    pagerState: PagerState,
    inviteVisibility: MutableState<Boolean>,
    askForAccess: () -> Unit,
) {
    // Types are matched before the enum constants; CalendarSignal is itself a CalendarSideEffects,
    // so its constants match by equality. The day-selected scroll runs in the composition's scope,
    // so it is cancelled if the screen leaves.
    when (sideEffect) {
        is CalendarPostItem -> {
            // The post's account id groups the reminders of one account.
            scheduleNotificationWithReminder(
                context,
                sideEffect.postId,
                sideEffect.preview,
                sideEffect.time,
                sideEffect.type,
                sideEffect.summary,
                sideEffect.order,
            )
            // The pop is requested only after the reminder call returns, so the scheduler closes
            // after the notification is set up.
            navController.popBackStack()
        }
        is DatedPublication -> navController.navigate(galleryRoute(sideEffect))
        is DateSelectedEffect -> coroutineScope.launch { ScrollToFirstPageJob(pagerState)(this) }
        CalendarSignal.FIRST -> inviteVisibility.value = true
        // TikToks are what needs premium here.
        CalendarSignal.SECOND -> navController.navigate("paywall/paywall_place=TIKTOK")
        // The launcher from CalendarRoute asks for the gallery permissions; nothing here waits for
        // the answer.
        CalendarSignal.THIRD -> askForAccess()
    }
}

/** The gallery, to pick the media of a new publication of this type planned for this time. */
private fun galleryRoute(publication: DatedPublication): String {
    // The date is nullable and is concatenated as it is. A set time is written in LocalDateTime's
    // ISO text form, and a missing one becomes the text null, like the route's other null
    // segments.
    val time: LocalDateTime? = publication.date
    // The fixed segments fill the gallery route's other arguments in order, so this string must
    // follow that route's declared pattern.
    return "gallery/" + publication.publicationType.name + "/true/false/false/null/0/ALL/" + time + "/null/false"
}
