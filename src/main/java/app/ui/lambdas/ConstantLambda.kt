/*
 * Zero-argument lambda that returns a fixed Int chosen by caseIndex: 90 for case 0 and 200 for any
 * other index. The companion holds one shared instance for each value.
 */
package app.ui.lambdas

import kotlin.jvm.internal.Lambda

class ConstantLambda(
    arity: Int,
    val caseIndex: Int,
) : Lambda<Int>(arity), () -> Int {
    override fun invoke(): Int = when (caseIndex) {
        0 -> 90
        else -> 200
    }

    companion object {
        @JvmField
        val NINETY = ConstantLambda(0, 0)

        @JvmField
        val TWO_HUNDRED = ConstantLambda(0, 1)
    }
}
