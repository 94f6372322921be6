/*
 * Holds TopBar's arguments so that a Compose call site can invoke the top bar later as a plain
 * composable lambda.
 */
package app.cropper.ui

import androidx.compose.runtime.Composer
import preview.SourceType
import androidx.compose.foundation.text.selection.SelectionMode
import app.cover.ui.TopBar

/**
 * Compose content that forwards its captured arguments to TopBar unchanged, except flags.
 */
class PickerScreenContent(
    private val title: String,
    private val icon: () -> Unit,
    private val mode: Boolean,
    private val position: SelectionMode,
    private val onClick: Function1<*, Unit>,
    private val sourceType: SourceType,
    private val onDismiss: () -> Unit,
    private val flags: Int,
    private val absoluteX: Int,
) : (Composer, Int) -> Unit {

    /**
     * The incoming changed value is not used. TopBar gets the captured flags with the lowest bit
     * forced on, passed through S.F_2.N.
     */
    override fun invoke(composer: Composer, changed: Int) {
        // Composer comes between onDismiss and the flags value, and absoluteX goes last.
        TopBar(
            title,
            icon,
            mode,
            position,
            onClick,
            sourceType,
            onDismiss,
            composer,
            S.F_2.N(flags or 1),
            absoluteX,
        )
    }
}
