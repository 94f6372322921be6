/*
 * One class holds two unrelated composable calls, chosen by kind, which each constructor fixes.
 * With kind 0, the stored fields are cast back to their constructor types and passed to
 * ComposeUtil.InviteContent. With kind 1, a composable that wraps title, state and mode is
 * created, and t1_2.b is called with the other stored values and a mask packed from changed and
 * mode. The fields are typed loosely, as Any? and Function<*>, so both shapes can share them. Each
 * cast in invoke therefore depends on kind matching the constructor that was used.
 */
package app.invite

import L.t1_2
import L.v1_2
import S.F_2
import androidx.compose.runtime.Composer
import app.ui3.ComposeUtil
import app.ui.ActionDispatchLambda
import app.ui.compose2.NotificationBarData
import kotlin.jvm.internal.Lambda

class SwitchContentLambda : Lambda<Unit>, Function2<Composer, Int, Unit> {
    /**
     * The first constructor sets this to 0 and the second to 1. invoke treats any value other than
     * 0 as the second shape.
     */
    val kind: Int
    val label: Function<*>
    val flags: Int
    val mode: Int
    val enabled: Boolean
    val items: Any?
    val title: Any?
    val first: Function<*>
    val second: Function<*>
    val state: Any?
    val changed: Int

    constructor(label: RefreshFunctionReference, flags: Int, mode: Int, enabled: Boolean, items: List<*>, title: String, first: ActionDispatchLambda, second: ActionDispatchLambda, state: NotificationBarData, changed: Int) : super(2) {
        this.kind = 0
        this.label = label
        this.flags = flags
        this.mode = mode
        this.enabled = enabled
        this.items = items
        this.title = title
        this.first = first
        this.second = second
        this.state = state
        this.changed = changed
    }

    /**
     * In this shape mode is more than a selector: it is passed to A.A_2 and also supplies the bits
     * that invoke shifts and masks into packed.
     */
    constructor(enabled: Boolean, flags: Int, label: Function2<*, *, *>, first: Z.a_2, second: Function2<*, *, *>, items: Function2<*, *, *>, mode: Int, changed: Int, title: Function3<*, *, *, *>, state: v1_2) : super(2) {
        this.kind = 1
        this.enabled = enabled
        this.flags = flags
        this.label = label
        this.first = first
        this.second = second
        this.items = items
        this.mode = mode
        this.changed = changed
        this.title = title
        this.state = state
    }

    override fun invoke(composer: Composer, int: Int) {
        when (this.kind) {
            0 -> {
                // changed, with bit 0 forced on, goes through F_2.N and becomes InviteContent's
                // changed argument. This branch ignores the int parameter.
                val combined = this.changed or 1
                val resolved = F_2.N(combined)
                ComposeUtil.InviteContent(
                    this.label as RefreshFunctionReference,
                    this.flags,
                    this.mode,
                    this.enabled,
                    this.items as List<*>,
                    this.title as String,
                    this.first as ActionDispatchLambda,
                    this.second as ActionDispatchLambda,
                    this.state as NotificationBarData,
                    composer,
                    resolved
                )
            }
            else -> {
                // Only bits 0, 1 and 3 of int are tested. When they equal 2 and the composer is
                // skipping, the whole body is skipped.
                if ((int and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val mode = this.mode
                    val content = a.a_2.t(
                        composer,
                        533782017,
                        A.A_2(this.title as Function3<*, *, *, *>, this.state as v1_2, mode, 26)
                    )
                    // Remaps the captured changed flags onto the callee's parameter slots
                    val packed = ((this.changed shr 12) and 0x1c00) or
                        ((mode shr 21) and 0xe) or 0x6000 or ((mode shr 15) and 0x70) or (mode and 0x380) or
                        (0x70000 and mode) or
                        ((mode shl 9) and 0x380000)
                    // The 0x6000 term is always set. For example, with changed = 0 and mode = 0
                    // every shifted term is zero, so packed is 0x6000.
                    t1_2.b(
                        this.enabled,
                        this.flags,
                        this.label as Function2<*, *, *>,
                        this.first as Z.a_2,
                        content,
                        this.second as Function2<*, *, *>,
                        this.items as Function2<*, *, *>,
                        composer,
                        packed
                    )
                }
            }
        }
    }
}
