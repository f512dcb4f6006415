/*
 * Builds a session's AES-CTR cipher from a key, an IV and a nonce size. The nested holder turns a
 * password, an optional salt and an optional IV into that key and IV.
 */
package crypto

import app.crypto.AesCtrDecryptor
import crypto.keys.AesKeys
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

class SessionCipherContext(
    skSpec: SecretKeySpec,
    ivSpec: IvParameterSpec,
    nonceSize: Long
) {
    class SessionCipherKeyIv(
        password: String,
        salt: ByteArray?,
        ivBytes: ByteArray?,
        iterationCount: Int? = null
    ) {
        val key: SecretKeySpec
        val iv: IvParameterSpec

        init {
            // The length check runs before key derivation, so a bad IV fails before any derivation
            // work is done.
            require(ivBytes == null || ivBytes.size == 16) {
                "Invalid initialization vector. Must be 16 bytes."
            }
            // A null salt is replaced by the AesKeys default. A null iterationCount is passed on
            // unchanged.
            key = AesKeys.deriveAesKey(password, salt ?: AesKeys.keyPartTwo, iterationCount)
            iv = IvParameterSpec(ivBytes ?: AesKeys.keyPartOne)
        }
    }

    val encryptor = AesCtrDecryptor(skSpec.encoded, ivSpec, nonceSize)
}
