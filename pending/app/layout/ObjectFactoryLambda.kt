/*
 * Zero-argument callback whose shared INSTANCE constructs and returns a new FactoryResult on each
 * invocation.
 */
package app.layout

import kotlin.jvm.internal.Lambda

class ObjectFactoryLambda(arity: Int) : Lambda<Any?>(arity), Function0<Any?> {
    override fun invoke(): Any? = FactoryResult()

    companion object {
        @JvmField
        val INSTANCE = ObjectFactoryLambda(0)
    }
}
