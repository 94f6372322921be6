// Stand-in for the Adapty billing SDK, which can't be had here: only the members that the app calls;
// it does no network work and nothing is ever paid.
package com.adapty.utils

/** Receives the result of a call; the app's callbacks take T as an AdaptyResult. */
fun interface ResultCallback<in T> {
    fun onResult(result: T)
}
