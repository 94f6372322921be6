package app.templates

import com.google.android.gms.internal.measurement.m1_2
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope
import androidx.constraintlayout.compose.Dimension
import kotlin.Unit

/** Constrains a middle-row cell of the grid between the two horizontal guidelines. */
class TopBottomGuideConstraints private constructor(
    private val variant: Int,
    private val topGuide: ConstraintLayoutBaseScope.HorizontalAnchor,
    private val centerGuide: ConstraintLayoutBaseScope.VerticalAnchor,
    private val bottomGuide: ConstraintLayoutBaseScope.HorizontalAnchor
) : (ConstrainScope) -> Unit {

    /**
     * Arguments ordered (horizontal, vertical, horizontal) select variant 0, the middle-left cell.
     * A vertical guide first selects variant 1, the middle-right cell. Swapping the argument order
     * moves the cell to the other side without any error.
     */
    constructor(
        topGuide: ConstraintLayoutBaseScope.HorizontalAnchor,
        centerGuide: ConstraintLayoutBaseScope.VerticalAnchor,
        bottomGuide: ConstraintLayoutBaseScope.HorizontalAnchor
    ) : this(0, topGuide, centerGuide, bottomGuide)

    constructor(
        centerGuide: ConstraintLayoutBaseScope.VerticalAnchor,
        topGuide: ConstraintLayoutBaseScope.HorizontalAnchor,
        bottomGuide: ConstraintLayoutBaseScope.HorizontalAnchor
    ) : this(1, topGuide, centerGuide, bottomGuide)

    /**
     * Both variants span from topGuide to bottomGuide vertically. The cell reaches either from
     * parent start to centerGuide, or from centerGuide to parent end.
     */
    override fun invoke(scope: ConstrainScope) {
        when (variant) {
            0 -> {
                // Middle-left cell
                scope.width = Dimension.fillToConstraints
                scope.height = Dimension.fillToConstraints
                m1_2.J(scope.start, scope.parent.start, 0f, 6)
                com.bumptech.glide.d_2.D(scope.top, topGuide, 1f, 4)
                m1_2.J(scope.end, centerGuide, 1f, 4)
                com.bumptech.glide.d_2.D(scope.bottom, bottomGuide, 1f, 4)
            }
            else -> {
                // Middle-right cell
                scope.width = Dimension.fillToConstraints
                scope.height = Dimension.fillToConstraints
                m1_2.J(scope.start, centerGuide, 1f, 4)
                com.bumptech.glide.d_2.D(scope.top, topGuide, 1f, 4)
                m1_2.J(scope.end, scope.parent.end, 0f, 6)
                com.bumptech.glide.d_2.D(scope.bottom, bottomGuide, 1f, 4)
            }
        }
    }
}
