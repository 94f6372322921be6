package app.invite

class RefreshFunctionReference(arity: Int, receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int) : kotlin.jvm.internal.AdaptedFunctionReference(arity, receiver, owner, name, signature, flags), Function0<Any?> {
    /**
     * Casts the receiver to NavController and calls popBackStack(); any other value throws.
     */
    override fun invoke() {
        (this.receiver as androidx.navigation.NavController).popBackStack()
    }
}
