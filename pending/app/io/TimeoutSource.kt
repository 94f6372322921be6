package app.io

import E.x_2
import Za.b_2
import stream.A_2
import stream.H_2
import stream.J_2
import stream.i_2
import stream.j_2
import stream.k_2
import java.io.IOException
import java.util.concurrent.TimeUnit

/**
 * Copies each chunk read from source into delegate. The closed flag makes the failure callback or
 * delegate close happen at most once.
 */
class TimeoutSource(
    val source: k_2,
    val timeoutCallback: x_2,
    delegate: A_2
) : H_2 {
    var closed: Boolean = false
    val delegate: j_2 = delegate

    override fun Z(sink: i_2, byteCount: Long): Long {
        val bytesRead: Long
        try {
            bytesRead = source.Z(sink, byteCount)
        } catch (e: IOException) {
            // Reading failed: abort once, then rethrow.
            if (!closed) {
                closed = true
                timeoutCallback.a()
            }
            throw e
        }
        when (bytesRead) {
            // End of the stream: close the delegate once.
            -1L -> {
                if (!closed) {
                    closed = true
                    delegate.close()
                }
                return -1L
            }
            else -> {
                // Copy the bytes just read into the delegate.
                sink.i(
                    delegate.f(),
                    sink.b - bytesRead,
                    bytesRead
                )
                delegate.u()
            }
        }
        return bytesRead
    }

    @Throws(IOException::class)
    override fun close() {
        // Abort if the rest of the source could not be discarded.
        if (!closed && !b_2.h(this, TimeUnit.MILLISECONDS)) {
            closed = true
            timeoutCallback.a()
        }
        // The source is closed whether or not the callback ran.
        source.close()
    }

    override fun timeout(): J_2 = source.timeout()
}
