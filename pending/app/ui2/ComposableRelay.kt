/*
 * Holds every argument of one TextFieldImpl call so the composer can replay that call; invoke
 * passes them back unchanged along with the composer it receives.
 */
package app.ui2

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import app.ui.dispatch.ComposerHelpers

/**
 * Restart lambda that re-invokes the text composable with its captured arguments.
 */
class ComposableRelay(
    private val host: AnnotatedString,
    private val modifier: Modifier,
    private val config: TextStyle,
    private val onSelect: (Any) -> Unit,
    private val selection: Int,
    private val enabled: Boolean,
    private val style: Int,
    private val tint: Int,
    private val extras: Map<String, Any>,
    private val changed: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, flags: Int) {
        // The incoming flags are ignored. The captured changed flags are reused with bit 1 set,
        // which forces the call to recompose instead of skipping.
        ComposerHelpers.TextFieldImpl(host, modifier, config, onSelect, selection, enabled, style, tint, extras, composer, updateChangedFlags(changed or 1))
    }
}
