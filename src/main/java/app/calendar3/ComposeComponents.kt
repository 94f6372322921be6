/*
 * Builds the calendar screen from Compose pieces: a day strip on top, an animated date title, a
 * divider, and a classic Android pager view below, plus two rounded icon tiles. CalendarScreen
 * reads the view model's state and keeps the selected day and pager position in one
 * LineCalendarState. It hands that same object to the strip, the title and the pager view, so all
 * three share one selection. Changes to the view model's selected date reach the strip through an
 * effect, and changes to the strip's selection relaunch the title's effect.
 */
package app.calendar3

import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.fadeIn
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.modifier.ProvidableModifierLocal
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import androidx.navigation.NavHostController
import app.R
import app.calendar.CalendarDay
import app.ui.dialog.LineCalendar
import app.ui.dialog.LineCalendarState
import com.google.accompanist.pager.rememberPagerState
import org.orbitmvi.orbit.compose.collectAsState
import theme.DividerDarkColor
import theme.DividerLightColor
import theme.IconTint
import java.lang.reflect.InvocationTargetException
import java.time.LocalDate

/**
 * A rounded tile that reports taps through onClick. Clip comes before clickable and background, so
 * both the ripple and the fill are cut to the 8dp corners.
 */
@Composable
fun ClickableCard(modifier: Modifier, onClick: () -> Unit) {
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(8.dp))
            .clickable(onClick = onClick)
            .background(color = MaterialTheme.colorScheme.surfaceVariant)
    ) {
        Icon(
            painter = painterResource(R.drawable.bg_pdfemptyicon),
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.Center)
                .height(16.dp)
                .width(16.dp),
            tint = IconTint
        )
    }
}
/**
 * The same tile as ClickableCard, but with no tap target and a caller-chosen icon at 32dp. The
 * icon is decorative, so it has no content description.
 */
@Composable
fun Placeholder(modifier: Modifier, iconRes: Int) {
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(8.dp))
            .background(color = MaterialTheme.colorScheme.surfaceVariant)
    ) {
        Icon(
            painter = painterResource(iconRes),
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.Center)
                .height(32.dp)
                .width(32.dp),
            tint = IconTint
        )
    }
}
@Composable
fun LineCalendarTitle(modifier: Modifier, state: LineCalendarState) {
    // The title starts empty and is kept only by remember, not saved, so after recreation it is
    // blank until something writes to it again.
    val dateTitle = remember { mutableStateOf("") }
    // DateTitleUpdater, built with the title holder and the calendar state, is the effect's block.
    // The effect is cancelled and relaunched only when the selected value changes, for example
    // when a new day is picked. The fresh DateTitleUpdater made on each recomposition does not
    // restart it.
    LaunchedEffect(state.selection.value, DateTitleUpdater(dateTitle, state))
    // Animates from the old text to the new one each time dateTitle.value changes. The lambda gets
    // each title as its own target, so the outgoing text keeps its old value during the
    // transition.
    AnimatedContent(targetState = dateTitle.value) { title ->
        Text(text = title, modifier = modifier)
    }
}
@Composable
fun CalendarScreen(navController: NavHostController, viewModel: CalendarViewModel) {
    val viewState = viewModel.collectAsState()

    val pagerState = rememberPagerState()
    // Starts at today's date, and rememberSaveable keeps the chosen day across configuration
    // changes.
    val selection = rememberSaveable { mutableStateOf(LocalDate.now()) }
    // Created once with no keys, so it always wraps the first pagerState and selection holders.
    // This works because both are remembered themselves and only their values change.
    val lineCalendarState = remember { LineCalendarState(pagerState, selection) }

    val lastSelectedIndex = remember { mutableStateOf(viewState.value.currentIndexWeekPager) }
    // Pushes the view model's date into the line calendar whenever it changes, and turns the strip
    // to its week, so the strip follows external selection.
    LaunchedEffect(viewState.value.selectedDate, PagerScrollJob(viewState, lineCalendarState))
    LaunchedEffect(viewState.value.currentIndexWeekPager) {
        lastSelectedIndex.value = viewState.value.currentIndexWeekPager
    }

    Column(modifier = Modifier.fillMaxSize()) {
        LineCalendar(lineCalendarState) { date ->
            CalendarDay(date, lineCalendarState, viewState.value, viewModel)
        }
        // The text title appears only for the CALENDAR type; other types show just the strip and
        // the divider.
        if (viewState.value.calendarType == CalendarType.CALENDAR) {
            LineCalendarTitle(
                Modifier
                    .fillMaxWidth()
                    .padding(bottom = 10.dp),
                lineCalendarState
            )
        }
        // Picks the divider colour from the system dark-theme setting, not from the app's colour
        // scheme.
        Divider(
            modifier = Modifier.fillMaxWidth(),
            color = if (isSystemInDarkTheme()) DividerDarkColor else DividerLightColor,
            thickness = 1.dp
        )
        CalendarContent(
            navController = navController,
            state = viewState.value,
            viewModel = viewModel,
            lineCalendarState = lineCalendarState
        )
    }
}

@Composable
fun CalendarContent(
    navController: NavHostController,
    state: CalendarViewState,
    viewModel: CalendarViewModel,
    lineCalendarState: LineCalendarState
) {
    val modifier = Modifier.background(color = MaterialTheme.colorScheme.background)

    // The factory runs once and captures the state, view model and nav controller of the first
    // composition. Every later state reaches the view through update, which calls render again on
    // each recomposition, so render must handle repeated calls.
    AndroidView(
        factory = { context ->
            CalendarPagerView(context, state, lineCalendarState, viewModel, navController)
        },
        modifier = modifier,
        update = { view -> view.render(state) }
    )
}
