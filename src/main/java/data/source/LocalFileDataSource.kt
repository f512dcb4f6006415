/*
 * Reads byte ranges from a local file opened read-only from the uri's path. Its channel and length
 * are fetched on first use and then reused.
 */
package data.source

import android.net.Uri
import java.io.File
import java.io.RandomAccessFile
import java.nio.ByteBuffer
import logging.logDebug

internal class LocalFileDataSource(uri: Uri) : DataSource {
    /**
     * Fails at construction if the uri has no path, and the file is opened at once.
     */
    private val file = RandomAccessFile(File(requireNotNull(uri.path)), "r")
    private val channel = lazy { file.channel }
    private val size = lazy { file.length() }

    override fun readChunk(start: Long, end: Long): ByteArray {
        logDebug(this, ChunkLoadMessage(start, end))
        // Buffer size is end - start: start 100 and end 164 give 64 bytes. The range must fit in
        // an Int.
        val byteBuffer = ByteBuffer.allocate((end - start).toInt())
        // Positional read, so the channel's own position is not moved between calls.
        channel.value.read(byteBuffer, start)
        return byteBuffer.array()
    }

    override fun getSize(): Long {
        return size.value
    }
}
