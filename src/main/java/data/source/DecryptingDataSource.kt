/*
 * Wraps a local file source so each chunk is decrypted before it is returned, logging and
 * rethrowing any failure. The size comes straight from the wrapped file.
 */
package data.source

import events.DecryptorFactory
import logging.logError

internal class DecryptingDataSource(
    private val decryptorFactory: DecryptorFactory,
    source: LocalFileDataSource
) : DataSource {
    /**
     * Held as the DataSource interface, so only readChunk and getSize are used on it.
     */
    private val source: DataSource = source

    override fun readChunk(start: Long, end: Long): ByteArray {
        try {
            val chunk = source.readChunk(start, end)
            // Decrypts the chunk in place, keyed by its offset in the file
            decryptorFactory.withOffset(start).write(chunk, chunk.size)
            return chunk
        } catch (exception: Throwable) {
            logError(this, exception) {
                DecryptErrorMessage.instance()
            }
            // Rethrown after logging, so callers still see the original failure.
            throw exception
        }
    }

    /**
     * Matches the file length, since each chunk is decrypted in place and keeps its size.
     */
    override fun getSize(): Long {
        return source.getSize()
    }
}
