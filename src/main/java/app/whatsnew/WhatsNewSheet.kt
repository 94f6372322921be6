/*
 * Lays out three centred lines, spaced 8dp apart inside 16dp of padding; tapping the last line
 * only calls onClose, and hiding the sheet is left to the caller.
 */
package app.whatsnew

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.R

/**
 * The body of the main route's bottom sheet for a [WhatsNewList]: the title and the subtitle of
 * [TitleLambda], and the clickable text that closes the sheet (kind 0 of the pending
 * MenuPositionLambda, in plain Compose).
 */
@Composable
fun WhatsNewSheet(list: WhatsNewList, onClose: () -> Unit) {
    Column(
        modifier = Modifier.fillMaxWidth().padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // TITLE and SUBTITLE are composed in this order as the first two children.
        TitleLambda.TITLE()
        TitleLambda.SUBTITLE()
        // clickable comes before padding, so the 16dp padding lies inside the tap area and
        // enlarges the touch target around the close text.
        Text(
            text = stringResource(R.string.whats_new_close),
            modifier = Modifier.clickable(onClick = onClose).padding(16.dp),
            style = MaterialTheme.typography.subtitle1,
        )
    }
}
