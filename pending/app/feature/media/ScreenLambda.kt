/*
 * Implements several one-argument lambdas in one class, with index selecting the behaviour of the
 * shared companion instances. Indices 0 and 1 convert a Number to Int. Indices 2 to 4 apply layout
 * constraints to a g_2 receiver. Index 5 registers the publication route pattern on a K_2
 * receiver.
 */
package app.feature.media

import V0.g_2
import V1.K_2
import V1.b_2
import com.google.android.gms.internal.measurement.m1_2

class ScreenLambda(val index: Int) : Function1<Any?, Any?> {
companion object {
        val IntIdentity = ScreenLambda(0)
        val IntIdentityAlt = ScreenLambda(1)
        val TitleConstraints = ScreenLambda(2)
        val IconConstraints = ScreenLambda(3)
        val SubtitleConstraints = ScreenLambda(4)
        val PublicationNavOptions = ScreenLambda(5)
        val VideoCoverNavOptions = ScreenLambda(6)
    }
    override fun invoke(p1: Any?): Any? { return when (index) {
        5 -> Unit.apply {
            p1 as K_2
            p1.a("publication/type={type}&id={id}&fromPush={fromPush}", b_2.k)
        }
        4 -> Unit.apply { p1 as g_2
            m1_2.J(p1.f, p1.c.d, 0f, 6)
            com.bumptech.glide.d_2.D(p1.e, p1.c.c, 0f, 6)
        }
        3 -> Unit.apply { p1 as g_2
            g_2.d(p1, p1.c.b, p1.c.d, 0f, 0f, 0f, 124)
            com.bumptech.glide.d_2.D(p1.e, p1.c.c, 10f, 4)
        }
        2 -> Unit.apply { p1 as g_2
            m1_2.J(p1.d, p1.c.b, 0f, 6)
            com.bumptech.glide.d_2.D(p1.e, p1.c.c, 0f, 6)
        }
        1 -> (p1 as Number).toInt()
        0 -> (p1 as Number).toInt()
        else -> Unit.apply {
            p1 as K_2
            p1.a("publication/type={type}&id={id}&fromPush={fromPush}", b_2.k)
        }
    } }
}
