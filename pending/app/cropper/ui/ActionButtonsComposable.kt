/*
 * Forwards the selection state, three integer arguments and the confirm and cancel actions
 * unchanged to ActionButtons for rendering.
 */
package app.cropper.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.cropper.components.ActionButtons

@Composable
fun ActionButtonsComposable(state: MutableState<Boolean>, flags: Int, flags2: Int, flags3: Int, onConfirm: ViewModelAction, onCancel: ViewModelAction) {
    ActionButtons(state, flags, flags2, flags3, onConfirm, onCancel)
}
