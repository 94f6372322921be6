/*
 * A coroutine context element that logs any exception handed to it under the tag AppScope and does
 * not rethrow it. Coroutines look a handler up by CoroutineExceptionHandler.Key, so it acts only
 * when given that key.
 */
package app.di

import android.util.Log
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * Logs a failure that no coroutine of an app-wide scope caught, so that it doesn't crash the app.
 */
class ExceptionHandler(
    key: CoroutineContext.Key<*>,
    @Suppress("UNUSED_PARAMETER") variant: Int,
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Log.e("AppScope", "Uncaught exception in $context", exception)
    }
}
