/*
 * Gives the SDK level of the device the app runs on, typed as a nullable integer.
 */
package platform

import android.os.Build

/**
 * The Android API level the app runs on.
 */
object ApiLevel {
    val version: Int? = Build.VERSION.SDK_INT
}
