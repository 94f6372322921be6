package app.storebuilder

import androidx.lifecycle.ViewModel
import app.store.Store
import org.orbitmvi.orbit.viewmodel.container

/**
 * A store kept by [host], starting from [initialState]; [onCreate] runs once, when the store is
 * first used. [variant] is accepted for every caller alike and changes nothing.
 */
fun createStore(
    host: ViewModel,
    initialState: Any,
    onCreate: suspend () -> Unit,
    @Suppress("UNUSED_PARAMETER") variant: Int,
): Store = host.container(initialState) { onCreate() }
