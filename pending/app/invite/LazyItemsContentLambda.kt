/*
 * Renders the lazy-list row at a given index inside one replaceable group. The element of items at
 * that index is cast to StepItem and drawn by ComposeUtil.StepRow in the captured color. After it,
 * A.f_2.e is called with a modifier built from Modifier and 16.
 */
package app.invite

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.ui3.ComposeUtil
import kotlin.jvm.internal.Lambda

class LazyItemsContentLambda(val items: List<*>, val color: Long) : Lambda<Unit>(4), Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        // Build the dirty flags for the scope and index parameters
        var dirty = changed
        // The composer is asked whether scope or index changed only when the caller left that
        // parameter's bits at zero. The answer is stored as 4 or 2 for scope and as 32 or 16 for
        // index, so the skip check below sees a known state.
        if ((changed and 0xe) == 0) {
            dirty = (if (composer.changed(scope)) 4 else 2) or changed
        }
        if ((changed and 0x70) == 0) {
            dirty = dirty or (if (composer.changed(index)) 32 else 16)
        }
        if ((dirty and 0x2db) == 146 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // The cast throws ClassCastException when the element is not a StepItem. An index
            // outside items throws IndexOutOfBoundsException.
            val step = this.items.get(index) as StepItem
            composer.startReplaceableGroup(15926589)
            ComposeUtil.StepRow(step, this.color, composer, 8)
            A.f_2.e(
                composer,
                A.B0_2.i(Modifier, 16)
            )
            composer.endReplaceableGroup()
        }
    }
}
