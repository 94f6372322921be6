/*
 * Re-runs one of two composables with arguments captured at construction when it is invoked with a
 * Composer. The constructor that is used fixes kind. The (Int, Int, (Int) -> Unit) constructor
 * sets kind 0, which runs PagerControls. The (Int, ComposeScreens2, Int) constructor sets kind 1,
 * which runs showOptionsList.
 */
package app.ui.compose2

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.ui.common.ComposeScreens2
import app.ui.options.OptionsScreens

/** Recomposes the pager controls (kind 0) or the options list (kind 1). */
internal class ComposableWrapper : (Composer, Int) -> Unit {
    private val kind: Int
    private val content: Function1<*, *>
    private val flags: Int
    private val flags2: Int

    constructor(flags: Int, flags2: Int, content: (Int) -> Unit) {
        kind = 0
        this.content = content
        this.flags = flags
        this.flags2 = flags2
    }

    override fun invoke(composer: Composer, changed: Int) {
        // In both branches flags2, with its lowest bit set, becomes the change-flag word, and
        // flags goes in as the ordinary Int argument.
        val lowest = updateChangedFlags(flags2 or 1)
        when (kind) {
            // The unchecked casts are correct only because each constructor stores a content type
            // that matches the kind it sets.
            0 -> ComposeScreens.PagerControls(content as (Int) -> Unit, flags, composer, lowest)
            else -> OptionsScreens.showOptionsList(flags, content as ComposeScreens2, composer, lowest)
        }
    }

    constructor(flags: Int, content: ComposeScreens2, flags2: Int) {
        kind = 1
        this.flags = flags
        this.content = content
        this.flags2 = flags2
    }
}
