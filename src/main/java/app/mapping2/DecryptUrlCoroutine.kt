/*
 * Turns a URL-safe Base64 string back into a UTF-8 URL. Its bytes go through the cipher context
 * that UrlCipherFactory builds for entityId. The decoded bytes are read in 4096-byte chunks, and
 * each chunk is transformed in place and appended to an in-memory buffer. Any exception is logged
 * through the given scope and yields null; this includes a failed cast of the factory, a bad
 * Base64 input or a rejected key.
 */
package app.mapping2

import android.util.Base64
import logging.logError
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import kotlinx.coroutines.CoroutineScope

class DecryptUrlCoroutine(
    private val encryptor: CipherEncryptor,
    private val entityId: String,
    private val encodedUrl: String
) {

    fun decrypt(scope: CoroutineScope): String? =
        runCatching {
            val cipherContext = (encryptor.cipherFactory as UrlCipherFactory)
                .createDecryptor(entityId)
            val cipherStream = ByteArrayOutputStream()
            ByteArrayInputStream(Base64.decode(encodedUrl, Base64.URL_SAFE)).use { inputStream ->
                val bufferSize = 4096
                val readBuffer = ByteArray(bufferSize)
                cipherStream.use { outputStream ->
                    while (true) {
                        // The read returns -1 once the bytes run out, so an empty encodedUrl gives
                        // an empty string.
                        val read = inputStream.read(readBuffer)
                        if (read == -1) {
                            break
                        }
                        // The chunk is processed in place before it is written out
                        cipherContext.encryptor.processBytes(0, readBuffer, read)
                        outputStream.write(readBuffer, 0, read)
                    }
                }
            }
            // Closing a ByteArrayOutputStream has no effect, so its bytes remain readable here
            // after use closed it.
            String(cipherStream.toByteArray(), Charsets.UTF_8)
        }
            .onFailure {
                scope.logError(
                    throwable = it,
                    messageSupplier = { "Unable to decrypt url" }
                )
            }
            .getOrNull()
}
