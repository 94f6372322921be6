/*
 * Recomposition callback for a button dialog. It keeps every argument of
 * `DialogUtils.ButtonDialog` and calls it again with those same values, after passing the stored
 * change flags through `updateChangedFlags`.
 */
package app.ui.dialog

import androidx.compose.runtime.Composer
import app.ui.dispatch.ComposerHelpers
import app.ui.dispatch.ListStateHolder

class TextButtonWrapper(
    val colors: ListStateHolder,
    val text: String,
    val tag: String,
    val shape: FlowType,
    val leadingIcon: DialogButton,
    val trailingIcon: DialogButton,
    val onClick: () -> Unit,
    val onLongClick: () -> Unit,
    val changed: Int,
    val flags: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        // The `changed` argument passed to `invoke` is not used; the stored flags, with the lowest
        // bit set, are used instead.
        val updatedChanged =
            ComposerHelpers.updateChangedFlags(
                this.changed or 1,
            )
        DialogUtils.ButtonDialog(
            colors,
            text,
            tag,
            this.shape,
            this.leadingIcon,
            this.trailingIcon,
            this.onClick,
            this.onLongClick,
            composer,
            updatedChanged,
            this.flags,
        )
    }
}
