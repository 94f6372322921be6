// Stand-in for the Pushwoosh push SDK, which can't be had here: only the members that the app calls;
// it does no network work.
package com.pushwoosh.function

import com.pushwoosh.exception.PushwooshException

fun interface Callback<in T, E : PushwooshException> {
    fun process(result: Result<T, E>)
}
