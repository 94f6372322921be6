/*
 * A do-nothing callback, used as the default for ConnectivityCallback's onLost.
 */
package app.network

val EmptyCallback = { callback: ConnectivityCallback -> }
