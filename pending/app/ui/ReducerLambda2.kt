/*
 * One Function1 class whose integer kind selects its action. Kinds 0–2 copy MVIState from a
 * ReduceScope, 3–7 apply ConstraintHelpers to a ConstrainScope, 8 and 9 only check the argument's
 * type, and the rest read a grid slot's key id. The companion holds the eleven instances other
 * code passes around, so callers pick the behaviour by which instance they take.
 */
package app.ui

import androidx.constraintlayout.compose.ConstrainScope
import app.grid.SlotSnapshot
import app.layout.ConstraintHelpers
import app.mvi.ReduceScope
import app.paywall.PaywallPlace

    class ReducerLambda2(private val kind: Int) : Function1<Any, Any> {

        /**
         * Kinds are tested in order, and any value outside 0–9 reaches the final GridKey branch; a
         * wrong argument type for the chosen kind throws ClassCastException.
         */
        override operator fun invoke(v: Any): Any {
            if (this.kind == 0) {
                return ((v as ReduceScope).state as MVIState).copy(isActive = true)
            }
            if (this.kind == 1) {
                return ((v as ReduceScope).state as MVIState).copy(isActive = false)
            }
            if (this.kind == 2) {
                return ((v as ReduceScope).state as MVIState).copy(remainingTime = null)
            }
            if (this.kind == 3) {
                // Kinds 3 and 4 apply the same pin.
                ConstraintHelpers.pinToTop(v as ConstrainScope)
                return Unit
            }
            if (this.kind == 4) {
                ConstraintHelpers.pinToTop(v as ConstrainScope)
                return Unit
            }
            if (this.kind == 5) {
                ConstraintHelpers.pinToCenter(v as ConstrainScope)
                return Unit
            }
            if (this.kind == 6) {
                ConstraintHelpers.pinToStart(v as ConstrainScope)
                return Unit
            }
            if (this.kind == 7) {
                ConstraintHelpers.pinToEnd(v as ConstrainScope)
                return Unit
            }
            if (this.kind == 8) {
                // The cast is the only effect: it throws if v is not a PageType, otherwise Unit is
                // returned.
                v as PageType
                return Unit
            }
            if (this.kind == 9) {
                v as PaywallPlace
                return Unit
            }
            return ((v as SlotSnapshot).key as GridKey).id
        }

        companion object {
            // Shared instances, one per kind.
            @JvmField
            val enableAllFlags = ReducerLambda2(0)

            @JvmField
            val enableReadFlags = ReducerLambda2(1)

            @JvmField
            val disableReadFlags = ReducerLambda2(2)

            @JvmField
            val resetFilters = ReducerLambda2(3)

            @JvmField
            val clearSelection = ReducerLambda2(4)

            @JvmField
            val selectAll = ReducerLambda2(5)

            @JvmField
            val toggleHeader = ReducerLambda2(6)

            @JvmField
            val toggleFooter = ReducerLambda2(7)

            @JvmField
            val clearDrafts = ReducerLambda2(8)

            @JvmField
            val markDone = ReducerLambda2(9)

            @JvmField
            val markUndone = ReducerLambda2(10)
        }
    }
