/*
 * Wraps one of three composables as a (Composer, Int) callback, picking it by kind and passing on
 * the stored modifier and flags.
 */
package app.onboarding

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.calendar3.ComposeComponents
import app.paywall2.PercentBadge
import app.util.MiscUtils
import app.ui.dispatch.ComposerHelpers

class ComposableLambda(
    private val kind: Int,
    private val modifier: Modifier,
    private val flags: Int,
    private val changed: Int
) : (Composer, Int) -> Unit {

    /**
     * The second argument is ignored. Each branch ORs 1 into changed before updateChangedFlags, so
     * a changed of 4 reaches it as 5. Any kind other than 0 or 1 shows Placeholder.
     */
    override fun invoke(composer: Composer, unused: Int) {
        when (kind) {
            0 -> {
                val i: Int = ComposerHelpers.updateChangedFlags(changed or 1)
                MiscUtils.EmptyStatePlaceholder(modifier, composer, flags, i)
            }
            1 -> {
                val i: Int = ComposerHelpers.updateChangedFlags(changed or 1)
                PercentBadge(modifier, composer, flags, i)
            }
            else -> {
                val i: Int = ComposerHelpers.updateChangedFlags(changed or 1)
                ComposeComponents.Placeholder(modifier, composer, flags, i)
            }
        }
    }
}
