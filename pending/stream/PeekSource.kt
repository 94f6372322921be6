/*
 * Reads ahead from a buffered upstream without consuming it. Each read copies bytes out of the
 * upstream's buffer at a private position and advances only that position. It records the buffer's
 * head segment and offset, and throws once that head has moved. Closing only sets a flag.
 */
package stream

class PeekSource(upstream: BufferedSource) : Source {

    val upstream: BufferedSource
    var closed: Boolean = false
    val buffer: Buffer
    var segment: Segment?
    var segmentPos: Int
    var position: Long = 0L

    override fun read(sink: Buffer, byteCount: Long): Long {
        var byteCount = byteCount
        require(byteCount >= 0) { "byteCount < 0: $byteCount" }

        check(!closed) { "closed" }

        // The peek stays valid only while the upstream buffer still starts at the segment and offset seen first.
        val currentSegment = segment
        val bufferHead = buffer.head
        if (currentSegment != null && (currentSegment !== bufferHead || segmentPos != bufferHead!!.pos)) {
            throw IllegalStateException("Peek source is invalid because upstream source was used")
        }

        if (byteCount == 0L) {
            return 0
        }

        // Asks upstream to buffer at least one byte beyond what was already peeked; false means
        // upstream is exhausted, which gives -1.
        if (!upstream.request(position + 1)) {
            return -1L
        }

        // If the buffer was empty at construction, the first read that finds data records its head
        // as the reference.
        if (segment == null) {
            val head = buffer.head
            if (head != null) {
                segment = head
                segmentPos = head.pos
            }
        }

        // Caps the copy at the bytes buffered past position: size 10 at position 4 allows at most
        // 6.
        byteCount = minOf(byteCount, buffer.size - position)
        buffer.copyTo(sink, position, byteCount)
        position += byteCount
        return byteCount
    }

    override fun close() {
        closed = true
    }

    override fun timeout(): Timeout {
        return upstream.timeout()
    }

    init {
        this.upstream = upstream
        val buffer2 = upstream.buffer()
        this.buffer = buffer2
        this.segment = buffer2.head
        this.segmentPos = segment?.pos ?: -1
    }
}
