/*
 * Captures every argument of MainNavigationLambda.PlaybackPanel so the call can be replayed later
 * as a (Composer, Int) function. The fields are forwarded in their declared order.
 */
package app.feature.media

import S.F_2
import S.c0_2
import app.main.MainNavigationLambda
import app.ui.ReceiverDispatchFunction
import androidx.compose.runtime.Composer

class PlaybackPanelContent(
    val titleRes: Int,
    val publishedNumberText: List<CharSequence?>,
    val lengthText: List<CharSequence?>,
    val publishedNumberTextSum: c0_2,
    val accentColor: Boolean,
    val isOutlined: Int?,
    val noteText: ReceiverDispatchFunction,
    val onRetry: () -> Unit,
    val prefixRes: ReceiverDispatchFunction,
    val spaceUp: () -> Unit,
    val changedFlags: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // The changed argument is ignored. Flags always come from changedFlags with bit 1 set,
        // e.g. 0x10 becomes 0x11, before passing through F_2.N.
        val flags = F_2.N(changedFlags or 1)
        MainNavigationLambda.PlaybackPanel(
            titleRes,
            publishedNumberText,
            lengthText,
            publishedNumberTextSum,
            accentColor,
            isOutlined,
            noteText,
            onRetry,
            prefixRes,
            spaceUp,
            composer,
            flags
        )
    }
}
