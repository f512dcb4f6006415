/*
 * Builds the AES cipher contexts used to encrypt and decrypt URLs. Each call fetches the keys from
 * KeyProvider again. It derives the secret key from entityId and keyTwo, and uses keyOne as the
 * IV. If either key is null, it falls back to the AesKeys defaults. The two methods differ only in
 * the context type they return.
 */
package app.mapping2

import crypto.CipherContext
import crypto.SessionCipherContext
import crypto.keys.AesKeys
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import security.KeyProvider

class UrlCipherFactory(
    private val keyProvider: KeyProvider
) : CipherFactory {

    fun createDecryptor(entityId: String): CipherContext {
        val keys = keyProvider.provideCryptoKeys()

        val keyTwo = keys.keyTwo
        val keyOne = keys.keyOne

        // A supplied IV of any length but 16 throws IllegalArgumentException, which the URL
        // coroutines catch and log.
        require(keyOne == null || keyOne.size == 16) { "Invalid initialization vector. Must be 16 bytes." }
        val aesSecretKey: SecretKeySpec = AesKeys.deriveAesKey(entityId, keyTwo ?: AesKeys.keyPartTwo, null)
        val ivSpec = IvParameterSpec(keyOne ?: AesKeys.keyPartOne)
        return CipherContext(aesSecretKey, ivSpec, 0L)
    }

    fun createEncryptor(entityId: String): SessionCipherContext {
        val keys = keyProvider.provideCryptoKeys()

        val keyTwo = keys.keyTwo
        val keyOne = keys.keyOne

        require(keyOne == null || keyOne.size == 16) { "Invalid initialization vector. Must be 16 bytes." }
        val aesSecretKey: SecretKeySpec = AesKeys.deriveAesKey(entityId, keyTwo ?: AesKeys.keyPartTwo, null)
        val ivSpec = IvParameterSpec(keyOne ?: AesKeys.keyPartOne)
        return SessionCipherContext(aesSecretKey, ivSpec, 0L)
    }
}
