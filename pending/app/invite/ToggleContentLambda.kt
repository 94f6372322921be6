/*
 * Calls ComposeUtil.ToggleContent with the captured color, flags, enabled and changed values. Its
 * changed mask is changedFlags with bit 0 set, passed through F_2.N, and the int argument is
 * ignored.
 */
package app.invite

import S.F_2
import androidx.compose.runtime.Composer
import app.ui3.ComposeUtil
import kotlin.jvm.internal.Lambda

class ToggleContentLambda(val color: Long, val flags: Int, val enabled: Boolean, val changed: Int, val changedFlags: Int) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, int: Int) {
        val combinedFlags = this.changedFlags or 1
        val resolved = F_2.N(combinedFlags)
        ComposeUtil.ToggleContent(
            this.color,
            this.flags,
            this.enabled,
            this.changed,
            composer,
            resolved
        )
    }
}
