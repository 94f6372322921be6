/*
 * Builds a one-argument callback whose action depends on `id`, which is fixed at construction
 * together with an int (`number`) and an object (`target`). The two constructors store the same
 * three fields and differ only in parameter order. `invoke` casts its argument and `target` to the
 * types that branch expects, so a mismatched `id` fails with ClassCastException. The branches
 * cover these actions: filling an array slot, updating a tooltip, setting a state value, inserting
 * into a list, copying a calendar state, or building a player view.
 */
package app.layout

import android.content.Context
import android.widget.FrameLayout
import app.calendar3.CalendarViewState
import app.ui.dialog.TooltipState
import java.time.LocalDate
import kotlin.jvm.internal.Lambda

class ActionLambda : Lambda<Any?>, Function1<Any?, Any?> {
    val target: Any?
    val number: Int
    // Selects which action invoke() performs.
    val id: Int

    constructor(number: Int, target: Any?, id: Int) : super(1) {
        this.id = id
        this.number = number
        this.target = target
    }

    constructor(target: Any?, number: Int, id: Int) : super(1) {
        this.id = id
        this.target = target
        this.number = number
    }

    override fun invoke(p1: Any?): Any? {
        when(this.id) {
            0 -> {
                val placeable = p1 as ui.layout.U_2
                val objArray = this.target as Array<ui.layout.U_2?>
                // Writes at `number + 1`, so this branch never writes slot 0; for example,
                // `number` 2 fills index 3, and `number` must be at most `size - 2`.
                objArray[this.number + 1] = placeable
                return (Unit)
            }
            1 -> {
                val coordinates = p1 as w0.r_2
                // Any `number` other than 0 makes this branch a no-op that still returns Unit.
                if (this.number == 0){
                    (this.target as TooltipState).activeElement.update(coordinates)
                }

                return (Unit)
            }
            2 -> {
                // Upper 32 bits of the packed size hold the width.
                ((this.target as S.c0_2).setValue(((p1 as R0.i_2).a shr 32).toInt() / this.number))
                return (Unit)
            }
            3 -> {
                // Returns the Boolean from `addAll`, inserting `target`'s elements at index
                // `number`, which must lie within 0..size.
                return (p1 as MutableList<Any?>).addAll(this.number, this.target as Collection<Any?>)
            }
            4 -> {
                val scope = p1 as xb.a_2
                return CalendarViewState.copyWith(scope.a as CalendarViewState,
                    0, 0, null, this.target as List<*>, this.number, 79)
            }
            5 -> {
                val scope = p1 as xb.a_2
                return CalendarViewState.copyWith(scope.a as CalendarViewState,
                    0, 0, this.target as LocalDate?, null, this.number, 87)
            }
            else -> {
                // Reached by every `id` other than 0–5; the view fills its parent (-1 is
                // MATCH_PARENT), shows no controller and takes its shutter color from `number`.
                val playerView = S6.I_2(p1 as Context)
                playerView.setPlayer(this.target as U5.r_2)
                playerView.setUseController(false)
                playerView.setResizeMode(1)
                playerView.setShutterBackgroundColor(this.number)
                playerView.setLayoutParams(FrameLayout.LayoutParams(-1, -1))
                return (playerView)
            }
        }
    }
}
