/*
 * Lays out a time as three texts in a ConstraintLayout: the hours, then a middle text with the
 * minutes between two colons, then the seconds. The hour and second texts are placed relative to
 * the middle one through ConstrainLambda, and the middle one through ConstraintBlocks.separator.
 */
package app.calendar3

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import calendarui.ConstraintBlocks
import constraints.ConstrainLambda
import timeformat.formatTimeUnit

@Composable
fun TimeSlot(hours: Int, minutes: Int, seconds: Int) {
    ConstraintLayout {
        val (hoursRef, minutesRef, secondsRef) = createRefs()
        // Hours are shown with toString, while minutes and seconds go through formatTimeUnit; the
        // constraint block is remembered per minutesRef, so it is not rebuilt on each
        // recomposition.
        Text(
            text = hours.toString(),
            modifier = Modifier.constrainAs(hoursRef, remember(minutesRef) { ConstrainLambda(minutesRef, 17) }),
            style = MaterialTheme.typography.h1.copy(fontSize = 20.sp)
        )
        Text(
            text = " : " + formatTimeUnit(minutes) + " : ",
            modifier = Modifier.constrainAs(minutesRef, ConstraintBlocks.separator),
            style = MaterialTheme.typography.h1.copy(fontSize = 20.sp)
        )
        // Placed against minutesRef like the hours text, with a different second argument to
        // ConstrainLambda.
        Text(
            text = formatTimeUnit(seconds),
            modifier = Modifier.constrainAs(secondsRef, remember(minutesRef) { ConstrainLambda(minutesRef, 18) }),
            style = MaterialTheme.typography.h1.copy(fontSize = 20.sp)
        )
    }
}
