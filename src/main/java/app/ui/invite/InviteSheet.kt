/*
 * Shows a modal invite dialog driven by a visibility flag that the caller owns. The sheet clears
 * the flag itself before calling either callback, so callers only need to react to skip or send.
 */
package app.ui.invite

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import app.R

/**
 * Offers the invite programme instead of a paywall while visibleState is true. Either button, a
 * back press or a tap outside closes it first; a back press or a tap outside counts as skip.
 */
@Composable
fun InviteSheet(visibleState: MutableState<Boolean>, onSkip: () -> Unit, onSend: () -> Unit) {
    // Returning early removes the Dialog from composition, which closes its window.
    if (!visibleState.value) return
    // Shared by the skip button and by dismiss requests, so all three paths hide the sheet and
    // report skip in the same way.
    val skip = {
        visibleState.value = false
        onSkip()
    }
    Dialog(onDismissRequest = skip) {
        // The rounded background is applied before the padding, so the 16 dp inset lies inside the
        // rounded card.
        Column(Modifier.background(MaterialTheme.colors.surface, RoundedCornerShape(16.dp)).padding(16.dp)) {
            Text(stringResource(R.string.home_invite_title), style = MaterialTheme.typography.h6)
            Text(stringResource(R.string.home_invite_text), Modifier.padding(top = 8.dp), style = MaterialTheme.typography.body2)
            Row(Modifier.align(Alignment.End).padding(top = 8.dp)) {
                TextButton(onClick = skip) { Text(stringResource(R.string.home_invite_skip)) }
                // Clears the flag first, as skip does, so the sheet is gone whatever onSend does.
                TextButton(onClick = {
                    visibleState.value = false
                    onSend()
                }) { Text(stringResource(R.string.home_invite_send)) }
            }
        }
    }
}
