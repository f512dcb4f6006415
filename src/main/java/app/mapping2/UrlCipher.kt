package app.mapping2

/** A source of url ciphers, such as [UrlCipherFactory]. */
interface UrlCipher
