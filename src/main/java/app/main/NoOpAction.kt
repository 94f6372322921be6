/*
 * Provides zero-argument lambdas that return Unit whatever their kind, for places that need an
 * action that does nothing.
 */
package app.main

import kotlin.jvm.internal.Lambda

class NoOpAction(
    arity: Int,
    @JvmField val kind: Int,
) : Lambda<Any?>(arity), Function0<Any?> {

    override fun invoke(): Any? {
        when (this.kind) {
            0 -> return Unit
            else -> return Unit
        }
    }

    companion object {

        @JvmField
        val NOOP_ZERO: NoOpAction = NoOpAction(0, 0)

        @JvmField
        val NOOP_ONE: NoOpAction = NoOpAction(0, 1)
    }
}
