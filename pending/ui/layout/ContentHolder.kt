/*
 * Holds the state kept for one keyed piece of content: its key, content block, an optional
 * composition that starts null, and a dirty flag that starts false. It also holds an observable
 * visibility state that starts true.
 */
package ui.layout

import app.ui.composable.ComposableBlock
import app.ui.dispatch.ComposerEmpty
import app.ui.dispatch.ComposerHelpers
import app.ui.dispatch.Composition
import app.ui.dispatch.MutableState2

internal class ContentHolder(key: Any?, content: ComposableBlock) {
    var key: Any?
    var dirty: Boolean
    var composition: Composition?
    var content: Function2<*, *, *>
    val visibleState: MutableState2

    init {
        this.key = key
        this.composition = null
        this.content = content
        this.dirty = false
        this.visibleState = ComposerHelpers.createState(
            true,
            ComposerEmpty.policy
        )
    }
}
