package app.ui

import kotlin.jvm.internal.Lambda

class SemanticsLambda(val action: V0.v_2, val kind: Int) : Lambda<Unit>(1), Function1<C0.v_2, Unit> {
    // Every kind applies the same semantics.
    override fun invoke(receiver: C0.v_2) {
        // The same stored action is applied to every receiver this is called with.
        V0.x_2.a(receiver, action)
    }
}
