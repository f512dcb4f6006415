/*
 * Encrypts byte arrays in place through a session cipher context. Its factory builds a fresh
 * context at any byte offset, so each chunk can be processed independently of the others.
 */
package encryption

import cipher.Writer
import crypto.SessionCipherContext

class EncryptedWriter(private val target: SessionCipherContext) : Writer {
    override fun write(data: ByteArray, size: Int) {
        target.encryptor.processBytes(0, data, size)
    }

    class WriterFactory(key: String, iv: ByteArray, signatureTable: ByteArray) : Writer.Factory {
        private val sourceParams = SessionCipherContext.SessionCipherKeyIv(key, iv, signatureTable)

        override fun withOffset(offset: Long): Writer {
            // Each call makes a new context starting at the given offset, so the writers share no
            // cipher state.
            return EncryptedWriter(SessionCipherContext(sourceParams.key, sourceParams.iv, offset))
        }
    }
}
