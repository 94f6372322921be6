/*
 * Unchecked wrapper for a route's connect failures, keeping the first IOException fixed and the
 * latest replaceable.
 */
package app.connection

import java.io.IOException

class RouteException(firstConnectException: IOException) : RuntimeException(firstConnectException)
{
    val firstConnectException: IOException = firstConnectException

    var lastConnectException: IOException = firstConnectException
}
