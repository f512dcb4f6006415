/*
 * Turns a plain URL into a URL-safe Base64 string. Its UTF-8 bytes go through the cipher context
 * from UrlCipherFactory.createEncryptor for entityId. They pass through the same 4096-byte read,
 * transform-in-place and write loop as DecryptUrlCoroutine. Any exception, including a failed cast
 * of encryptor.cipherFactory or a key the factory rejects, is logged through the given scope and
 * the result is null.
 */
package app.mapping2

import android.util.Base64
import logging.logError
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import kotlinx.coroutines.CoroutineScope

class EncryptUrlCoroutine(
    private val encryptor: CipherEncryptor,
    private val entityId: String,
    private val plainUrl: String
) {

    fun encrypt(scope: CoroutineScope): String? =
        runCatching {
            val cipherContext = (encryptor.cipherFactory as UrlCipherFactory)
                .createEncryptor(entityId)
            val cipherStream = ByteArrayOutputStream()
            ByteArrayInputStream(plainUrl.toByteArray(Charsets.UTF_8)).use { inputStream ->
                val bufferSize = 4096
                val readBuffer = ByteArray(bufferSize)
                cipherStream.use { outputStream ->
                    while (true) {
                        // At most 4096 bytes arrive per read, and -1 ends the loop.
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
            // URL_SAFE uses '-' and '_' in place of '+' and '/'; DecryptUrlCoroutine decodes with
            // the same flag.
            Base64.encodeToString(cipherStream.toByteArray(), Base64.URL_SAFE)
        }
            .onFailure {
                scope.logError(
                    throwable = it,
                    messageSupplier = { "Unable to encrypt url" }
                )
            }
            .getOrNull()
}
