/*
 * Builds the constraint block for the top-middle or bottom-middle cell of the preview grid. The
 * constructor overload used fixes the variant. Invoke then stretches the cell between the vertical
 * guides, and vertically either from the parent top to the horizontal guide or from that guide to
 * the parent bottom.
 */
package app.templates

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope
import androidx.constraintlayout.compose.Dimension
import androidx.compose.ui.unit.dp
import kotlin.Unit

/** Constrains a middle-column cell of the grid between the two vertical guidelines. */
class StartEndGuideConstraints private constructor(
    private val variant: Int,
    private val startGuide: ConstraintLayoutBaseScope.VerticalAnchor,
    private val centerGuide: ConstraintLayoutBaseScope.HorizontalAnchor,
    private val endGuide: ConstraintLayoutBaseScope.VerticalAnchor
) : (ConstrainScope) -> Unit {

    /**
     * The vertical, horizontal, vertical anchor order selects variant 1, the bottom cell. The
     * overloads differ only in the order of parameter types, so swapping two arguments picks the
     * other cell. For example, the grid's cell8 passes (startThird, topTwoThirds, startTwoThirds).
     */
    constructor(
        startGuide: ConstraintLayoutBaseScope.VerticalAnchor,
        centerGuide: ConstraintLayoutBaseScope.HorizontalAnchor,
        endGuide: ConstraintLayoutBaseScope.VerticalAnchor
    ) : this(1, startGuide, centerGuide, endGuide)

    /**
     * The vertical, vertical, horizontal order selects variant 0, the top cell, as the grid's
     * cell2 does with (startThird, startTwoThirds, topThird).
     */
    constructor(
        startGuide: ConstraintLayoutBaseScope.VerticalAnchor,
        endGuide: ConstraintLayoutBaseScope.VerticalAnchor,
        centerGuide: ConstraintLayoutBaseScope.HorizontalAnchor
    ) : this(0, startGuide, centerGuide, endGuide)

    override fun invoke(scope: ConstrainScope) {
        when (variant) {
            0 -> {
                // Top-middle cell
                scope.width = Dimension.fillToConstraints
                scope.height = Dimension.fillToConstraints
                // Only links to guidelines carry a 1 dp margin, which leaves a thin gap between
                // neighbouring cells. Edges linked to the parent get no margin.
                scope.start.linkTo(startGuide, 1.dp)
                scope.top.linkTo(scope.parent.top)
                scope.end.linkTo(endGuide, 1.dp)
                scope.bottom.linkTo(centerGuide, 1.dp)
            }
            else -> {
                // Bottom-middle cell
                scope.width = Dimension.fillToConstraints
                scope.height = Dimension.fillToConstraints
                scope.start.linkTo(startGuide, 1.dp)
                scope.top.linkTo(centerGuide, 1.dp)
                scope.end.linkTo(endGuide, 1.dp)
                scope.bottom.linkTo(scope.parent.bottom)
            }
        }
    }
}
