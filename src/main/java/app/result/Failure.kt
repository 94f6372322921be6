/*
 * Wraps an error as a failed ResultWrapper, but the constructor rethrows CancellationException
 * instead of wrapping it.
 */
package app.result

import com.apps.bralerex.data.ResultWrapper
import java.util.concurrent.CancellationException

public data class Failure(val throwable: Throwable) : ResultWrapper<Nothing>() {
    init {
        if (throwable is CancellationException) throw throwable
    }
}
