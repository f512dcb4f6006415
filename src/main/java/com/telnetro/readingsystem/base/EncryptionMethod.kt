package com.telnetro.readingsystem.base

import com.telnetro.core.io.ResourceMetadata
import app.xmlenc.XmlEncryptionEntry

/**
 * An encryption method that can decrypt bytes when processing an .epub file.
 *
 */
interface EncryptionMethod {
    /**
     * Method that is called when a resource is to be decrypted.
     *
     * @param encryptedBytes The encrypted bytes that are to be decrypted.
     * @param encryptedResourceMetadata The metadata for the resource that is
     * to be decrypted.
     * @param xmlEncryptionEntry The encryption entry for the resource.
     * @return bytes The decrypted bytes.
     */
    fun decrypt(
        encryptedBytes: ByteArray,
        encryptedResourceMetadata: ResourceMetadata?,
        xmlEncryptionEntry: XmlEncryptionEntry
    ): ByteArray

    /**
     * The name of the encryption method.
     *
     * @return The name of the algorithm.
     */
    fun getName(): String
}
