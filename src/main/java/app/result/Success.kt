/*
 * Carries a successful value as a ResultWrapper that is covariant in its data type.
 */
package app.result

import com.apps.bralerex.data.ResultWrapper

public data class Success<out T>(val data: T) : ResultWrapper<T>()
