/*
 * Lets callers reach a shared scope without knowing who creates it.
 */
package core

import kotlinx.coroutines.CoroutineScope

/**
 * Gives the application-wide coroutine scope that outlives screens.
 */
interface AppScopeProvider {
    val coroutineScope: CoroutineScope
}
