/*
 * Runs one suspending step for an expand or collapse: it picks a target of 1 or 0 from expanded,
 * hands it with animationSpec and this continuation to v.c_2.b, and calls onFinished once that
 * call has completed, either directly or after a later resume.
 */
package app.ui.lambda

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

class AnimateFloatSuspend(
    @JvmField val source: v.c_2,
    @JvmField val expanded: Boolean,
    animationSpec: v.l0_2,
    @JvmField val onFinished: () -> Unit,
    continuation: f9.a_2<Any?>?,
) : h9.i_2(2, continuation), Function2<Any?, Any?, Any?> {

    @JvmField val animationSpec: v.k_2 = animationSpec

    /**
     * Resume point: 0 before the first call, 1 once v.c_2.b has been started; any other value
     * throws.
     */
    @JvmField var label = 0

    @Suppress("UNCHECKED_CAST")
    public override fun create(value: Any?, completion: f9.a_2<*>): f9.a_2<Unit> =
        AnimateFloatSuspend(
            source = source,
            expanded = expanded,
            animationSpec = animationSpec as v.l0_2,
            onFinished = onFinished,
            continuation = completion as f9.a_2<Any?>,
        )

    override fun invoke(scope: Any?, completion: Any?): Any? =
        (create(scope as Ga.G_2, completion as f9.a_2<*>) as AnimateFloatSuspend).invokeSuspend(Unit)

    public override fun invokeSuspend(result: Any?): Any? {
        when (label) {
            0 -> {
                com.google.android.gms.internal.play_billing.D_2.J(result)

                val target = if (expanded) 1.0f else 0.0f

                // label is set before the call so that a resume after suspension enters branch 1
                // and goes straight on to onFinished instead of starting the call again.
                this.label = 1
                val status = v.c_2.b(source, target, animationSpec, null, this, 12)
                if (status === COROUTINE_SUSPENDED) {
                    return status
                }
            }
            1 -> {
                com.google.android.gms.internal.play_billing.D_2.J(result)
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }

        onFinished()
        return Unit
    }
}
