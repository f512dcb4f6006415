package app.mapping2

/** Holds the cipher source that EncryptUrlCoroutine and DecryptUrlCoroutine take their ciphers from. */
interface CipherEncryptor {
    val cipherFactory: UrlCipher
}
