/*
 * Applies one of several ConstraintLayout placements to a composable, chosen by the branch fixed
 * at construction. Each branch links edges to the parent and to the two given references. Margins
 * are zero except for branch 0's 16 dp side insets. Any value other than 0 to 2 follows the same
 * rules as branch 3.
 */
package app.captions2

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

/**
 * Constraint block passed to `constrainAs`. [branch] picks one of the layout variants,
 * each placed relative to [anchorA] and [anchorB].
 */
public class ConstraintSetLambda(
    public val anchorA: ConstrainedLayoutReference,
    public val anchorB: ConstrainedLayoutReference,
    public val branch: Int
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        when (branch) {
            // Fills the box from anchorA's bottom down to anchorB's bottom, inset 16 dp from both
            // parent sides. fillToConstraints on both axes sizes it to exactly that box.
            0 -> {
                constrainAs.top.linkTo(anchorA.bottom, 0.dp)
                val parent = constrainAs.parent
                val margin = 16.dp
                constrainAs.start.linkTo(parent.start, margin)
                constrainAs.end.linkTo(parent.end, margin)
                constrainAs.bottom.linkTo(anchorB.bottom, 0.dp)
                val dimension = Dimension.fillToConstraints
                constrainAs.width = dimension
                constrainAs.height = dimension
            }
            // Spans anchorB's horizontal extent, starting under anchorA. Height wraps content, but
            // preferredWrapContent still lets the top and bottom links cap it when the content is
            // taller than the gap.
            1 -> {
                constrainAs.top.linkTo(anchorA.bottom, 0.dp)
                val anchor = anchorB
                constrainAs.start.linkTo(anchor.start, 0.dp)
                constrainAs.end.linkTo(anchor.end, 0.dp)
                constrainAs.bottom.linkTo(anchor.bottom, 0.dp)
                constrainAs.width = Dimension.fillToConstraints
                constrainAs.height = Dimension.preferredWrapContent
            }
            // Takes the full parent width and fills vertically from anchorA's bottom to anchorB's
            // top. Width keeps its default.
            2 -> {
                val start = constrainAs.start
                val parent = constrainAs.parent
                start.linkTo(parent.start, 0.dp)
                constrainAs.end.linkTo(parent.end, 0.dp)
                constrainAs.top.linkTo(anchorA.bottom, 0.dp)
                constrainAs.bottom.linkTo(anchorB.top, 0.dp)
                constrainAs.height = Dimension.fillToConstraints
            }
            // Sits below anchorB and is stretched horizontally from the parent's start to
            // anchorA's start.
            3 -> {
                constrainAs.start.linkTo(constrainAs.parent.start, 0.dp)
                constrainAs.end.linkTo(anchorA.start, 0.dp)
                constrainAs.top.linkTo(anchorB.bottom, 0.dp)
                constrainAs.width = Dimension.fillToConstraints
            }
            else -> {
                constrainAs.start.linkTo(constrainAs.parent.start, 0.dp)
                constrainAs.end.linkTo(anchorA.start, 0.dp)
                constrainAs.top.linkTo(anchorB.bottom, 0.dp)
                constrainAs.width = Dimension.fillToConstraints
            }
        }
    }
}
