/*
 * Composables for a month calendar and its form controls. Each day cell shows the day number, with
 * its color, weight and a circular highlight chosen from the selection, the current date and the
 * month. Under the number sits a row of colored dots, one per kind of publication the day holds. A
 * header row shows short weekday names over equal-width columns. Two further composables wrap the
 * date/time field and the confirm card, reading the theme and remembered state before handing off
 * to their content composables.
 */
package app.calendar3

import android.graphics.drawable.Drawable
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.Crossfade
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.TwoWayConverter
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.LocalOverscrollConfiguration
import androidx.compose.foundation.OverscrollEffect
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.debugInspectorInfo
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.constraintlayout.compose.ConstraintLayout
import calendar.DayState
import publication.DayPublications
import timedialog.TimeCallback
import theme.CardDarkColor
import theme.DisabledDayColor
import theme.DividerDarkColor
import theme.DividerLightColor
import theme.PostColor
import theme.ReelColor
import theme.StoryColor
import theme.TikTokColor
import java.lang.reflect.Method
import java.lang.reflect.Proxy
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.format.TextStyle
import java.util.Locale

@Composable
fun DayCell(dayState: DayState, publications: DayPublications?, onDaySelected: DaySelectionListener, isCurrent: Boolean) {
    // Captured once while this cell stays in composition, so passing midnight does not change
    // isPast for a cell already on screen.
    val currentDate = remember { LocalDate.now() }
    val day = dayState.day
    // Strict comparison, so today is not past and stays clickable.
    val isPast = day.date < currentDate
    val colors = MaterialTheme.colors
    // Order matters: a selected day gets onPrimary even if it is outside the current month, so it
    // stays readable on the primary circle.
    val textColor = when {
        isCurrent -> colors.onPrimary
        isPast || !day.isCurrentMonth -> DisabledDayColor
        else -> colors.onBackground
    }
    val fontWeight = if (isCurrent || day.isToday) FontWeight.Bold else FontWeight.Normal

    // past days can't be selected
    val clickModifier = if (!isPast) {
        // The listener receives the whole DayState, not just the date.
        Modifier.clickable { onDaySelected.onSelect(dayState) }
    } else {
        Modifier
    }
    // Applied with then() after size(30.dp), so the circle is 30dp across.
    val selectedBackground = if (isCurrent) Modifier.background(colors.primary, CircleShape) else Modifier

    // The click modifier comes first, so the whole padded column, dots included, is the tap
    // target.
    Column(
        modifier = clickModifier.fillMaxWidth().padding(2.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Box(
            Modifier
                .size(30.dp)
                .align(Alignment.CenterHorizontally)
                .then(selectedBackground),
            contentAlignment = Alignment.Center
        ) {
            Text(
                modifier = Modifier.align(Alignment.Center),
                text = day.date.dayOfMonth.toString(),
                color = textColor,
                fontWeight = fontWeight,
                style = MaterialTheme.typography.body2
            )
        }
        // A null publications value still draws the empty fixed-height row, which keeps cells
        // level.
        DayEvents(publications)
    }
}

@Composable
fun ColorBox(color: Color) {
    // Padding sits outside the background and size inside it, so the dot is 4dp and each dot takes
    // 10dp in total, matching the 10dp row height in DayEvents.
    Box(
        Modifier
            .padding(3.dp)
            .background(color, CircleShape)
            .size(4.dp)
    )
}

/**
 * One dot per kind of publication planned for the day.
 */
@Composable
fun ColumnScope.DayEvents(publications: DayPublications?) {
    // The fixed height keeps every cell the same height whether or not it has dots. The dots
    // always appear in the order post, story, reel, TikTok.
    Row(
        Modifier
            .align(Alignment.CenterHorizontally)
            .height(10.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The safe call plus isNullOrEmpty treats a null publications value, a null list and an
        // empty list all as "no dot".
        if (!publications?.posts.isNullOrEmpty()) {
            ColorBox(PostColor)
        }
        if (!publications?.stories.isNullOrEmpty()) {
            ColorBox(StoryColor)
        }
        if (!publications?.reels.isNullOrEmpty()) {
            ColorBox(ReelColor)
        }
        if (!publications?.tiktoks.isNullOrEmpty()) {
            ColorBox(TikTokColor)
        }
    }
}

@Composable
fun WeekdayRow(
    daysOfWeek: List<DayOfWeek>,
    modifier: Modifier,
    ) {
    // Follows the system dark setting rather than the MaterialTheme colors.
    val dividerColor = if (isSystemInDarkTheme()) DividerDarkColor else DividerLightColor
    Column(modifier.background(MaterialTheme.colors.surface)) {
        Divider(Modifier.fillMaxWidth(), color = dividerColor, thickness = 0.5.dp)
        // Each day box has weight 1f, so every listed day gets an equal share of the width.
        Row(Modifier.height(36.dp), horizontalArrangement = Arrangement.Center) {
            for (day in daysOfWeek) {
                // two-letter day name with a capital first letter
                val dayName = remember(day) {
                    day.getDisplayName(TextStyle.SHORT, Locale.getDefault()).let {
                        // substring throws when the name is shorter than two characters, and
                        // runCatching then keeps the full name. For example, "Mon" becomes "Mo",
                        // and "lu." becomes "lu" and then "Lu" after titlecasing.
                        runCatching { it.substring(0, 2) }.getOrDefault(it)
                    }.replaceFirstChar { it.titlecaseChar() }
                }

                Box(
                    Modifier
                        .fillMaxHeight()
                        .weight(1f),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        modifier = Modifier.wrapContentSize(),
                        text = dayName,
                        fontWeight = FontWeight.Medium,
                        style = MaterialTheme.typography.caption
                    )
                }
            }
        }
    }
}

/**
 * Renders the date and time fields
 *
 * @param modifier a modifier for the overall layout containing both fields
 * @param onTimeClicked what should happen when the user clicks on the time
 * @param enabled Should the fields be enabled?
 */
@Composable
fun DateTimeField(
    modifier: Modifier,
    onTimeClicked: () -> Unit,
    dateString: String,
    timeString: String,
    enabled: Boolean
) {
    // Read here once and passed down to the content.
    val isDarkTheme = isSystemInDarkTheme()
    ConstraintLayout(
        modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(MaterialTheme.colors.surface)
    ) {
        // Runs inside the ConstraintLayout scope, so the content can place the date and time
        // fields with constraints.
        DateTimeFieldContent(isDarkTheme, dateString, enabled, onTimeClicked, timeString)
    }
}

/**
 * @param modifier a Modifier for the overall Card
 * @param onDoneClicked what should happen when this button is clicked?
 */
@Composable
fun ConfirmButton(
    modifier: Modifier,
    duration: Int,
    height: Int,
    onDoneClicked: TimeCallback,
) {
    val context = LocalContext.current
    // The same color is used for both backgroundColor and contentColor of the Card below.
    val fontColor = if (isSystemInDarkTheme()) CardDarkColor else MaterialTheme.colors.surface

    // Both states are seeded from the parameters only on first composition. Later changes to
    // duration or height do not reset them, although the raw values are passed along too.
    val confirmTextRes = remember { mutableStateOf(duration) }
    val confirmTextStatus = remember { mutableStateOf(height) }
    Card(
        modifier = modifier,
        backgroundColor = fontColor,
        contentColor = fontColor,
    ) {
        // Gets the Context from LocalContext plus both mutable states, so the content can read and
        // change them.
        ConfirmButtonContent(fontColor, duration, height, onDoneClicked, context, confirmTextRes, confirmTextStatus)
    }
}
