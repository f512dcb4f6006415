package app.mapping2

/** Makes the cipher contexts that encrypt and decrypt one entity's data. */
interface CipherFactory : UrlCipher
