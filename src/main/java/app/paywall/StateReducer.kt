package app.paywall

import org.orbitmvi.orbit.syntax.IntentContext as SimpleContext

/** Reducers that change single flags of [SubscriptionViewState]; [id] selects the variant. */
internal class StateReducer(private val id: Int) : (SimpleContext<SubscriptionViewState>) -> SubscriptionViewState {

    override fun invoke(context: SimpleContext<SubscriptionViewState>): SubscriptionViewState {
        val state = context.state
        // Any id outside 0 to 5 falls to the last branch, which ERROR uses with id 6.
        return when (id) {
            0 -> state.copy(isProductsInProgress = true)
            1 -> state.copy(isCloseAvailable = true, isProductsInProgress = true)
            2 -> state.copy(isInProgress = true)
            // PURCHASE_FINISHED and PURCHASE_RESET pass identical arguments, so they produce the
            // same state.
            3 -> state.copy(isInProgress = false)
            4 -> state.copy(isInProgress = false)
            5 -> state.copy(timer = null)
            else -> state.copy(isCloseAvailable = true)
        }
    }

    /**
     * These are single shared instances. A reducer holds only its id, so every intent reuses them.
     * LOADED shows the products as loading, LOAD_FAILED also makes the close button available,
     * PURCHASE_STARTED shows the progress that PURCHASE_FINISHED and PURCHASE_RESET end,
     * CLEAR_OFFER removes the offer timer and ERROR makes the close button available.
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
