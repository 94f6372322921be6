/*
 * One function object switches on kind: kinds 0 and 1 turn a Number into an Int, and kind 2
 * constrains a ConstrainScope to its parent.
 */
package app.ui.dialog

import androidx.constraintlayout.compose.ConstrainScope

/**
 * The private constructor limits use to the three shared companion instances.
 */
private class ConstraintLambda private constructor(
    private val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> (p1 as Number).toInt()
        1 -> (p1 as Number).toInt()
        else -> {
            // Centers horizontally and places slightly above the vertical center of the parent.
            val scope = p1 as ConstrainScope
            // Bias 0.18 puts 18 percent of the free vertical space above the element and 82
            // percent below it.
            scope.linkTo(scope.parent.top, scope.parent.bottom, bias = 0.18f)
            scope.linkTo(scope.parent.start, scope.parent.end)
        }
    }

    companion object {
        val intIdentity: ConstraintLambda = ConstraintLambda(0)
        val intIdentity1: ConstraintLambda = ConstraintLambda(1)
        val constrainAsLambda: ConstraintLambda = ConstraintLambda(2)
    }
}
