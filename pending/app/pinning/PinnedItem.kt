/*
 * Keeps an item in its PinnedItemList while it holds at least one reference. The first retain adds
 * the item and retains its parent, and the last release removes it and releases that same parent.
 */
package app.pinning

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import app.pinning.PinnedItemList

class PinnedItem(
    val key: Any?,
    val pinnedItemList: PinnedItemList,
) {
    var index by mutableStateOf(-1)
        private set

    var refCount by mutableStateOf(0)
        private set

    /**
     * This records the parent that was actually retained, so release undoes that retain even if
     * parent has since changed.
     */
    private var retainedParent by mutableStateOf<PinnedItem?>(null)

    var parent by mutableStateOf<PinnedItem?>(null)
        internal set

    fun retain(): PinnedItem {
        if (refCount == 0) {
            pinnedItemList.items += this

            with(parent) {
                this?.retain()
                retainedParent = this
            }
        }
        refCount += 1
        return this
    }

    fun release() {
        check(refCount > 0) { "Release should only be called once" }

        refCount -= 1
        if (refCount == 0) {
            pinnedItemList.items -= this
            retainedParent?.release()
            retainedParent = null
        }
    }
}
