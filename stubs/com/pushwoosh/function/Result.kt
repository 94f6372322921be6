// Stand-in for the Pushwoosh push SDK, which can't be had here: only the members that the app calls;
// it does no network work.
package com.pushwoosh.function

import com.pushwoosh.exception.PushwooshException

/** The outcome of an asynchronous call: data on success, otherwise the exception. */
class Result<out T, out E : PushwooshException>(val data: T?, val exception: E?) {
    val isSuccess: Boolean
        get() = exception == null
}
