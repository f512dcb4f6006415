/*
 * Provides a media3 DataSource that reads from an upstream source and hands every chunk it reads
 * to a decryptor. The Factory pairs each new upstream source with the same decryptor factory. open
 * must come before read, because open creates the decryptor for the requested start position.
 * close drops it, and any later read without a new open returns the upstream bytes without passing
 * them to a sink.
 */
package app.decrypt

import android.net.Uri
import androidx.media3.common.util.UnstableApi
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DataSpec
import androidx.media3.datasource.TransferListener
import app.crypto.ChunkSink

@UnstableApi
class DecryptingDataSource(
    private val decryptorFactory: ChunkSink.Factory,
    private val upstream: DataSource,
) : DataSource {

    class Factory(
        private val decryptorFactory: ChunkSink.Factory,
        private val upstream: DataSource.Factory
    ) : DataSource.Factory {
        override fun createDataSource(): DataSource {
            return DecryptingDataSource(decryptorFactory, upstream.createDataSource())
        }
    }

    private var decryptor: ChunkSink? = null

    override fun open(dataSpec: DataSpec): Long {
        val length = upstream.open(dataSpec)
        // Decryption starts at the absolute position of the requested data in the stream.
        val startPosition = dataSpec.uriPositionOffset + dataSpec.position
        // For example, a uriPositionOffset of 1000 and a position of 500 give a sink created at
        // 1500.
        decryptor = decryptorFactory.create(startPosition)

        return length
    }

    override fun close() {
        decryptor = null
        upstream.close()
    }

    override fun addTransferListener(transferListener: TransferListener) = upstream.addTransferListener(transferListener)
    override fun getResponseHeaders(): Map<String, List<String>> = upstream.getResponseHeaders()
    override fun getUri(): Uri? = upstream.getUri()

    override fun read(
        data: ByteArray,
        offset: Int,
        readLength: Int
    ): Int {
        // A zero-length request returns 0 without touching upstream.
        if (readLength == 0) return 0
        val read = upstream.read(data, offset, readLength)

        // On end of input (-1), nothing is handed to the decryptor.
        if (read == -1) return -1

        // Only the bytes actually read, starting at offset, are passed to the sink. The caller
        // then gets back whatever the sink leaves in data.
        decryptor?.write(offset, data, read)

        return read
    }


}
