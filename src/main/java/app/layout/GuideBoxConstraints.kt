/*
 * Holds four guideline anchors and, when ConstraintLayout runs it as a constrainAs block, links
 * the child's four edges to them. Because it is a function type, one instance can be passed
 * straight to constrainAs and reused.
 */
package app.layout

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope
import androidx.constraintlayout.compose.Dimension

/** Constrains a cell between four guidelines, such as the centre cell of a 3x3 grid. */
class GuideBoxConstraints(
    private val startGuide: ConstraintLayoutBaseScope.VerticalAnchor,
    private val topGuide: ConstraintLayoutBaseScope.HorizontalAnchor,
    private val endGuide: ConstraintLayoutBaseScope.VerticalAnchor,
    private val bottomGuide: ConstraintLayoutBaseScope.HorizontalAnchor
) : (ConstrainScope) -> Unit {

    /** The cell fills the box, 1 dp inside each guideline, as the grid's other cells do. */
    override fun invoke(scope: ConstrainScope) {
        // fillToConstraints makes the size follow the links, so a cell between guides 100 dp apart
        // is 98 dp wide.
        scope.width = Dimension.fillToConstraints
        scope.height = Dimension.fillToConstraints
        scope.start.linkTo(startGuide, 1.dp)
        scope.top.linkTo(topGuide, 1.dp)
        scope.end.linkTo(endGuide, 1.dp)
        scope.bottom.linkTo(bottomGuide, 1.dp)
    }
}
