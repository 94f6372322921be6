/*
 * Draws a dialog button's label as text. It resolves the button's title resource, takes the button
 * style from the current typography, and copies that style with the given color and the accent
 * font weight. When the change flags and the composer allow skipping, it skips the whole group
 * instead.
 */
package app.ui.dialog

import androidx.compose.runtime.Composer
import androidx.compose.ui.text.font.FontWeight
import app.functions.TriFunction
import app.layout.ButtonScope
import app.paragraph.TextAlignment
import app.resources.stringResource
import app.text.StyleSpec
import app.ui.common.RuntimeComposer
import app.ui.lambda.LocalTypography
import app.ui.lambda.Text
import ui.layout.TypeScale

class TextButtonContent(
    val button: DialogButton,
    val color: Long,
) : TriFunction {
    /**
     * Every parameter arrives untyped and is cast at once, so arguments of the wrong type throw
     * ClassCastException.
     */
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any {
        scope as ButtonScope
        composer as Composer
        val flags = (changed as Number).toInt()
        // Skips only when the masked flags match this pattern and the composer also reports
        // skipping; otherwise the text is composed again.
        if ((flags and 0x51) == 16 && (composer as RuntimeComposer).isSkipping()) {
            composer.skipToGroupEnd()
        } else {
            val text = stringResource(composer, button.titleRes)
            val baseStyle = ((composer as RuntimeComposer).consume(LocalTypography) as TypeScale).buttonStyle
            val style = StyleSpec.copyWith(baseStyle, color, 0L, FontWeight.accent, null, null, null, 4194298)
            Text(
                text, null, 0L, 0L, null, null, null, 0L, null, TextAlignment(3), 0L, 0, false, 0, 0, null, style,
                composer, 0, 0, 65022,
            )
        }
        return Unit
    }
}
