/*
 * Builds the constraint block for the middle-left or middle-right cell of the preview grid. Which
 * cell it builds depends only on the constructor overload used. Invoke then spans the cell between
 * the two horizontal guides, and horizontally from one parent edge to the vertical guide.
 */
package app.templates

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope
import androidx.constraintlayout.compose.Dimension
import androidx.compose.ui.unit.dp
import kotlin.Unit

/** Constrains a middle-row cell of the grid between the two horizontal guidelines. */
class TopBottomGuideConstraints private constructor(
    private val variant: Int,
    private val topGuide: ConstraintLayoutBaseScope.HorizontalAnchor,
    private val centerGuide: ConstraintLayoutBaseScope.VerticalAnchor,
    private val bottomGuide: ConstraintLayoutBaseScope.HorizontalAnchor
) : (ConstrainScope) -> Unit {

    /**
     * The horizontal, vertical, horizontal order gives variant 0, the middle-left cell. The grid's
     * cell4 uses it with (topThird, startThird, topTwoThirds).
     */
    constructor(
        topGuide: ConstraintLayoutBaseScope.HorizontalAnchor,
        centerGuide: ConstraintLayoutBaseScope.VerticalAnchor,
        bottomGuide: ConstraintLayoutBaseScope.HorizontalAnchor
    ) : this(0, topGuide, centerGuide, bottomGuide)

    /**
     * Passing the vertical guide first gives variant 1, the middle-right cell. The grid's cell6
     * passes (startTwoThirds, topThird, topTwoThirds).
     */
    constructor(
        centerGuide: ConstraintLayoutBaseScope.VerticalAnchor,
        topGuide: ConstraintLayoutBaseScope.HorizontalAnchor,
        bottomGuide: ConstraintLayoutBaseScope.HorizontalAnchor
    ) : this(1, topGuide, centerGuide, bottomGuide)

    override fun invoke(scope: ConstrainScope) {
        when (variant) {
            0 -> {
                // Middle-left cell
                scope.width = Dimension.fillToConstraints
                scope.height = Dimension.fillToConstraints
                // Only links to guidelines carry the 1 dp gap. The edge linked to the parent gets
                // none, so outer cells sit flush with the layout's edge.
                scope.start.linkTo(scope.parent.start)
                scope.top.linkTo(topGuide, 1.dp)
                scope.end.linkTo(centerGuide, 1.dp)
                scope.bottom.linkTo(bottomGuide, 1.dp)
            }
            else -> {
                // Middle-right cell
                scope.width = Dimension.fillToConstraints
                scope.height = Dimension.fillToConstraints
                scope.start.linkTo(centerGuide, 1.dp)
                scope.top.linkTo(topGuide, 1.dp)
                scope.end.linkTo(scope.parent.end)
                scope.bottom.linkTo(bottomGuide, 1.dp)
            }
        }
    }
}
