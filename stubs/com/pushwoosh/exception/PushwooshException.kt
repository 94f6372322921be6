// Stand-in for the Pushwoosh push SDK, which can't be had here: only the members that the app calls;
// it does no network work.
package com.pushwoosh.exception

open class PushwooshException(message: String?) : Exception(message)
