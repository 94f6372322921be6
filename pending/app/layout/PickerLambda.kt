/*
 * Single-argument callback with two modes, chosen by the constructor used. Id 0 places a captured
 * child within a placement scope, offset by an alignment callback. Id 1 creates a TimePicker from
 * a Context. Both constructors fill the same generic int and ref slots, so `invoke` must cast each
 * slot according to `id`.
 */
package app.layout

import android.content.Context
import android.text.format.DateFormat
import android.view.ViewGroup
import android.widget.TimePicker
import app.calendar3.TimePickerListener
import kotlin.jvm.internal.Lambda

class PickerLambda : Lambda<Any?>, Function1<Any?, Any?> {
    // Selects between placing a wrapped child and creating a time picker.
    val id: Int
    val firstInt: Int
    val secondInt: Int
    val firstRef: Any?
    val secondRef: Any?
    val thirdRef: Any?

    override fun invoke(p1: Any?): Any? {
        when(this.id){
            0 ->{
                val scope = p1 as ui.layout.T_2
                val alignmentCallback = (this.firstRef as WrapContentModifier).alignmentCallback
                val placeable = this.secondRef as ui.layout.U_2
                // Subtracts the child's `a` and `b` from the captured ints; for example, 100 - 60
                // and 50 - 20 give a leftover of 40 by 30.
                val size = k2.j_2.i(this.firstInt - placeable.a, this.secondInt - placeable.b)
                // The callback receives the leftover size and the layout direction, and the `a` of
                // its offset is where the child is placed.
                val offset = alignmentCallback.invoke(R0.i_2(size), (this.thirdRef as ui.layout.H_2).layoutDirection) as R0.g_2
                ui.layout.T_2.e(scope, placeable, offset.a)

                return (Unit)
            }
            else -> {
                val timePicker = TimePicker(m.e_2(p1 as Context, 2131952224))
                // -2 is WRAP_CONTENT in both directions.
                timePicker.setLayoutParams(ViewGroup.LayoutParams(-2, -2))
                timePicker.setHour(this.firstInt)
                timePicker.setMinute(this.secondInt)
                // The 24-hour setting is read from the captured context, not from the context
                // passed to `invoke`.
                timePicker.setIs24HourView(DateFormat.is24HourFormat(this.firstRef as Context))
                // Both captured states go to the listener, which receives changes the user makes
                // to the hour and minute.
                timePicker.setOnTimeChangedListener(TimePickerListener(this.secondRef as S.c0_2, this.thirdRef as S.c0_2))
                return timePicker
            }
        }
    }


    /**
     * The parameters arrive as width, placeable, height and are stored in `firstInt`, `secondRef`
     * and `secondInt`, which branch 0 reads back.
     */
    constructor(node: WrapContentModifier, width: Int, placeable: ui.layout.U_2, height: Int, measureScope: ui.layout.H_2) : super(1) {
        this.id = 0
        this.firstRef = node
        this.firstInt = width
        this.secondRef = placeable
        this.secondInt = height
        this.thirdRef = measureScope
    }

    constructor(hour: Int, minute: Int, context: Context, firstState: S.c0_2, secondState: S.c0_2) : super(1) {
        this.id = 1
        this.firstInt = hour
        this.secondInt = minute
        this.firstRef = context
        this.secondRef = firstState
        this.thirdRef = secondState
    }
}
