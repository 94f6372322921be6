/*
 * Packs eight composable calls behind one (Composer, Int) function chosen by caseId, with two
 * untyped slots, content and state, and two int fields whose role differs per case. The secondary
 * constructors fix caseId to 0, 1 and 7; cases 2 to 6 are reachable only through the primary
 * constructor. Cases 0 and 1 guard their body with the changed-bits check and otherwise call P(),
 * while every other case ignores the incoming changed value and passes on the stored ints.
 */
package app.ui.lambda

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.calendar3.GalleryUiKt
import app.codec.MediaMode
import app.ui.compose2.AppComposables
import app.ui.compose2.CardComposables
import app.ui.compose2.ComposeScreens
import ui.systembars.SystemBarsController

class ComposableWrapperLambda(
    @JvmField val content: Any,
    @JvmField val state: Any,
    @JvmField val changedFlags: Int,
    @JvmField val changedFlags2: Int,
    @JvmField val caseId: Int,
) : (Composer, Int) -> Unit {

    constructor(content: Z.a_2, changedFlags2: Int) : this(content, A.y0_2.a, 6, changedFlags2, 0)

    constructor(scope: w0.y_2, changedFlags: Int, content: Z.a_2, changedFlags2: Int) :
        this(content, scope, changedFlags, changedFlags2, 1)

    constructor(mode: MediaMode, changedFlags: Int, modifier: Modifier, changedFlags2: Int) :
        this(mode, modifier, changedFlags, changedFlags2, 7)

    override fun invoke(composer: Composer, changed: Int) {
        when (caseId) {
            // Flags for content are the low bits 0xe of changedFlags plus bits 12 to 14 of
            // changedFlags2 moved down to bits 4 to 6; with the secondary constructor's 6 and
            // changedFlags2 = 0x30000 this gives 6 or 0x30 = 0x36.
            0 -> {
                if (((changed and 0xb) == 2 && (composer as S.y_2).x()).not()) {
                    S.z_2.a

                    (content as o9.l).invoke(
                        state as A.x0_2,
                        composer,
                        (changedFlags and 0xe) or ((changedFlags2 shr 0xc) and 0x70),
                    )
                } else {
                    (composer as S.y_2).P()
                }
            }
            1 -> {
                if (((changed and 0xb) == 2 && (composer as S.y_2).x()).not()) {
                    S.z_2.a

                    // Here changedFlags is an argument to z0, not a bit set; only (changedFlags2
                    // shr 6) and 0x70 reaches content, so 0xC00 becomes 0x30.
                    val padding = A.f_2.d(0.0f, 0.0f, (state as w0.y_2).z0(changedFlags), 7)
                    (content as o9.l).invoke(
                        padding,
                        composer,
                        (changedFlags2 shr 0x6) and 0x70,
                    )
                } else {
                    (composer as S.y_2).P()
                }
            }
            2 -> {
                @Suppress("UNCHECKED_CAST")
                val onBack = content as () -> Unit
                @Suppress("UNCHECKED_CAST")
                val onForward = state as (String) -> Unit

                // Cases 2, 3, 4 and 6 set bit 0 of changedFlags before S.F_2.N and pass
                // changedFlags2 on unchanged.
                AppComposables.BackButton(onBack, onForward, composer, S.F_2.N(changedFlags or 1), changedFlags2)
            }
            3 -> {
                val color = content as j0.r_2
                val block = state as Z.a_2
                CardComposables.ContentCard(color, block, composer, S.F_2.N(changedFlags or 1), changedFlags2)
            }
            4 -> {
                val animState = content as n0.I_2
                @Suppress("UNCHECKED_CAST")
                val params = state as Map<Any?, Any?>
                com.bumptech.glide.c_2.l(animState, params, composer, S.F_2.N(changedFlags or 1), changedFlags2)
            }
            5 -> {
                @Suppress("UNCHECKED_CAST")
                val items = state as List<String>
                @Suppress("UNCHECKED_CAST")
                val callback = content as (String) -> Unit

                // In cases 5 and 7 the roles swap: changedFlags is an ordinary int argument and
                // changedFlags2 gets bit 0 set before S.F_2.N.
                ComposeScreens.OptionsMenu(items, changedFlags, callback, composer, S.F_2.N(changedFlags2 or 1))
            }
            6 -> {
                val modifier = content as Modifier
                @Suppress("UNCHECKED_CAST")
                val innerContent = state as (Composer, Int) -> Unit
                SystemBarsController.measuredLayout(modifier, innerContent, composer, S.F_2.N(changedFlags or 1), changedFlags2)
            }
            else -> {
                val mode = content as MediaMode
                val modifier = state as Modifier
                GalleryUiKt.SelectionBadge(mode, changedFlags, modifier, composer, S.F_2.N(changedFlags2 or 1))
            }
        }
    }
}
