/*
 * Adapts the shared default arrangement to a four-argument lambda that writes child positions into
 * an output array.
 */
package app.layout

import kotlin.jvm.internal.Lambda
import androidx.compose.ui.layout.MeasureScope

/** Positions children with [Arrangements.defaultArrangement]. */
class SizePlacementLambda(arity: Int) : Lambda<Any?>(arity), Function4<Any?, Any?, Any?, Any?, Any?> {

    /**
     * Reorders the arguments to (scope, total size, sizes, output positions); positions are
     * written into the output array, and the lambda returns Unit.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        val totalSize = (p1 as Number).toInt()
        val size = p2 as IntArray
        val measureScope = p3 as MeasureScope
        val outPosition = p4 as IntArray
        Arrangements.defaultArrangement.arrange(measureScope, totalSize, size, outPosition)
        return Unit
    }

    companion object {
        @JvmField
        val INSTANCE = SizePlacementLambda(4)
    }
}
