/*
 * Passes chunk bytes, with their byte position, to a CipherContext encryptor. The Factory derives
 * the key and IV once and builds a new CipherContext for each chunk, giving the chunk's start
 * position as nonceSize.
 */
package app.sink

import app.crypto.ChunkSink
import crypto.CipherContext

class ChunkSinkAdapter(
    private val writer: CipherContext,
) : ChunkSink {

    override fun write(bytePosition: Int, data: ByteArray, len: Int) {
        this.writer.encryptor.processBytes(bytePosition, data, len)
    }

    class Factory(
        password: String,
        salt: ByteArray,
        iv: ByteArray,
    ) : ChunkSink.Factory {
        /**
         * This is built once per factory and shared by every adapter the factory creates.
         */
        private val cipherKeyIv: CipherContext.CipherKeyIv = CipherContext.CipherKeyIv(
            password = password,
            salt = salt,
            ivBytes = iv,
        )

        override fun create(bytePositionStart: Long): ChunkSinkAdapter {
            return ChunkSinkAdapter(
                writer = CipherContext(
                    skSpec = cipherKeyIv.key,
                    ivSpec = cipherKeyIv.iv,
                    nonceSize = bytePositionStart,
                ),
            )
        }
    }
}
