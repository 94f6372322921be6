package app.captions2

import V0.g_2
import V0.h_2
import V0.t_2
import V0.u_2
import com.bumptech.glide.d_2
import com.google.android.gms.internal.measurement.m1_2

/**
 * Constraint block passed to `constrainAs`. [branch] picks one of the layout variants,
 * each placed relative to [anchorA] and [anchorB].
 */
public class ConstraintSetLambda(
    public val anchorA: h_2,
    public val anchorB: h_2,
    public val branch: Int
) : (g_2) -> Unit {
    override fun invoke(constrainAs: g_2) {
        // Values other than 0, 1 and 2 get the same constraints as 3. A new variant needs its own
        // case here.
        when (branch) {
            0 -> {
                d_2.D(constrainAs.e, anchorA.e, 0f, 6)
                val parent = constrainAs.c
                // Variant 0 is the only one that keeps a 16f gap to the parent on both sides. The
                // other variants attach with no margin.
                val margin = 16f
                m1_2.J(constrainAs.d, parent.b, margin, 4)
                m1_2.J(constrainAs.f, parent.d, margin, 4)
                d_2.D(constrainAs.g, anchorB.e, 0f, 6)
                val dimension = t_2.b
                // Variant 0 gives both dimensions the same value. Variant 1 sets them to different
                // values.
                constrainAs.g(u_2(dimension))
                constrainAs.f(u_2(dimension))
            }
            1 -> {
                d_2.D(constrainAs.e, anchorA.e, 0f, 6)
                val anchor = anchorB
                m1_2.J(constrainAs.d, anchor.b, 0f, 6)
                m1_2.J(constrainAs.f, anchor.d, 0f, 6)
                d_2.D(constrainAs.g, anchor.e, 0f, 6)
                constrainAs.g(u_2(t_2.b))
                constrainAs.f(u_2(t_2.d))
            }
            2 -> {
                val start = constrainAs.d
                val parent = constrainAs.c
                m1_2.J(start, parent.b, 0f, 6)
                m1_2.J(constrainAs.f, parent.d, 0f, 6)
                d_2.D(constrainAs.e, anchorA.e, 0f, 6)
                d_2.D(constrainAs.g, anchorB.c, 0f, 6)
                constrainAs.f(u_2(t_2.b))
            }
            3 -> {
                m1_2.J(constrainAs.d, constrainAs.c.b, 0f, 6)
                m1_2.J(constrainAs.f, anchorA.b, 0f, 6)
                d_2.D(constrainAs.e, anchorB.e, 0f, 6)
                constrainAs.g(u_2(t_2.b))
            }
            else -> {
                m1_2.J(constrainAs.d, constrainAs.c.b, 0f, 6)
                m1_2.J(constrainAs.f, anchorA.b, 0f, 6)
                d_2.D(constrainAs.e, anchorB.e, 0f, 6)
                constrainAs.g(u_2(t_2.b))
            }
        }
    }
}
