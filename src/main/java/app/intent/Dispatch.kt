package app.intent

import app.mvi.StoreHost
import kotlinx.coroutines.Job
import org.orbitmvi.orbit.syntax.Syntax

/**
 * Runs [block] as an intent on the host's store: in order with the store's other intents, able to
 * change its state and post side effects.
 */
fun StoreHost.dispatch(block: suspend Syntax<Any, Any>.() -> Unit): Job = intent { block() }
