/*
 * Draws the scheduler's date and time row inside a caller's ConstraintLayout, and the time picker
 * card's body. DateTimeFieldContent makes its own two references, pins the date to the start and
 * the time chip to the end, and centres both between the parent's top and bottom.
 * ConfirmButtonContent only forwards its arguments to timePickerDialogContent. The selected hour
 * and minutes are MutableState owned by the caller, so the picker writes values the caller reads.
 */
package app.calendar3

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.NonRestartableComposable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import theme.CardDarkColor
import theme.DividerLightColor
import timedialog.TimeCallback

/**
 * The scheduler's date and time: the date at the start, the time at the end in a chip that opens
 * the time picker and is highlighted while the picker is open ([enabled]). Not restartable, like
 * every part of a ConstraintLayout's content, so it never makes its references on its own.
 */
@NonRestartableComposable
@Composable
fun ConstraintLayoutScope.DateTimeFieldContent(
    isDarkTheme: Boolean,
    dateString: String,
    enabled: Boolean,
    onTimeClicked: () -> Unit,
    timeString: String,
) {
    val (dateRef, timeRef) = createRefs()
    Text(
        text = dateString,
        modifier = Modifier
            .constrainAs(dateRef) {
                // Both texts ask for the same height: the date adds 12.dp above and below, and the
                // chip adds 8.dp margins plus 4.dp padding on each side, so either way the total
                // is 24.dp.
                start.linkTo(parent.start, 16.dp)
                top.linkTo(parent.top, 12.dp)
                bottom.linkTo(parent.bottom, 12.dp)
            },
        style = MaterialTheme.typography.body1,
    )
    val chipColor = if (isDarkTheme) CardDarkColor else DividerLightColor
    Text(
        text = timeString,
        modifier = Modifier
            .constrainAs(timeRef) {
                end.linkTo(parent.end, 16.dp)
                top.linkTo(parent.top, 8.dp)
                bottom.linkTo(parent.bottom, 8.dp)
            }
            .background(chipColor, RoundedCornerShape(6.dp))
            .clickable(onClick = onTimeClicked)
            .padding(horizontal = 10.dp, vertical = 4.dp),
        color = if (enabled) MaterialTheme.colors.secondary else Color.Unspecified,
        style = MaterialTheme.typography.body1,
    )
}

/** The time picker card's body: the picker and its confirm label. */
@Composable
fun ConfirmButtonContent(
    backgroundColor: Color,
    hour: Int,
    minutes: Int,
    onDoneClicked: TimeCallback,
    context: Context,
    selectedHour: MutableState<Int>,
    selectedMinutes: MutableState<Int>,
) {
    // timePickerDialogContent returns a composable lambda, and the trailing () calls it at once,
    // within this composition.
    timePickerDialogContent(backgroundColor, hour, minutes, onDoneClicked, context, selectedHour, selectedMinutes)()
}
