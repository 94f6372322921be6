// Stand-in for the Adapty billing SDK, which can't be had here: only the members that the app calls;
// it does no network work and nothing is ever paid.
package com.adapty.utils

import com.adapty.errors.AdaptyError

/** Receives null on success, otherwise the error. */
fun interface ErrorCallback {
    fun onResult(error: AdaptyError?)
}
