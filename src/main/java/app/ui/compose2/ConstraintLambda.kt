/*
 * Supplies constraint blocks that place a composable in a ConstraintLayout relative to a vertical
 * anchor. Every kind pins the composable to the parent's top and bottom, and kind chooses how it
 * relates horizontally to the anchor.
 */
package app.ui.compose2

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope
import androidx.constraintlayout.compose.Dimension

/** Constraint blocks that place a view against [anchor]; [kind] selects the side. */
internal class ConstraintLambda(
    private val anchor: ConstraintLayoutBaseScope.VerticalAnchor,
    private val kind: Int,
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        when (kind) {
            // The start edge is tied to the anchor and the size wraps its content, so the
            // composable sits just right of the anchor.
            0 -> { scope.top.linkTo(scope.parent.top); scope.bottom.linkTo(scope.parent.bottom); scope.start.linkTo(anchor) }
            // The end edge is tied to the anchor, so the composable sits just left of the anchor
            // at its wrapped size.
            1 -> { scope.top.linkTo(scope.parent.top); scope.bottom.linkTo(scope.parent.bottom); scope.end.linkTo(anchor) }
            // The composable fills the whole region between the parent's start and the anchor.
            // Without fillToConstraints it would keep its wrapped size, centred between those
            // links.
            2 -> {
                scope.linkTo(scope.parent.top, scope.parent.bottom)
                scope.linkTo(scope.parent.start, anchor)
                scope.width = Dimension.fillToConstraints
                scope.height = Dimension.fillToConstraints
            }
            // The composable fills the region between the anchor and the parent's end. Kind 4
            // repeats kind 2's constraints, and any other value repeats these ones.
            3 -> {
                scope.linkTo(scope.parent.top, scope.parent.bottom)
                scope.linkTo(anchor, scope.parent.end)
                scope.width = Dimension.fillToConstraints
                scope.height = Dimension.fillToConstraints
            }
            4 -> {
                scope.linkTo(scope.parent.top, scope.parent.bottom)
                scope.linkTo(scope.parent.start, anchor)
                scope.width = Dimension.fillToConstraints
                scope.height = Dimension.fillToConstraints
            }
            else -> {
                scope.linkTo(scope.parent.top, scope.parent.bottom)
                scope.linkTo(anchor, scope.parent.end)
                scope.width = Dimension.fillToConstraints
                scope.height = Dimension.fillToConstraints
            }
        }
    }
}
