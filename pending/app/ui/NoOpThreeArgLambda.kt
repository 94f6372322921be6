/*
 * Singleton three-argument callback whose invoke ignores every argument and does nothing.
 */
package app.ui

import kotlin.jvm.internal.Lambda

object NoOpThreeArgLambda : Lambda<Unit>(3), Function3<PageType, qb.h_2, qb.h_2, Unit> {
    override fun invoke(page: PageType, from: qb.h_2, to: qb.h_2) {
    }
}
