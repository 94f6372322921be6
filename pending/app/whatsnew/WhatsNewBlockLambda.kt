/*
 * Stores every argument of one k2.j_2.f call. invoke ignores changedArg and passes defaults
 * through unchanged, but hands changed to F_2.N with its lowest bit forced on, so 6 becomes 7.
 */
package app.whatsnew

import S.F_2
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

// Re-invokes the block composable with the captured arguments.
class WhatsNewBlockLambda(
    private val modifier: Modifier,
    private val title: String,
    private val onClick: () -> Unit,
    private val isEnabled: Boolean,
    private val isSelected: Boolean,
    private val textStyle: E0.D_2,
    private val isHighlighted: Boolean,
    private val shape: z.l,
    private val changed: Int,
    private val defaults: Int
) : Function2<Composer, Int, Unit> {

    override operator fun invoke(composer: Composer, changedArg: Int) {
        val cFrom = F_2.N(changed or 1)
        k2.j_2.f(modifier, title, onClick, isEnabled, isSelected, textStyle, isHighlighted, shape, composer, cFrom, defaults)
    }
}
