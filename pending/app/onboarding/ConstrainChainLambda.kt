/*
 * Applies one of several fixed constraint recipes to a StateBuilder, picked by kind, with the
 * stored guideline as the only outside anchor. Kinds 0 to 2 tie the element's edges to the anchor
 * and to the parent's b and d through helper calls. Kinds 3 and up link the element vertically and
 * horizontally, then set its width and height to CommentsDao.FILL. Kinds 3 to 7 and the else
 * branch repeat one of two patterns, so a change to one pattern has to be made in every branch
 * that shares it.
 */
package app.onboarding

import V0.h_2
import com.bumptech.glide.d_2
import com.google.android.gms.internal.measurement.m1_2
import constraint.CommentsDao
import constraint.HorizontalGuideline
import constraint.Request
import constraint.StateBuilder
import constraint.VerticalGuideline

class ConstrainChainLambda(
    private val kind: Int,
    private val anchor: HorizontalGuideline
) : (StateBuilder) -> Unit {

    override fun invoke(scope: StateBuilder) {
        when (kind) {
            // Links horizontally across the parent's b and d with zero offsets, then passes the
            // bottom edge and the anchor to D. The 120 here is an Int, unlike the float zeros in
            // the other branches.
            0 -> {
                val parent: h_2 = scope.parent
                StateBuilder.linkHorizontally(
                    scope,
                    parent.b,
                    parent.d,
                    0.0F, 0.0F, 0.0F,
                    124
                )
                d_2.D(scope.bottom, anchor, 120, 4)
            }

            // Passes the top edge with the anchor, the start edge with the parent's b, and the end
            // edge with its d, each with 0.0F and 6.
            1 -> {
                d_2.D(scope.top, anchor, 0.0F, 6)
                val parent: h_2 = scope.parent
                val startAnchor: VerticalGuideline = parent.b
                m1_2.J(scope.start, startAnchor, 0.0F, 6)
                val endAnchor: VerticalGuideline = parent.d
                m1_2.J(scope.end, endAnchor, 0.0F, 6)
            }

            // Makes the same three calls with the same arguments as kind 1, with the anchor call
            // moved from first to last.
            2 -> {
                val start = scope.start
                val parent: h_2 = scope.parent
                m1_2.J(start, parent.b, 0.0F, 6)
                val endAnchor: VerticalGuideline = parent.d
                m1_2.J(scope.end, endAnchor, 0.0F, 6)
                val target: HorizontalGuideline = anchor
                d_2.D(scope.top, target, 0.0F, 6)
            }

            // Kinds 3, 5 and 7 run identical steps: a vertical link from the parent's c to the
            // anchor, a horizontal link across b and d, and both sizes set to FILL. The trailing
            // 124 goes unchanged to every link call.
            3 -> {
                StateBuilder.linkVertically(
                    scope,
                    scope.parent.c,
                    anchor,
                    0.0F,
                    124
                )
                val parent: h_2 = scope.parent
                StateBuilder.linkHorizontally(
                    scope,
                    parent.b,
                    parent.d,
                    0.0F, 0.0F, 0.0F,
                    124
                )
                // Width and height each get their own Request, both built from FILL.
                val size = CommentsDao.FILL
                scope.setWidth(Request(size))
                scope.setHeight(Request(size))
            }

            // Kinds 4 and 6 and the else branch use the anchor as the first vertical bound and the
            // parent's e as the second. This is the reverse of kind 3, where the anchor comes
            // second.
            4 -> {
                val bottomAnchor = scope.parent.e
                StateBuilder.linkVertically(scope, anchor, bottomAnchor, 0.0F, 124)
                val parent: h_2 = scope.parent
                StateBuilder.linkHorizontally(
                    scope, parent.b, parent.d,
                    0.0F, 0.0F, 0.0F, 124
                )
                val size = CommentsDao.FILL
                scope.setWidth(Request(size))
                scope.setHeight(Request(size))
            }

            5 -> {
                StateBuilder.linkVertically(scope, scope.parent.c, anchor, 0.0F, 124)
                val parent: h_2 = scope.parent
                StateBuilder.linkHorizontally(
                    scope, parent.b, parent.d,
                    0.0F, 0.0F, 0.0F, 124
                )
                val size = CommentsDao.FILL
                scope.setWidth(Request(size))
                scope.setHeight(Request(size))
            }

            // Identical to kind 4.
            6 -> {
                val bottomAnchor = scope.parent.e
                StateBuilder.linkVertically(scope, anchor, bottomAnchor, 0.0F, 124)
                val parent: h_2 = scope.parent
                StateBuilder.linkHorizontally(
                    scope, parent.b, parent.d,
                    0.0F, 0.0F, 0.0F, 124
                )
                val size = CommentsDao.FILL
                scope.setWidth(Request(size))
                scope.setHeight(Request(size))
            }

            // Identical to kind 3.
            7 -> {
                StateBuilder.linkVertically(
                    scope,
                    scope.parent.c,
                    anchor,
                    0.0F,
                    124
                )
                val parent: h_2 = scope.parent
                StateBuilder.linkHorizontally(
                    scope,
                    parent.b,
                    parent.d,
                    0.0F,
                    0.0F,
                    0.0F,
                    124
                )
                val size = CommentsDao.FILL
                scope.setWidth(Request(size))
                scope.setHeight(Request(size))
            }

            else -> {
                // Any kind outside 0 to 7, for example 8 or -1, lands here and gets the same
                // constraints as kinds 4 and 6.
                val bottomAnchor = scope.parent.e
                StateBuilder.linkVertically(scope, anchor, bottomAnchor, 0.0F, 124)
                val parent: h_2 = scope.parent
                StateBuilder.linkHorizontally(
                    scope, parent.b, parent.d,
                    0.0F, 0.0F, 0.0F, 124
                )
                val size = CommentsDao.FILL
                scope.setWidth(Request(size))
                scope.setHeight(Request(size))
            }
        }
    }
}
