/*
 * Singleton zero-argument callback whose invoke has an empty body and returns Unit.
 */
package app.ui

import kotlin.jvm.internal.Lambda

object NoOpLambda : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
    }
}
