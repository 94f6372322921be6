/*
 * Bundles seventeen two-argument functions into one class and picks the body by id; each shared
 * instance in the companion fixes one id. The arguments arrive untyped and are cast inside each
 * branch, so a caller passing the wrong types gets a ClassCastException at run time rather than a
 * compile error.
 */
package app.ui.lambda

import androidx.compose.runtime.Composer
import kotlin.jvm.internal.Lambda

class ComposableLambdaHolder(arity: Int, @JvmField val id: Int) : Lambda<Any?>(arity), Function2<Any, Any, Any?> {

    companion object {
        @JvmField val emptyContentFirst = ComposableLambdaHolder(2, 0)
        @JvmField val emptyContentSecond = ComposableLambdaHolder(2, 1)
        @JvmField val emptyContentThird = ComposableLambdaHolder(2, 2)
        @JvmField val typographyStateSaver = ComposableLambdaHolder(2, 3)
        @JvmField val densityMeasure = ComposableLambdaHolder(2, 4)
        @JvmField val galleryStateSaver = ComposableLambdaHolder(2, 5)
        @JvmField val firstIntrinsic = ComposableLambdaHolder(2, 6)
        @JvmField val secondIntrinsic = ComposableLambdaHolder(2, 7)
        @JvmField val thirdIntrinsic = ComposableLambdaHolder(2, 8)
        @JvmField val fourthIntrinsic = ComposableLambdaHolder(2, 9)
        @JvmField val referralStateFactory = ComposableLambdaHolder(2, 10)
        @JvmField val zeroFloat = ComposableLambdaHolder(2, 11)
        @JvmField val contentColorFactory = ComposableLambdaHolder(2, 12)
        @JvmField val fifthIntrinsic = ComposableLambdaHolder(2, 13)
        @JvmField val sixthIntrinsic = ComposableLambdaHolder(2, 14)
        @JvmField val seventhIntrinsic = ComposableLambdaHolder(2, 15)
        @JvmField val eighthIntrinsic = ComposableLambdaHolder(2, 16)
    }

    override fun invoke(p1: Any, p2: Any): Any? {
        when (id) {
            // Ids 0 to 2 share one body that returns Unit: P() is called only when p2 masked with
            // 0xb equals 2 and x() is true; for example p2 = 6 gives 6 and 0xb = 2, while p2 = 1
            // gives 1 and skips P().
            0, 1, 2 -> {
                val composer = p1 as Composer
                if ((((p2 as Number).toInt() and 0xb) == 2 && (composer as S.y_2).x()).not()) {
                    S.z_2.a
                } else {
                    (composer as S.y_2).P()
                }
                return Unit
            }
            // The saver scope is cast but never read; only the state's current value is returned,
            // and it may be null.
            3 -> {
                val saverScope = p1 as b0.q
                val state = p2 as AppTypographyState
                return state.valueHolder.currentValue.value as AppTypographyValue?
            }
            4 -> {
                val density = p1 as R0.b_2
                @Suppress("UNUSED_VARIABLE")
                val unused = (p2 as Number).toFloat()
                // The float argument is ignored, so the result depends only on the density.
                return density.S0(56)
            }
            5 -> {
                val scope = p1 as b0.q
                val state = p2 as GalleryState
                return state.header.currentValue.value as GalleryValue?
            }
            // Ids 6 to 9 and 13 to 16 forward the int to one of four methods on ui.layout.D_2; 13
            // repeats 6, 14 repeats 7, 15 repeats 8, and every id from 16 up repeats 9.
            6 -> return (p1 as ui.layout.D_2).a((p2 as Number).toInt())
            7 -> return (p1 as ui.layout.D_2).l((p2 as Number).toInt())
            8 -> return (p1 as ui.layout.D_2).E((p2 as Number).toInt())
            9 -> return (p1 as ui.layout.D_2).k((p2 as Number).toInt())
            // Both arguments are ignored, and a new ReferralState is built on every call.
            10 -> return ReferralState(56)
            11 -> {
                // The casts act as type checks: non-numbers throw even though the result is always
                // 0f.
                p1 as Number
                p2 as Number
                return 0f
            }
            12 -> {
                p1 as Boolean
                p2 as Boolean
                return ContentColorProvider()
            }
            13 -> return (p1 as ui.layout.D_2).a((p2 as Number).toInt())
            14 -> return (p1 as ui.layout.D_2).l((p2 as Number).toInt())
            15 -> return (p1 as ui.layout.D_2).E((p2 as Number).toInt())
            else -> return (p1 as ui.layout.D_2).k((p2 as Number).toInt())
        }
    }
}
