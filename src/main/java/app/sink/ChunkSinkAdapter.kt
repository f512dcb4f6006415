package app.sink

import chunk.ChunkSink
import crypto.CipherContext

class ChunkSinkAdapter(
    private val writer: CipherContext,
) : ChunkSink {

    override fun write(bytePosition: Int, data: ByteArray, len: Int) {
        this.writer.cipher.process(bytePosition, data, len)
    }

    class ChunkSinkAdapterFactory(
        algorithm: String,
        key: ByteArray,
        iv: ByteArray,
    ) : ChunkSink.ChunkSinkFactory {
        private val cipherKeyIv: CipherContext.CipherKeyIv = CipherContext.CipherKeyIv(
            algorithm = algorithm,
            key = key,
            iv = iv,
        )

        /**
         * Each sink gets its own CipherContext starting at bytePositionStart, so sinks share no
         * cipher position.
         */
        override fun create(bytePositionStart: Long): ChunkSinkAdapter {
            return ChunkSinkAdapter(
                writer = CipherContext(
                    key = cipherKeyIv.key,
                    iv = cipherKeyIv.iv,
                    bytePositionStart = bytePositionStart,
                ),
            )
        }
    }
}
