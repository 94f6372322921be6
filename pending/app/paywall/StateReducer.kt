package app.paywall

import org.orbitmvi.orbit.syntax.IntentContext as SimpleContext

/** Reducers that change single flags of [PaywallState]; [id] selects the variant. */
class StateReducer(private val id: Int) : (SimpleContext<PaywallState>) -> PaywallState {

    override fun invoke(context: SimpleContext<PaywallState>): PaywallState {
        val state = context.state
        // Any id outside 0 to 5 falls to the last branch, which ERROR uses with id 6.
        return when (id) {
            0 -> PaywallState.update(state, null, null, false, false, true, null, null, 447)
            1 -> PaywallState.update(state, null, null, true, false, true, null, null, 439)
            2 -> PaywallState.update(state, null, null, false, true, false, null, null, 479)
            // PURCHASE_FINISHED and PURCHASE_RESET pass identical arguments, so they produce the
            // same state.
            3 -> PaywallState.update(state, null, null, false, false, false, null, null, 479)
            4 -> PaywallState.update(state, null, null, false, false, false, null, null, 479)
            5 -> PaywallState.update(state, null, null, false, false, false, null, null, 255)
            else -> PaywallState.update(state, null, null, true, false, false, null, null, 503)
        }
    }

    /**
     * These are single shared instances. A reducer holds only its id, so every intent reuses them.
     */
    companion object {
        @JvmField
        val LOADED = StateReducer(0)

        @JvmField
        val LOAD_FAILED = StateReducer(1)

        @JvmField
        val PURCHASE_STARTED = StateReducer(2)

        @JvmField
        val PURCHASE_FINISHED = StateReducer(3)

        @JvmField
        val PURCHASE_RESET = StateReducer(4)

        @JvmField
        val CLEAR_OFFER = StateReducer(5)

        @JvmField
        val ERROR = StateReducer(6)
    }
}
