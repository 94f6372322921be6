/*
 * Captures composable arguments so Compose can re-invoke the call on recomposition; variant 0 runs
 * b_2.g, and any other value runs Checkbox.
 */
package app.ui

import android.support.v4.media.session.b_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.paywall2.Checkbox

internal class ModifiedContentComposable(
    val variant: Int,
    val modifier: Modifier,
    val value: Boolean,
    val changed: Int
) : Function2<Composer?, Int, Unit> {

    // Re-invokes the composable selected by variant with the captured arguments
    override operator fun invoke(composer: Composer?, i: Int) {

        when (variant) {
            // Or-ing 1 into the captured flags marks the restarted call as forced, so it is not
            // skipped.
            0 -> b_2.g(updateChangedFlags(changed or 1), composer, modifier, value)

            else -> Checkbox(updateChangedFlags(changed or 1), composer, modifier, value)
        }
    }
}
