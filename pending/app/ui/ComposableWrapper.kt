/*
 * Holds every argument of one composable call, plus three change masks, and replays that call when
 * invoked as a two-argument function with a Composer and an Int. The Int is cast to a number but
 * otherwise ignored. The first two masks pass through RuntimeUtils.updateChangedFlags before
 * forwarding, and the third is forwarded as it is.
 */
package app.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import functions.TriFunction
import kotlin.jvm.internal.Lambda
import runtime.RuntimeUtils
import support.LimitValue

class ComposableWrapper(
    @JvmField val modifier: Modifier,
    @JvmField val owner: ContentState,
    @JvmField val items: List<Any?>,
    @JvmField val selected: Boolean?,
    @JvmField val onItemChange: TriFunction,
    @JvmField val onDismiss: Function0<Unit>,
    @JvmField val onPageChanged: Function1<Any?, Unit>,
    @JvmField val onLongPress: Function1<Any?, Int>,
    @JvmField val enabled: Boolean,
    @JvmField val contentPadding: PaddingValues,
    @JvmField val startOffset: LimitValue,
    @JvmField val endOffset: LimitValue,
    @JvmField val itemFormatter: Function1<Any?, Unit>,
    @JvmField val changedBits: Int,
    @JvmField val changedBits2: Int,
    @JvmField val changedBits3: Int,
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as Composer
        (p2 as Number).toInt()
        // The lowest bit is set before the update, so changedBits 6 becomes 7. The second mask
        // gets no such bit.
        val param1 = RuntimeUtils.updateChangedFlags(changedBits or 0x00000001)
        val param2 = RuntimeUtils.updateChangedFlags(changedBits2)
        com.bumptech.glide.c_2.j(
            modifier,
            owner,
            items,
            selected,
            onItemChange,
            onDismiss,
            onPageChanged,
            onLongPress,
            enabled,
            contentPadding,
            startOffset,
            endOffset,
            itemFormatter,
            composer,
            param1,
            param2,
            changedBits3
        )
        return Unit
    }
}
