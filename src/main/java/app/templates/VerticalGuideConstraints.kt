/*
 * Builds the constraint block for one of the four corner cells of the preview grid, picked by an
 * integer variant. Each corner fills the space between two parent edges and the vertical and
 * horizontal guides passed in. Links to those guides carry a 1 dp gap, while links to the parent
 * carry none.
 */
package app.templates

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope
import androidx.constraintlayout.compose.Dimension
import androidx.compose.ui.unit.dp
import kotlin.Unit

/** Constrains one corner cell of the grid between the parent and two guidelines. */
class VerticalGuideConstraints(
    private val verticalGuide: ConstraintLayoutBaseScope.VerticalAnchor,
    private val horizontalGuide: ConstraintLayoutBaseScope.HorizontalAnchor,
    private val variant: Int
) : (ConstrainScope) -> Unit {

    /**
     * Unlike the primary constructor, this overload takes the horizontal guide first and always
     * sets variant 2, the bottom-left cell. For example, the grid's cell7 passes (topTwoThirds,
     * startThird).
     */
    constructor(
        horizontalGuide: ConstraintLayoutBaseScope.HorizontalAnchor,
        verticalGuide: ConstraintLayoutBaseScope.VerticalAnchor
    ) : this(verticalGuide, horizontalGuide, 2)

    override fun invoke(scope: ConstrainScope) {
        // Variants 0, 1 and 2 map to the top-left, top-right and bottom-left cells. Variant 3, and
        // any other value, falls to the bottom-right branch; the grid passes 3 for cell9.
        when (variant) {
            0 -> {
                // Top-left cell
                scope.width = Dimension.fillToConstraints
                scope.height = Dimension.fillToConstraints
                val parent = scope.parent
                scope.start.linkTo(parent.start)
                scope.top.linkTo(parent.top)
                scope.end.linkTo(verticalGuide, 1.dp)
                scope.bottom.linkTo(horizontalGuide, 1.dp)
            }
            1 -> {
                // Top-right cell
                scope.width = Dimension.fillToConstraints
                scope.height = Dimension.fillToConstraints
                scope.start.linkTo(verticalGuide, 1.dp)
                val parent = scope.parent
                scope.top.linkTo(parent.top)
                scope.end.linkTo(parent.end)
                scope.bottom.linkTo(horizontalGuide, 1.dp)
            }
            2 -> {
                // Bottom-left cell
                scope.width = Dimension.fillToConstraints
                scope.height = Dimension.fillToConstraints
                val parent = scope.parent
                scope.start.linkTo(parent.start)
                scope.top.linkTo(horizontalGuide, 1.dp)
                scope.end.linkTo(verticalGuide, 1.dp)
                scope.bottom.linkTo(parent.bottom)
            }
            else -> {
                // Bottom-right cell
                scope.width = Dimension.fillToConstraints
                scope.height = Dimension.fillToConstraints
                scope.start.linkTo(verticalGuide, 1.dp)
                scope.top.linkTo(horizontalGuide, 1.dp)
                val parent = scope.parent
                scope.end.linkTo(parent.end)
                scope.bottom.linkTo(parent.bottom)
            }
        }
    }
}
