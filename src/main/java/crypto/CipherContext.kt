/*
 * Builds an AES-CTR cipher from a key, an IV and a nonce size. The nested holder derives that key
 * from a password and supplies the IV, using AesKeys defaults when the salt or IV bytes are null.
 */
package crypto

import app.crypto.AesCtrDecryptor
import crypto.keys.AesKeys
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

class CipherContext(skSpec: SecretKeySpec, ivSpec: IvParameterSpec, nonceSize: Long) {
    class CipherKeyIv(password: String, salt: ByteArray?, ivBytes: ByteArray?, iterationCount: Int? = null) {
        val key: SecretKeySpec
        val iv: IvParameterSpec

        init {
            // A null IV is allowed and replaced below, but any other length than 16 fails with
            // IllegalArgumentException.
            require(ivBytes == null || ivBytes.size == 16) {
                "Invalid initialization vector. Must be 16 bytes."
            }

            key = AesKeys.deriveAesKey(password, salt ?: AesKeys.keyPartTwo, iterationCount)
            iv = IvParameterSpec(ivBytes ?: AesKeys.keyPartOne)
        }
    }


    val encryptor = AesCtrDecryptor(skSpec.encoded, ivSpec, nonceSize)
}
