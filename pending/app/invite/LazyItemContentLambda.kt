/*
 * Supplies the content of one lazy-list item, which shows ComposeUtil.ToggleContent with the
 * captured color, flags, enabled and changed values unless the composer can skip the item.
 */
package app.invite

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import app.ui3.ComposeUtil
import kotlin.jvm.internal.Lambda

class LazyItemContentLambda(val flags: Int, val changed: Int, val color: Long, val enabled: Boolean) : Lambda<Unit>(3), Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(scope: LazyItemScope, composer: Composer, changedFlags: Int) {
        // Skip when nothing relevant changed since the last composition
        if ((changedFlags and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // When the skip test fails, ToggleContent gets 0 as its changed mask instead of the
            // incoming changedFlags.
            ComposeUtil.ToggleContent(this.color, this.flags, this.enabled, this.changed, composer, 0)
        }
    }
}
