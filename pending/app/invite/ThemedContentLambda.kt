/*
 * Renders either a colored label or a pair of colored actions, depending on mode, which each
 * constructor fixes. The modifier and label fields hold a Modifier and a String in mode 0 but two
 * ActionLambda values in mode 1, so invoke casts them according to mode. Any mode other than 0
 * takes the actions path.
 */
package app.invite

import S.F_2
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.layout.ActionLambda
import app.controls.ControlComposables
import app.ui3.ComposeUtil
import kotlin.jvm.internal.Lambda

class ThemedContentLambda : Lambda<Unit>, Function2<Composer, Int, Unit> {
    val mode: Int
    val color: Long
    val modifier: Any?
    val label: Any?
    val flags: Int
    val changed: Int

    /**
     * Builds the mode 1 shape, in which first and second are stored in the fields named modifier
     * and label.
     */
    constructor(color: Long, first: ActionLambda, second: ActionLambda, flags: Int, changed: Int) : super(2) {
        this.mode = 1
        this.color = color
        this.modifier = first
        this.label = second
        this.flags = flags
        this.changed = changed
    }

    constructor(modifier: Modifier, color: Long, flags: Int, label: String, changed: Int) : super(2) {
        this.mode = 0
        this.modifier = modifier
        this.color = color
        this.flags = flags
        this.label = label
        this.changed = changed
    }

    override fun invoke(composer: Composer, int: Int) {
        when (this.mode) {
            0 -> {
                val combined = this.changed or 1
                val resolved = F_2.N(combined)
                ComposeUtil.ColoredLabel(
                    this.modifier as Modifier,
                    this.color,
                    this.flags,
                    this.label as String,
                    composer,
                    resolved
                )
            }
            else -> {
                // flags and changed swap roles compared with mode 0. Here flags, with bit 0 set,
                // goes through F_2.N, while changed is passed unchanged as the last argument of
                // ColoredActions.
                val combined = this.flags or 1
                val resolved = F_2.N(combined)
                ControlComposables.ColoredActions(
                    this.color,
                    this.modifier as ActionLambda,
                    this.label as ActionLambda,
                    composer,
                    resolved,
                    this.changed
                )
            }
        }
    }
}
