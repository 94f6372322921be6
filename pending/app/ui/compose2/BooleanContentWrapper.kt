/*
 * Re-runs ExternalStorageGate with the captured enabled value when invoked with a Composer. It
 * passes flags, with its lowest bit set, as the first change-flag word, and flags2 unchanged.
 */
package app.ui.compose2

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

/** Recomposes [ComposeScreens.ExternalStorageGate]. */
internal class BooleanContentWrapper(
    private val flags: Int,
    private val flags2: Int,
    private val enabled: Boolean,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        val lowest = updateChangedFlags(flags or 1)
        ComposeScreens.ExternalStorageGate(enabled, composer, lowest, flags2)
    }
}
