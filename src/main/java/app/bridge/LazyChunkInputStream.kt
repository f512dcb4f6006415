/*
 * Presents a byte payload of known total length as an InputStream. It serves the initial buffer
 * first and calls the fetcher for the next chunk whenever the current one is used up. Both read
 * methods share bytesRead, bufferPos and bufferLength, and they stop at totalLength even if the
 * last chunk holds more bytes.
 */
package app.bridge

import java.io.IOException
import java.io.InputStream

/** Streams [totalLength] bytes, starting with [buffer] and fetching further chunks on demand. */
internal class LazyChunkInputStream(
    private var buffer: ByteArray,
    private val totalLength: Long,
    private val chunkFetcher: () -> ByteArray?
) : InputStream() {

    /**
     * Counts bytes handed out across all chunks and is compared with totalLength to signal end of
     * stream.
     */
    private var bytesRead: Int = 0
    private var bufferPos: Int = 0
    private var bufferLength: Int = buffer.size
    private var closed: Boolean = false

    override fun close() {
        super.close()
        closed = true
    }

    override fun read(): Int {
        if (closed) {
            throw IOException("Input stream has been closed")
        }

        // End of stream is decided by this count, not by the fetcher, so the fetcher is not called
        // once totalLength bytes have been delivered.
        if (bytesRead >= totalLength) {
            return -1
        }

        if (bufferPos >= bufferLength) {
            val chunk = chunkFetcher()
            // A null chunk before totalLength is reached means the data ran out early, which is
            // reported as an IOException.
            if (chunk != null) {
                buffer = chunk
                bufferLength = chunk.size
                bufferPos = 0
            } else {
                throw IOException()
            }
        }

        bytesRead += 1
        // The mask gives the 0..255 range that InputStream requires; byte -1, for example, is
        // returned as 255 so it is not taken for end of stream.
        return buffer[bufferPos++].toInt() and 0xFF
    }

    override fun read(destinationArray: ByteArray, off: Int, len: Int): Int {
        if (closed) {
            throw IOException("Input stream has been closed")
        }

        if (bytesRead >= totalLength) {
            return -1
        }

        if (bufferPos >= bufferLength) {
            val chunk = chunkFetcher()
            if (chunk != null) {
                buffer = chunk
                bufferLength = chunk.size
                bufferPos = 0
            } else {
                throw IOException()
            }
        }

        // A call returns at most the rest of the current chunk and never spans two chunks. For
        // example, with a 10-byte chunk, bufferPos 7, len 8 and 50 bytes left in total, the result
        // is min(3, 50) = 3, and the next call fetches a new chunk.
        val toRead = minOf(if (len > bufferLength - bufferPos) {
            bufferLength - bufferPos
        } else {
            len
        }.toLong(), totalLength - bytesRead).toInt()

        buffer.copyInto(destinationArray, off, bufferPos, bufferPos + toRead)
        bufferPos += toRead
        bytesRead += toRead
        return toRead
    }
}
