package app.invite

import com.google.android.gms.internal.measurement.m1_2

/**
 * Constraint block passed to `constrainAs`; [branch] selects which set of links
 * is applied relative to [reference] and the parent.
 */
class ConstrainBlock(val reference: V0.h_2, val branch: Int) : (V0.g_2) -> Unit {
    /**
     * Each branch only makes calls on stateBuilder. Their targets are fields of reference or of
     * stateBuilder.c, and nothing is returned.
     */
    override fun invoke(stateBuilder: V0.g_2) {
        // Any value outside 0 to 17, including a negative one, falls to the else branch rather
        // than failing.
        when (this.branch) {
            0 -> {
                // Branch 4 makes this same call with a 0 margin and 1.0f in the last float. Only
                // branch 0 passes 16f here.
                V0.g_2.d(stateBuilder, this.reference.d, stateBuilder.c.d, 16f, 0.0f, 0.0f, 56)
                com.bumptech.glide.d_2.D(stateBuilder.e, stateBuilder.c.c, 0.0f, 6)
            }
            1 -> {
                V0.g_2.e(stateBuilder, this.reference.b, this.reference.e, stateBuilder.c.d, stateBuilder.c.e, 0.0f, 4080)
            }
            2 -> {
                m1_2.J(stateBuilder.d, this.reference.d, 12f, 4)
                com.bumptech.glide.d_2.D(stateBuilder.e, stateBuilder.c.c, 0.0f, 6)
                com.bumptech.glide.d_2.D(stateBuilder.g, stateBuilder.c.e, 0.0f, 6)
            }
            // Branch 15 repeats this branch call for call, so an edit here must be mirrored there
            // to keep them equal.
            3 -> {
                V0.g_2.d(stateBuilder, stateBuilder.c.b, this.reference.b, 0.0f, 0.0f, 0.0f, 60)
                com.bumptech.glide.d_2.D(stateBuilder.e, stateBuilder.c.c, 0.0f, 6)
                com.bumptech.glide.d_2.D(stateBuilder.g, stateBuilder.c.e, 0.0f, 6)
                stateBuilder.g(V0.u_2(V0.t_2.d))
            }
            // Branch 16 repeats this branch call for call, so an edit here must be mirrored there
            // to keep them equal.
            4 -> {
                V0.g_2.d(stateBuilder, this.reference.d, stateBuilder.c.d, 0.0f, 0.0f, 1.0f, 60)
                com.bumptech.glide.d_2.D(stateBuilder.e, stateBuilder.c.c, 0.0f, 6)
                com.bumptech.glide.d_2.D(stateBuilder.g, stateBuilder.c.e, 0.0f, 6)
                stateBuilder.g(V0.u_2(V0.t_2.d))
            }
            5 -> {
                com.bumptech.glide.d_2.D(stateBuilder.e, stateBuilder.c.c, 0.0f, 6)
                com.bumptech.glide.d_2.D(stateBuilder.g, stateBuilder.c.e, 0.0f, 6)
                m1_2.J(stateBuilder.f, this.reference.b, 0.0f, 6)
            }
            6 -> {
                com.bumptech.glide.d_2.D(stateBuilder.e, stateBuilder.c.c, 0.0f, 6)
                com.bumptech.glide.d_2.D(stateBuilder.g, stateBuilder.c.e, 0.0f, 6)
                m1_2.J(stateBuilder.d, this.reference.d, 0.0f, 6)
            }
            7 -> {
                com.bumptech.glide.d_2.D(stateBuilder.e, this.reference.e, 0.0f, 6)
                com.bumptech.glide.d_2.D(stateBuilder.g, stateBuilder.c.e, 0.0f, 6)
                m1_2.J(stateBuilder.d, stateBuilder.c.b, 0.0f, 6)
            }
            8 -> {
                com.bumptech.glide.d_2.D(stateBuilder.e, this.reference.c, 0.0f, 6)
                com.bumptech.glide.d_2.D(stateBuilder.g, this.reference.e, 0.0f, 6)
                m1_2.J(stateBuilder.f, this.reference.b, 0.0f, 6)
                // Branch 8 is the only one that sets both f and g through V0.u_2, using t_2.b and
                // t_2.e instead of t_2.d.
                stateBuilder.f(V0.u_2(V0.t_2.b))
                stateBuilder.g(V0.u_2(V0.t_2.e))
            }
            9 -> {
                com.bumptech.glide.d_2.D(stateBuilder.e, this.reference.c, 0.0f, 6)
                m1_2.J(stateBuilder.f, this.reference.d, 0.0f, 6)
            }
            10 -> {
                m1_2.J(stateBuilder.d, stateBuilder.c.b, 0.0f, 6)
                m1_2.J(stateBuilder.f, stateBuilder.c.d, 0.0f, 6)
                com.bumptech.glide.d_2.D(stateBuilder.e, this.reference.e, 0.0f, 6)
            }
            11 -> {
                m1_2.J(stateBuilder.f, stateBuilder.c.d, 0.0f, 6)
                com.bumptech.glide.d_2.D(stateBuilder.e, this.reference.e, 0.0f, 6)
                stateBuilder.g(V0.u_2(V0.t_2.d))
            }
            12 -> {
                com.bumptech.glide.d_2.D(stateBuilder.e, this.reference.e, 0.0f, 6)
                com.bumptech.glide.d_2.D(stateBuilder.g, stateBuilder.c.e, 0.0f, 6)
                m1_2.J(stateBuilder.f, stateBuilder.c.d, 0.0f, 6)
            }
            // Branches 13 and 14 link the same anchors and differ only in numbers: 24f vs 22f on
            // the e link, and 22f vs 58f on both sides of the d call.
            13 -> {
                com.bumptech.glide.d_2.D(stateBuilder.e, this.reference.e, 24f, 4)
                V0.g_2.d(stateBuilder, stateBuilder.c.b, stateBuilder.c.d, 22f, 22f, 0.0f, 112)
            }
            14 -> {
                com.bumptech.glide.d_2.D(stateBuilder.e, this.reference.e, 22f, 4)
                V0.g_2.d(stateBuilder, stateBuilder.c.b, stateBuilder.c.d, 58f, 58f, 0.0f, 112)
            }
            15 -> {
                V0.g_2.d(stateBuilder, stateBuilder.c.b, this.reference.b, 0.0f, 0.0f, 0.0f, 60)
                com.bumptech.glide.d_2.D(stateBuilder.e, stateBuilder.c.c, 0.0f, 6)
                com.bumptech.glide.d_2.D(stateBuilder.g, stateBuilder.c.e, 0.0f, 6)
                stateBuilder.g(V0.u_2(V0.t_2.d))
            }
            16 -> {
                V0.g_2.d(stateBuilder, this.reference.d, stateBuilder.c.d, 0.0f, 0.0f, 1.0f, 60)
                com.bumptech.glide.d_2.D(stateBuilder.e, stateBuilder.c.c, 0.0f, 6)
                com.bumptech.glide.d_2.D(stateBuilder.g, stateBuilder.c.e, 0.0f, 6)
                stateBuilder.g(V0.u_2(V0.t_2.d))
            }
            17 -> {
                // Branch 17 and else use the same four-anchor call. Branch 17 puts reference.b
                // third with 1.0f, while else puts reference.d first with 0.0f.
                V0.g_2.e(stateBuilder, stateBuilder.c.b, stateBuilder.c.c, this.reference.b, stateBuilder.c.e, 1.0f, 12272)
            }
            else -> {
                V0.g_2.e(stateBuilder, this.reference.d, stateBuilder.c.c, stateBuilder.c.d, stateBuilder.c.e, 0.0f, 12272)
            }
        }
    }
}
