/*
 * Carries a text, its inline items and changed flags into a composable lambda that calls
 * InlineChildren; mode decides whether that call may be skipped or is forced as a restart.
 */
package app.ui2

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.text.AnnotatedString

/**
 * Renders the inline children of [text]; mode 0 is the content lambda, any other mode the restart lambda.
 */
class ContentSlot(
    private val text: AnnotatedString,
    private val items: List<Any>,
    private val changed: Int,
    private val mode: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, flags: Int) {
        when (mode) {
            0 -> {
                // Skips only when the flags report no changed argument and the composer allows
                // skipping.
                if ((flags and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    InlineChildren(text, items, composer, (changed and 0xe) or 0x40)
                }
            }
            else -> {
                // The restart path reuses the captured flags with the force bit set.
                InlineChildren(text, items, composer, updateChangedFlags(changed or 1))
            }
        }
    }
}
