/*
 * Fills the lazy list in a fixed order. First come a leading item and then a toggle item, whose
 * content wraps LazyItemContentLambda with the captured flags, changedFlags, color and enabled
 * values. A header item follows, and then one row for each entry of items, drawn by
 * LazyItemsContentLambda with its content type from PickerDispatchLambda.
 */
package app.invite

import androidx.compose.foundation.lazy.LazyListScope
import app.ui.PickerDispatchLambda
import kotlin.jvm.internal.Lambda

class LazyColumnBuilderLambda(val items: List<*>, val color: Long, val flags: Int, val enabled: Boolean, val changedFlags: Int) : Lambda<Unit>(1), Function1<LazyListScope, Unit> {
    override fun invoke(lazyScope: LazyListScope) {
        lazyScope.item(content = ComposableSingletons.leadingItem)
        val composableContent = a.a_2.u(
            72962623,
            LazyItemContentLambda(this.flags, this.changedFlags, this.color, this.enabled),
            true
        )
        lazyScope.item(null, null, composableContent)
        lazyScope.item(content = ComposableSingletons.headerItem)
        val size = this.items.size
        val contentType = PickerDispatchLambda(this.items, 3)
        val contentProvider = LazyItemsContentLambda(this.items, this.color)
        // The row count is items.size at the moment the list is built. The key is null, so rows
        // are identified by their position.
        lazyScope.items(
            size,
            null,
            contentType,
            a.a_2.u(-632812321, contentProvider, true)
        )
    }
}
