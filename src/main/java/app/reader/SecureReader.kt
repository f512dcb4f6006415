package app.reader

import cipher.Writer
import encryption.EncryptedWriter

/**
 * Opens the encrypted copies of a publication for the reader.
 */
object SecureReader {

    /**
     * The decryptor factory of one encrypted publication: [key] is the track id the file was
     * encrypted under, [salt] the 32-byte key and [iv] the 16-byte one, the same as the download
     * writer uses. AES-CTR is its own inverse, so the download's writer decrypts as well.
     */
    class Source(key: String, salt: ByteArray, iv: ByteArray) :
        Writer.Factory by EncryptedWriter.WriterFactory(key, salt, iv)
}
