package app.invite

import app.ui3.ComposeUtil
import androidx.compose.runtime.Composer

/**
 * Composable lambda; [mode] 0 draws the header card for a [StepItem],
 * otherwise [content] is shown with [color] provided through a composition local.
 */
class ContentLambda private constructor(val mode: Int, val color: Long, val changed: Int, val content: Any) : (Composer, Int) -> Unit {
    /**
     * Mode 0 keeps the StepItem in content and invoke casts it back. Only this constructor can
     * create mode 0.
     */
    constructor(item: StepItem, color: Long, changed: Int) : this(0, color, changed, item)

    /**
     * Mode 1 keeps the lambda in content, and invoke casts it to Function2.
     */
    constructor(color: Long, content: (Composer, Int) -> Unit, changed: Int) : this(1, color, changed, content)

    override fun invoke(composer: Composer, changedFlags: Int) {
        when (this.mode) {
            0 -> {
                // The low bit of changed is always set before the flags reach HeaderCard.
                val flags = S.F_2.N(this.changed or 1)
                ComposeUtil.HeaderCard(this.content as StepItem, this.color, composer, flags)
            }
            else -> {
                // Skip recomposition when the inputs are unchanged and the composer allows it
                if ((changedFlags and 0xb) == 2 && (composer as S.y_2).x()) {
                    (composer as S.y_2).P()
                } else {
                    S.z_2.a
                    S.F_2.b(
                        arrayOf(L.G_2.a.b(j0.r_2.d(this.color))),
                        a.a_2.t(composer, 1867794295, K.k_2(this.content as Function2<*, *, *>, this.changed, 7)),
                        composer,
                        56
                    )
                }
            }
        }
    }
}
