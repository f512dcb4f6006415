/*
 * Holds the key retrieval methods, where null means the JSON value was null rather than an empty
 * array.
 */
package app.xmlenc

data class XmlEncryptionKeyInfo(
    val retrievalMethods: List<XmlEncryptionKeyRetrievalMethod>?
)
