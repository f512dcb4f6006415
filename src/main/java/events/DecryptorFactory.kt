package events

/**
 * Makes the decrypting writer of an encrypted publication for a given byte offset; the reader
 * code names [cipher.Writer.Factory] so.
 */
typealias DecryptorFactory = cipher.Writer.Factory
