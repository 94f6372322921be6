/*
 * Exposes a source and sink for a connection; closing calls the connection's complete with both
 * flags true and no exception.
 */
package app.connection

import bytes.ByteSink
import bytes.ByteSinkImpl
import bytes.ByteSource
import bytes.ByteSourceImpl
import java.io.Closeable

class ConnectionStreams(source: ByteSourceImpl, sink: ByteSinkImpl, val connection: StreamConnection) : Closeable
{
    val source: ByteSource = source

    val sink: ByteSink = sink

    override fun close()
    {
        connection.complete(true, true, null)
    }
}
