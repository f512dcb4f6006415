/*
 * One key retrieval method; each field is null when its JSON value was null.
 */
package app.xmlenc

data class XmlEncryptionKeyRetrievalMethod(
    val type: String?,
    val uri: String?
)
