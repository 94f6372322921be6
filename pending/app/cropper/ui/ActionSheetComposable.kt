/*
 * Passes the visibility state, two integer arguments, the dismiss and select callbacks and the
 * sheet's column content straight through to ActionSheet.
 */
package app.cropper.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.cropper.components.ActionSheet

@Composable
fun ActionSheetComposable(state: MutableState<Boolean>, flags: Int, flags2: Int, onDismiss: () -> Unit, onSelect: () -> Unit, content: @Composable ColumnScope.() -> Unit) {
    ActionSheet(state, flags, flags2, onDismiss, onSelect, content)
}
