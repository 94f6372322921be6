package app.mvi

import app.store.Store
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.ContainerHost

/**
 * A view model that holds its screen's state in a [Store]; Orbit's intents and the Compose
 * collectors run on it.
 */
interface StoreHost : ContainerHost<Any, Any> {
    fun getState(): Store

    override val container: Container<Any, Any>
        get() = getState()
}
