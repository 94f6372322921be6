/*
 * Composer lambda for a button whose invoke forwards the captured text, callbacks, tooltips,
 * interaction, state flags and selection status to b_2.n along with the composer.
 */
package app.ui

import androidx.compose.runtime.Composer
import app.ui.dialog.TooltipState
import app.whatsnew.SelectionState
import kotlin.jvm.internal.Lambda

class ButtonContentLambda(
    val text: String,
    val onClick: Function0<*>,
    val tooltipStart: TooltipState,
    val tooltipEnd: TooltipState,
    val interaction: z.l,
    val enabled: Boolean,
    val elevation: Long,
    val showStart: Boolean,
    val showEnd: Boolean,
    val selectionStatus: SelectionState,
    val flags: Int,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    /**
     * changed is ignored, and the flags passed on always have bit 0 set; for example, flags 6
     * becomes 7 before S.F_2.N.
     */
    override fun invoke(composer: Composer, changed: Int) {
        android.support.v4.media.session.b_2.n(
            text,
            onClick,
            tooltipStart,
            tooltipEnd,
            interaction,
            enabled,
            elevation,
            showStart,
            showEnd,
            selectionStatus,
            composer,
            S.F_2.N(flags or 1),
        )
    }
}
