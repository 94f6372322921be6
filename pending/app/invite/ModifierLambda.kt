/*
 * Replays a CountIndicator call with its captured modifier, values and count, passing the stored
 * flags with the lowest bit set through updateChangedFlags.
 */
package app.invite

import app.ui.dispatch.ComposerHelpers
import app.ui3.ComposeUtil
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

public class ModifierLambda(
    @JvmField val modifier: Modifier,
    @JvmField val longValue: Long,
    @JvmField val intValue: Int,
    @JvmField val enabled: Boolean,
    @JvmField val count: Int?,
    @JvmField val changedFlags: Int,
) : Function2<Any?, Any?, Unit> {
    override fun invoke(p1: Any?, p2: Any?) {
        val composer = p1 as Composer
        // For example, changedFlags 0 becomes 1 before updateChangedFlags.
        val flags = ComposerHelpers.updateChangedFlags(changedFlags or 1)
        ComposeUtil.CountIndicator(
            modifier,
            longValue,
            intValue,
            enabled,
            count,
            composer,
            flags,
        )
    }
}
