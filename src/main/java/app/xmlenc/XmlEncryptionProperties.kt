/*
 * Optional compression method and original length, each null when its JSON value was null.
 */
package app.xmlenc

data class XmlEncryptionProperties(
    val compressionMethod: Int?,
    val originalLength: Int?
)
