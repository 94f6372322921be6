/*
 * Two-argument callback that takes a Composer and an int and re-invokes one composable call,
 * chosen by `id`, using arguments captured at construction. Each call gets the Composer passed in
 * and a bit-adjusted int. Four named constructors fix `id` to 2, 4, 0 or 6 and map their
 * parameters into shared slots: three refs, two ints and a function. The generic constructor sets
 * `id` directly and is the only constructor shown that yields ids 1, 3 or 5. The meaning of each
 * slot depends on `id`, so a slot must be read back the way its constructor wrote it.
 */
package app.layout

import android.graphics.drawable.Drawable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.calendar.ModifierHelpers
import app.composer.DragState
import app.cover.ui.galleryPanel
import app.main.ScreenActionRef
import app.ui.ReceiverDispatchFunction
import app.ui.dialog.NoPermissionScreen
import kotlin.jvm.internal.Lambda

class ComposeLambda2 : Lambda<Any?>, Function2<Any?, Any?, Any?>
{
    // Selects which composable call invoke() restarts.
    val id: Int
    val firstInt: Int
    val secondInt: Int
    val firstRef: Any?
    val secondRef: Any?
    val thirdRef: Any?
    val function: Function<*>

    /**
     * The state goes into `secondRef` and the modifier into `firstRef`, not in parameter order;
     * branch 2 reads them back in the same crossed positions.
     */
    constructor(state: ModifierHelpers, dragState: DragState, index: Int, modifier: Modifier, content: Z.a_2, changed: Int) : super(2) {
        this.id = 2
        this.secondRef = state
        this.thirdRef = dragState
        this.firstInt = index
        this.firstRef = modifier
        this.function = content
        this.secondInt = changed
    }

    constructor(drawable: Drawable, list: List<*>, index: Int, onSelect: ReceiverDispatchFunction, onAction: ScreenActionRef, changed: Int) : super(2) {
        this.id = 4
        this.firstRef = drawable
        this.secondRef = list
        this.firstInt = index
        this.thirdRef = onSelect
        this.function = onAction
        this.secondInt = changed
    }

    /**
     * For id 0, `firstInt` holds a count and `secondInt` holds the changed mask.
     */
    constructor(modifier: Modifier, spacing: ItemSpacing, vertical: Alignment.Vertical, count: Int, content: Z.a_2, changed: Int) : super(2) {
        this.id = 0
        this.firstRef = modifier
        this.secondRef = spacing
        this.thirdRef = vertical
        this.firstInt = count
        this.function = content
        this.secondInt = changed
    }

    /**
     * Unlike the other constructors, this one puts the changed mask in `firstInt` and the defaults
     * in `secondInt`, matching the else branch, which ORs `firstInt`.
     */
    constructor(targetState: Any?, modifier: Modifier, animationSpec: v.z_2, content: Z.a_2, changed: Int, defaults: Int) : super(2) {
        this.id = 6
        this.secondRef = targetState
        this.firstRef = modifier
        this.thirdRef = animationSpec
        this.function = content
        this.firstInt = changed
        this.secondInt = defaults
    }

    /**
     * Any `id` outside 0–5 falls to the else branch, which expects the id 6 slot layout.
     */
    constructor(first: Any?, second: Any?, third: Any?, function: Function<*>, firstInt: Int, secondInt: Int, id: Int) : super(2) {
        this.id = id
        this.firstRef = first
        this.secondRef = second
        this.thirdRef = third
        this.function = function
        this.firstInt = firstInt
        this.secondInt = secondInt
    }

    override fun invoke(p1: Any?, p2: Any?): Any {
        when (this.id){
            0 -> {
                val composer = p1 as Composer
                (p2 as Number).toInt()
                ComposeApplier.SpacedRow(
                    this.firstRef as Modifier,
                    this.secondRef as ItemSpacing,
                    this.thirdRef as Alignment.Vertical,
                    this.firstInt,
                    this.function as Z.a_2,
                    composer, this.secondInt or 1
                )
            }
            1 -> {
                val composer = p1 as Composer
                (p2 as Number).toInt()
                // This call takes `thirdRef` before `secondRef`, so the callee's second argument
                // comes from the third slot.
                hb.d_2.h(
                    this.firstRef as L.z_2,
                    this.thirdRef as L.w1_2,
                    this.secondRef as L.a3_2,
                    this.function as Function2<*, *, *>,
                    composer, S.F_2.N(
                        this.firstInt or 1
                    ), this.secondInt)
            }
            2 -> {
                val composer = p1 as Composer
                (p2 as Number).toInt()
                com.google.android.gms.internal.play_billing.D_2.c(
                    this.secondRef as ModifierHelpers, this.thirdRef as DragState, this.firstInt,
                    this.firstRef as Modifier, this.function as Z.a_2,
                    composer, S.F_2.N(this.secondInt or 1)
                )
            }
            3 -> {
                val composer = p1 as Composer
                (p2 as Number).toInt()
                U0.i_2.a(
                    this.firstRef as U0.u_2,
                    this.secondRef as Function0<*>,
                    this.thirdRef as U0.v_2,
                    this.function as Z.a_2,
                    composer, S.F_2.N(this.firstInt or 1), this.secondInt
                )
            }
            4 -> {
                val composer = p1 as Composer
                (p2 as Number).toInt()
                // `function` must hold a ScreenActionRef here, so only the drawable constructor
                // builds a valid id 4 instance.
                galleryPanel(
                    this.firstRef as Drawable, this.secondRef as List<*>, this.firstInt,
                    this.thirdRef as ReceiverDispatchFunction, this.function as ScreenActionRef, composer,
                    S.F_2.N(this.secondInt or 1)
                )
            }
            5 -> {
                val composer = p1 as Composer
                (p2 as Number).toInt()
                // All three callbacks must be Function0; the generic constructor has to be given
                // matching types or the casts throw.
                NoPermissionScreen(
                    this.firstRef as S.c0_2, this.secondRef as Function0<*>,
                    this.thirdRef as Function0<*>, this.function as Function0<*>, composer,
                    S.F_2.N(this.firstInt or 1), this.secondInt
                )
            }
            else -> {
                val composer = p1 as Composer
                (p2 as Number).toInt()
                u.s_2.i(
                    this.secondRef, this.firstRef as Modifier, this.thirdRef as v.z_2,
                    this.function as Z.a_2,
                    composer, this.firstInt or 1, this.secondInt
                )
            }
        }

        // Every branch produces Unit; the composable call's result is not returned.
        return (Unit)
    }
}
