/*
 * Writes debug-level messages to Logcat through android.util.Log.
 */
package app.logging

import android.util.Log

/**
 * The app's debug log: one line per call, under the tag "Logger".
 */
object Logger {
    fun log(message: String) {
        Log.d("Logger", message)
    }
}
