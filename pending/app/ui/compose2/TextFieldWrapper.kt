/*
 * Captures every argument of showPagerLayout and replays them unchanged when Compose invokes the
 * wrapper with a Composer. Its field types follow the callee's parameter order, so a field's name
 * may not match the type it holds. The order of the constructor arguments must therefore stay
 * aligned with showPagerLayout.
 */
package app.ui.compose2

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration

/** Recomposes [ComposeScreens.showPagerLayout] with the captured arguments. */
internal class TextFieldWrapper(
    private val text: String,
    private val onChange: ChangeHandler,
    private val modifier: Modifier,
    private val textSize: Long,
    private val textStyle: FontStyle?,
    private val keyboardOptions: FontWeight?,
    private val textStyleExtra: FontFamily?,
    private val color: Long,
    private val paragraphStyle: TextDecoration?,
    private val spanStyle: TextAlign?,
    private val lineHeight: Long,
    private val maxLines: Int,
    private val singleLine: Boolean,
    private val minLines: Int,
    private val visualTransformation: TextStyle,
    private val flags: Int,
    private val flags2: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // Only the first flag word gets its lowest bit ORed in. The second word only goes through
        // updateChangedFlags.
        val lowest = updateChangedFlags(flags or 1)
        // This local shadows the flags field. The field was already read on the line above, so
        // that earlier read is unaffected.
        val flags = updateChangedFlags(flags2)
        ComposeScreens.showPagerLayout(text, onChange, modifier, textSize, textStyle, keyboardOptions,
            textStyleExtra, color, paragraphStyle, spanStyle, lineHeight, maxLines, singleLine, minLines,
            visualTransformation, composer, lowest, flags)
    }
}
