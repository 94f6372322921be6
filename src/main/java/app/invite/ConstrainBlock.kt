package app.invite

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

/**
 * Constraint block passed to `constrainAs`; [branch] selects which set of links
 * is applied relative to [reference] and the parent.
 */
class ConstrainBlock(val reference: ConstrainedLayoutReference, val branch: Int) : (ConstrainScope) -> Unit {
    /**
     * Each branch only makes calls on stateBuilder. Their targets are fields of reference or of
     * stateBuilder.parent, and nothing is returned.
     */
    override fun invoke(stateBuilder: ConstrainScope) {
        // Any value outside 0 to 17, including a negative one, falls to the else branch rather
        // than failing.
        when (this.branch) {
            0 -> {
                // Branch 4 makes this same call with a 0 margin and 1.0f bias. Only
                // branch 0 passes 16f here.
                stateBuilder.linkTo(this.reference.end, stateBuilder.parent.end, startMargin = 16.dp, bias = 0.0f)
                stateBuilder.top.linkTo(stateBuilder.parent.top, 0.dp)
            }
            1 -> {
                stateBuilder.linkTo(this.reference.start, this.reference.bottom, stateBuilder.parent.end, stateBuilder.parent.bottom, horizontalBias = 0.0f, verticalBias = 0.0f)
            }
            2 -> {
                stateBuilder.start.linkTo(this.reference.end, 12.dp)
                stateBuilder.top.linkTo(stateBuilder.parent.top, 0.dp)
                stateBuilder.bottom.linkTo(stateBuilder.parent.bottom, 0.dp)
            }
            // Branch 15 repeats this branch call for call, so an edit here must be mirrored there
            // to keep them equal.
            3 -> {
                stateBuilder.linkTo(stateBuilder.parent.start, this.reference.start, bias = 0.0f)
                stateBuilder.top.linkTo(stateBuilder.parent.top, 0.dp)
                stateBuilder.bottom.linkTo(stateBuilder.parent.bottom, 0.dp)
                stateBuilder.width = Dimension.fillToConstraints
            }
            // Branch 16 repeats this branch call for call, so an edit here must be mirrored there
            // to keep them equal.
            4 -> {
                stateBuilder.linkTo(this.reference.end, stateBuilder.parent.end, bias = 1.0f)
                stateBuilder.top.linkTo(stateBuilder.parent.top, 0.dp)
                stateBuilder.bottom.linkTo(stateBuilder.parent.bottom, 0.dp)
                stateBuilder.width = Dimension.fillToConstraints
            }
            5 -> {
                stateBuilder.top.linkTo(stateBuilder.parent.top, 0.dp)
                stateBuilder.bottom.linkTo(stateBuilder.parent.bottom, 0.dp)
                stateBuilder.end.linkTo(this.reference.start, 0.dp)
            }
            6 -> {
                stateBuilder.top.linkTo(stateBuilder.parent.top, 0.dp)
                stateBuilder.bottom.linkTo(stateBuilder.parent.bottom, 0.dp)
                stateBuilder.start.linkTo(this.reference.end, 0.dp)
            }
            7 -> {
                stateBuilder.top.linkTo(this.reference.bottom, 0.dp)
                stateBuilder.bottom.linkTo(stateBuilder.parent.bottom, 0.dp)
                stateBuilder.start.linkTo(stateBuilder.parent.start, 0.dp)
            }
            8 -> {
                stateBuilder.top.linkTo(this.reference.top, 0.dp)
                stateBuilder.bottom.linkTo(this.reference.bottom, 0.dp)
                stateBuilder.end.linkTo(this.reference.start, 0.dp)
                // Branch 8 is the only one that sets both height and width, using wrapContent and
                // preferredWrapContent instead of fillToConstraints.
                stateBuilder.height = Dimension.wrapContent
                stateBuilder.width = Dimension.preferredWrapContent
            }
            9 -> {
                stateBuilder.top.linkTo(this.reference.top, 0.dp)
                stateBuilder.end.linkTo(this.reference.end, 0.dp)
            }
            10 -> {
                stateBuilder.start.linkTo(stateBuilder.parent.start, 0.dp)
                stateBuilder.end.linkTo(stateBuilder.parent.end, 0.dp)
                stateBuilder.top.linkTo(this.reference.bottom, 0.dp)
            }
            11 -> {
                stateBuilder.end.linkTo(stateBuilder.parent.end, 0.dp)
                stateBuilder.top.linkTo(this.reference.bottom, 0.dp)
                stateBuilder.width = Dimension.fillToConstraints
            }
            12 -> {
                stateBuilder.top.linkTo(this.reference.bottom, 0.dp)
                stateBuilder.bottom.linkTo(stateBuilder.parent.bottom, 0.dp)
                stateBuilder.end.linkTo(stateBuilder.parent.end, 0.dp)
            }
            // Branches 13 and 14 link the same anchors and differ only in numbers: 24f vs 22f on
            // the top link, and 22f vs 58f on both sides of the start-end call.
            13 -> {
                stateBuilder.top.linkTo(this.reference.bottom, 24.dp)
                stateBuilder.linkTo(stateBuilder.parent.start, stateBuilder.parent.end, startMargin = 22.dp, endMargin = 22.dp)
            }
            14 -> {
                stateBuilder.top.linkTo(this.reference.bottom, 22.dp)
                stateBuilder.linkTo(stateBuilder.parent.start, stateBuilder.parent.end, startMargin = 58.dp, endMargin = 58.dp)
            }
            15 -> {
                stateBuilder.linkTo(stateBuilder.parent.start, this.reference.start, bias = 0.0f)
                stateBuilder.top.linkTo(stateBuilder.parent.top, 0.dp)
                stateBuilder.bottom.linkTo(stateBuilder.parent.bottom, 0.dp)
                stateBuilder.width = Dimension.fillToConstraints
            }
            16 -> {
                stateBuilder.linkTo(this.reference.end, stateBuilder.parent.end, bias = 1.0f)
                stateBuilder.top.linkTo(stateBuilder.parent.top, 0.dp)
                stateBuilder.bottom.linkTo(stateBuilder.parent.bottom, 0.dp)
                stateBuilder.width = Dimension.fillToConstraints
            }
            17 -> {
                // Branch 17 and else use the same four-anchor call. Branch 17 puts reference.start
                // third with 1.0f, while else puts reference.end first with 0.0f.
                stateBuilder.linkTo(stateBuilder.parent.start, stateBuilder.parent.top, this.reference.start, stateBuilder.parent.bottom, horizontalBias = 1.0f)
            }
            else -> {
                stateBuilder.linkTo(this.reference.end, stateBuilder.parent.top, stateBuilder.parent.end, stateBuilder.parent.bottom, horizontalBias = 0.0f)
            }
        }
    }
}
