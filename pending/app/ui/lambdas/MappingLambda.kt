/*
 * One-argument lambda whose behaviour is chosen by caseIndex, with one shared companion instance
 * per case. Cases 0 and 1 only cast their argument and return Unit or null. Case 2 rebuilds a
 * ComposeNode from a two-number list. Any other index reads an ItemSlot's index and returns an
 * empty list.
 */
package app.ui.lambdas

import app.ui.measure.PlaceScope
import kotlin.jvm.internal.Lambda

class MappingLambda(
    arity: Int,
    val caseIndex: Int,
) : Lambda<Any?>(arity), (Any?) -> Any? {
    /**
     * Every branch casts its argument first, so an argument of the wrong type throws
     * ClassCastException instead of producing a result.
     */
    override fun invoke(p0: Any?): Any? = when (caseIndex) {
        0 -> {
            p0 as PlaceScope
            Unit
        }
        1 -> {
            (p0 as Number).toInt()
            null
        }
        2 -> {
            // Restores the state from its saved [first, second] pair
            val list = p0 as List<*>
            // Example: the list [3, 7] gives ComposeNode(3, 7). A list with fewer than two
            // elements throws IndexOutOfBoundsException.
            ComposeNode(
                (list[0] as Number).toInt(),
                (list[1] as Number).toInt(),
            )
        }
        else -> {
            (p0 as ItemSlot).index
            emptyList<Any?>()
        }
    }

    companion object {
        @JvmField
        val NO_OP = MappingLambda(1, 0)

        @JvmField
        val TO_NULL = MappingLambda(1, 1)

        @JvmField
        val RESTORE_STATE = MappingLambda(1, 2)

        @JvmField
        val EMPTY_ITEMS = MappingLambda(1, 3)
    }
}
