/*
 * Serves one ZIP entry's bytes from a random-access source that is split into chunk byte ranges.
 * The first chunk is read to parse the local file header. Later chunks are pulled lazily through
 * LazyChunkInputStream and, for deflated entries, passed through a raw Inflater. Chunks are cached
 * in a shared LRU keyed by their start-end span. A response can be read once: asInputStream sets
 * readStarted, and abort closes the current stream so that further chunk pulls fail.
 */
package app.epub.resource

import android.util.Log
import app.bridge.LazyChunkInputStream
import ziparchive.ZipChunk as ByteRange
import com.telnetro.core.io.ResourceMetadata
import ziparchive.ZipEntry as ZipFileEntry
import com.telnetro.core.io.RandomAccessDataSource
import com.telnetro.core.io.ResourceRequestOptions
import com.telnetro.core.io.ResourceResponse
import java.io.IOException
import java.io.InputStream
import java.util.zip.Inflater
import java.util.zip.InflaterInputStream
import kotlin.math.min

internal class ZipResourceResponse(
    private val zipEntry: ZipFileEntry,
    options: ResourceRequestOptions,
    private val dataSource: RandomAccessDataSource,
    private val chunks: List<ByteRange>,
    override val metadata: ResourceMetadata,
    private val chunkCache: BaseZipResourceProvider.ByteArrayLruCache,
) : ResourceResponse {

    /**
     * Method 0 means stored; any other value goes through the raw inflater below.
     */
    private val compressed = zipEntry.compressionMethod != 0
    /**
     * Length counts bytes as stored in the archive, so a range applies to compressed bytes when
     * the entry is deflated.
     */
    private val length = if (compressed) zipEntry.compressedSize else zipEntry.uncompressedSize
    private val requestedRange =
        options.range?.let { range -> ByteRange(range.start, range.end ?: length) } //end property might be null
    private val requestedLength: Long
        get() = requestedRange?.let { it.end - it.start } ?: length
    private var readStarted = false
    private var aborted = false
    private var currentStream: InputStream? = null
    private var localHeaderLength = 0
    private lateinit var firstChunkData: ByteArray
    /**
     * Counts the bytes handed out so far and is compared with requestedLength to decide when to
     * stop pulling chunks.
     */
    private var bytesReturned = 0

    override fun abort() {
        currentStream?.close()
        aborted = true
    }

    override fun asBytes(): ByteArray {
        return asInputStream().use { stream ->
            stream.readBytes()
        }
    }

    override fun asInputStream(): InputStream {
        // A second call, or a call after abort, throws IllegalStateException.
        if (readStarted) throw IllegalStateException("resource has already been read")
        if (aborted) throw IllegalStateException("resource has been aborted")
        readStarted = true
        val header = readChunk(chunks.first())

        val headerOffset = zipEntry.localHeaderOffset

        // Little-endian 32-bit read of the four bytes at the header offset within the first chunk.
        val localHeaderStartOffset =
            (header[0 + headerOffset].toInt() and 0xFF) or ((header[1 + headerOffset].toInt() and 0xFF) shl 8) or
                    ((header[2 + headerOffset].toInt() and 0xFF) shl 16) or ((header[3 + headerOffset].toInt() and 0xFF) shl 24)
        // 0x04034b50 is the ZIP local file header signature; any other value means the offset does
        // not point at a local header.
        if (localHeaderStartOffset != 0x04034b50) throw Exception("Bad local header start offset!")
        // The file name length is the 16-bit little-endian value at offset 26, and the extra field
        // length is at offset 28. The fixed header is 30 bytes, so a 10-byte name with no extra
        // field puts the data 40 bytes past headerOffset.
        val fileNameLength = (header[headerOffset + 26].toInt() and 0xFF) or ((header[headerOffset + 27].toInt() and 0xFF) shl 8)
        val extraFieldLength = (header[headerOffset + 28].toInt() and 0xFF) or ((header[headerOffset + 29].toInt() and 0xFF) shl 8)
        localHeaderLength = 30 + fileNameLength + extraFieldLength
        // When the rest of the first chunk is longer than the entry, the data is cut to
        // compressedSize bytes; otherwise everything after the header is taken and later chunks
        // supply the rest.
        firstChunkData = when {
            header.size - (headerOffset + localHeaderLength) > length -> header.copyOfRange(
                headerOffset + localHeaderLength,
                headerOffset + localHeaderLength + zipEntry.compressedSize.toInt(),
            )

            else -> header.copyOfRange(headerOffset + localHeaderLength, header.size)
        }

        // Turns the range start into an absolute position (chunk start + range start + header
        // offset + header length) and picks the chunk containing it; with no range, reading starts
        // at chunk 0.
        val requestedRangeStart = requestedRange?.let { requestedRange ->
            val readIndex = chunks.first().start + requestedRange.start + localHeaderLength + headerOffset
            chunks.indexOfFirst { readIndex in it.start until it.end }
        } ?: 0

        var currentChunkIndex = requestedRangeStart
        val initialBuffer = requestedRange?.let { requestedRange ->
            when (requestedRangeStart) {
                0 -> {
                    firstChunkData.copyOfRange(
                        requestedRange.start.toInt(),
                        min((requestedRange.end - requestedRange.start).toInt() + requestedRange.start.toInt(), firstChunkData.size),
                    )
                }

                else -> {
                    // Sizes of all chunks before the target, used to convert the range start into
                    // an offset within that chunk.
                    val bytesSkippedSoFar = (0 until currentChunkIndex).sumOf {
                        chunks[it].end - chunks[it].start
                    }
                    val chunkArray = readChunk(chunks[currentChunkIndex])

                    chunkArray.copyOfRange(
                        (requestedRange.start - (bytesSkippedSoFar - headerOffset - localHeaderLength)).toInt(),
                        min(
                            (requestedRange.end - requestedRange.start).toInt() + (requestedRange.start - (bytesSkippedSoFar - headerOffset - localHeaderLength)).toInt(),
                            chunkArray.size,
                        ),
                    )
                }
            }
        } ?: firstChunkData
        bytesReturned = initialBuffer.size

        // The lambda supplies each further chunk on demand; returning null ends the supply.
        var stream: InputStream = LazyChunkInputStream(initialBuffer, requestedLength) {
            if (aborted) {
                throw IOException()
            }
            if (bytesReturned < requestedLength) {
                try {
                    // Takes the next chunk and truncates it so the total never exceeds
                    // requestedLength; for example, 400 requested with 300 returned turns a
                    // 256-byte chunk into 100 bytes.
                    val bufferBytes = readChunk(chunks[++currentChunkIndex])
                    val data = bufferBytes.copyOfRange(0, min(bufferBytes.size, (requestedLength.minus(bytesReturned)).toInt()))
                    bytesReturned += data.size
                    data
                } catch (e: Exception) {
                    // Read errors are logged and become null, which ends the stream early.
                    Log.e("ZipResourceResponse", e.message, e)
                    null
                }
            } else {
                null
            }
        }
        if (compressed) {
            // nowrap = true reads raw deflate data without a zlib header, which is how ZIP entries
            // store it.
            val inflater = Inflater(true)
            stream = object : InflaterInputStream(
                stream,
                inflater,
            ) {
                // Ends the Inflater to release its native memory, even if closing the inner stream
                // throws.
                override fun close() {
                    try {
                        super.close()
                    } finally {
                        inflater.end()
                    }
                }
            }
        }
        // Kept so that abort can close it.
        currentStream = stream
        return stream
    }

    private fun readChunk(chunk: ByteRange): ByteArray {
        // The key is built from the span, so chunk objects with equal bounds share one cache slot.
        val key = "${chunk.start}-${chunk.end}"
        // Locking on the chunk object makes concurrent readers of the same instance wait for a
        // single fetch and then read it from the cache.
        synchronized(chunk) {
            return chunkCache[key] ?: run {
                dataSource.fetchChunk(chunk.start, chunk.end).also { chunkCache.put(key, it) }
            }
        }
    }
}
