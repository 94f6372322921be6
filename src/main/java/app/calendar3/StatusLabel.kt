/*
 * Draws a single centred caption-style line from a string resource. The caller's modifier is
 * outermost, with 16.dp of padding at the sides and 12.dp above and below inside it.
 */
package app.calendar3

import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.R

/** The line under the calendar's pages: when the reminders come. */
@Composable
fun StatusLabel(modifier: Modifier) {
    Text(
        text = stringResource(R.string.calendar_status),
        modifier = modifier.padding(horizontal = 16.dp, vertical = 12.dp),
        color = MaterialTheme.colors.onSurface,
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.caption,
    )
}
