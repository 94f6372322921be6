package app.invite

class RefreshFunctionReference(arity: Int, receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int) : kotlin.jvm.internal.a_2(arity, receiver, owner, name, signature, flags), Function0<Unit> {
    /**
     * Casts field a to V1.s_2 and calls s(); any other value throws.
     */
    override fun invoke() {
        (this.a as V1.s_2).s()
    }
}
