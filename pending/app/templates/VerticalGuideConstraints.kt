package app.templates

import com.google.android.gms.internal.measurement.m1_2
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope
import androidx.constraintlayout.compose.Dimension
import kotlin.Unit

/** Constrains one corner cell of the grid between the parent and two guidelines. */
class VerticalGuideConstraints(
    private val verticalGuide: ConstraintLayoutBaseScope.VerticalAnchor,
    private val horizontalGuide: ConstraintLayoutBaseScope.HorizontalAnchor,
    private val variant: Int
) : (ConstrainScope) -> Unit {

    /**
     * Unlike the primary constructor, this one takes the horizontal guide first. It always yields
     * variant 2, the bottom-left cell.
     */
    constructor(
        horizontalGuide: ConstraintLayoutBaseScope.HorizontalAnchor,
        verticalGuide: ConstraintLayoutBaseScope.VerticalAnchor
    ) : this(verticalGuide, horizontalGuide, 2)

    /**
     * The variant picks the corner: 0 is top-left, 1 is top-right, 2 is bottom-left, and any other
     * value is bottom-right. Width and height fill the constraints in every case, so a cell's size
     * comes only from the parent edges and guidelines it is attached to.
     */
    override fun invoke(scope: ConstrainScope) {
        when (variant) {
            0 -> {
                // Top-left cell
                scope.width = Dimension.fillToConstraints
                scope.height = Dimension.fillToConstraints
                val parent = scope.parent
                m1_2.J(scope.start, parent.start, 0f, 6)
                com.bumptech.glide.d_2.D(scope.top, parent.top, 0f, 6)
                m1_2.J(scope.end, verticalGuide, 1f, 4)
                com.bumptech.glide.d_2.D(scope.bottom, horizontalGuide, 1f, 4)
            }
            1 -> {
                // Top-right cell
                scope.width = Dimension.fillToConstraints
                scope.height = Dimension.fillToConstraints
                m1_2.J(scope.start, verticalGuide, 1f, 4)
                val parent = scope.parent
                com.bumptech.glide.d_2.D(scope.top, parent.top, 0f, 6)
                m1_2.J(scope.end, parent.end, 0f, 6)
                com.bumptech.glide.d_2.D(scope.bottom, horizontalGuide, 1f, 4)
            }
            2 -> {
                // Bottom-left cell
                scope.width = Dimension.fillToConstraints
                scope.height = Dimension.fillToConstraints
                val parent = scope.parent
                m1_2.J(scope.start, parent.start, 0f, 6)
                com.bumptech.glide.d_2.D(scope.top, horizontalGuide, 1f, 4)
                m1_2.J(scope.end, verticalGuide, 1f, 4)
                com.bumptech.glide.d_2.D(scope.bottom, parent.bottom, 0f, 6)
            }
            else -> {
                // Bottom-right cell
                scope.width = Dimension.fillToConstraints
                scope.height = Dimension.fillToConstraints
                m1_2.J(scope.start, verticalGuide, 1f, 4)
                com.bumptech.glide.d_2.D(scope.top, horizontalGuide, 1f, 4)
                val parent = scope.parent
                m1_2.J(scope.end, parent.end, 0f, 6)
                com.bumptech.glide.d_2.D(scope.bottom, parent.bottom, 0f, 6)
            }
        }
    }
}
