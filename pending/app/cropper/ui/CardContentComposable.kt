/*
 * Lays out the body of a dialog card inside a padded Column. The body has a back handler, the
 * caller's content, a centred title and subtitle read from string resources, then a primary and a
 * secondary button. The back handler and both button callbacks are StateAction or StateCallback
 * objects built over the same state, with codes 13, 4 and 5. Each one is remembered, so it is
 * rebuilt only when its keys change.
 */
package app.cropper.ui

import A.f_2
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.cropper.actions.StateAction
import app.cropper.callbacks.StateCallback
import app.cropper.common.ButtonModel
import app.cropper.common.DialogBackHandler
import app.cropper.common.PrimaryButton
import app.cropper.common.SecondaryButton

@Composable
fun ColumnScope.CardContentComposable(
    state: MutableState<Boolean>,
    content: @Composable ColumnScope.() -> Unit,
    flags: Int,
    flags2: Int,
    onClick: () -> Unit,
    onLongClick: () -> Unit
) {
    Column(modifier = f_2.o(Modifier.padding(start = 8.dp, end = 8.dp, bottom = 26.dp))) {
        // Keyed on state, so recomposition reuses one handler object instead of passing a new one
        // to DialogBackHandler each time.
        val onBack = remember(state) { StateAction(state, 13) }
        DialogBackHandler(onBack)
        content()
        Spacer(Modifier.height(24.dp))
        // flags is a string resource id despite its name, and stringResource fails on an id that
        // does not exist; the title is drawn at 20sp.
        Text(
            text = stringResource(flags),
            modifier = Modifier.fillMaxWidth().wrapContentHeight().padding(horizontal = 16.dp),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.b.copy(fontSize = 20.sp)
        )
        Spacer(Modifier.height(8.dp))
        // flags2 is likewise a string resource id, and this subtitle appears 8dp below the title
        // at 16sp.
        Text(
            text = stringResource(flags2),
            modifier = Modifier.fillMaxWidth().wrapContentHeight().padding(horizontal = 16.dp),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.h.copy(fontSize = 16.sp)
        )
        // Also keyed on onClick, so a new click lambda from the caller produces a fresh callback
        // instead of keeping a stale one.
        val onConfirmClick = remember(state, onClick) { StateCallback(state, onClick, 4) }
        PrimaryButton(ButtonModel(2131886182, true, onConfirmClick))
        // The cancel button is wired to onLongClick, and to code 5 rather than 4, over the same
        // state.
        val onCancelClick = remember(state, onLongClick) { StateCallback(state, onLongClick, 5) }
        SecondaryButton(ButtonModel(2131886185, false, onCancelClick))
    }
}
