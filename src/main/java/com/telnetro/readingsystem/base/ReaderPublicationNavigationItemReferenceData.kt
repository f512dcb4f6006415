/*
 * Holds a reference from a reader publication's navigation item to its collection and spine
 * document, and converts it to and from JSON with Jackson. `serialize` writes five named fields
 * into a JSON object that the caller has already opened. `parse` reads the same five names back
 * from an `ObjectNode`. The collection type is delegated to `NavigationCollectionType`'s own
 * `serialize` and `parse`, so both sides must agree on its encoding.
 */
package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

public data class ReaderPublicationNavigationItemReferenceData (
    val collectionIndex: Int,
    val collectionType: NavigationCollectionType,
    val navigationItemId: Int,
    val readerDocumentIndexInSpine: Int,
    val readerPublicationDefaultLocatorUrl: String,
) {
    /**
     * Writes only field name and value pairs, with no start or end of object, so the caller must
     * open the enclosing object before this call and close it afterwards.
     */
    @Throws(IOException::class)
    fun serialize(generator: JsonGenerator) {
        generator.writeFieldName("collectionIndex")
        generator.writeNumber(this.collectionIndex)
        generator.writeFieldName("collectionType")
        // `NavigationCollectionType.serialize` must write exactly one JSON value here, or the next
        // field name would be rejected by the generator.
        this.collectionType.serialize(generator)
        generator.writeFieldName("navigationItemId")
        generator.writeNumber(this.navigationItemId)
        generator.writeFieldName("readerDocumentIndexInSpine")
        generator.writeNumber(this.readerDocumentIndexInSpine)
        generator.writeFieldName("readerPublicationDefaultLocatorUrl")
        generator.writeString(this.readerPublicationDefaultLocatorUrl)
    }

    companion object {
        /**
         * Checks properties in declaration order, so when several are missing the `IOException`
         * names the first one in that order.
         */
        @Throws(IOException::class)
        fun parse(node: ObjectNode): ReaderPublicationNavigationItemReferenceData {
            // `get` returns Kotlin null only for an absent key; an explicit JSON null is a
            // `NullNode`, passes this check, and `asInt()` then yields 0.
            val collectionIndexNode = node.get("collectionIndex").run {
                if (this === null) {
                    throw IOException("JsonParser: Property missing when parsing ReaderPublicationNavigationItemReferenceData: 'collectionIndex'")
                }
                this
            }
            // `asInt()` does not reject non-numeric values: for example, `"abc"` becomes 0, while
            // `"7"` becomes 7.
            val collectionIndex = collectionIndexNode.asInt()
            val collectionTypeNode = node.get("collectionType").run {
                if (this === null) {
                    throw IOException("JsonParser: Property missing when parsing ReaderPublicationNavigationItemReferenceData: 'collectionType'")
                }
                this
            }
            val collectionType = NavigationCollectionType.parse(collectionTypeNode)
            val navigationItemIdNode = node.get("navigationItemId").run {
                if (this === null) {
                    throw IOException("JsonParser: Property missing when parsing ReaderPublicationNavigationItemReferenceData: 'navigationItemId'")
                }
                this
            }
            val navigationItemId = navigationItemIdNode.asInt()
            val readerDocumentIndexInSpineNode = node.get("readerDocumentIndexInSpine").run {
                if (this === null) {
                    throw IOException("JsonParser: Property missing when parsing ReaderPublicationNavigationItemReferenceData: 'readerDocumentIndexInSpine'")
                }
                this
            }
            val readerDocumentIndexInSpine = readerDocumentIndexInSpineNode.asInt()
            val readerPublicationDefaultLocatorUrlNode = node.get("readerPublicationDefaultLocatorUrl").run {
                if (this === null) {
                    throw IOException("JsonParser: Property missing when parsing ReaderPublicationNavigationItemReferenceData: 'readerPublicationDefaultLocatorUrl'")
                }
                this
            }
            // `asText()` gives a text node's value, and a non-text node's text form, so a number 5
            // becomes `"5"`.
            val readerPublicationDefaultLocatorUrl = readerPublicationDefaultLocatorUrlNode.asText()
            return ReaderPublicationNavigationItemReferenceData(
                collectionIndex = collectionIndex,
                collectionType = collectionType,
                navigationItemId = navigationItemId,
                readerDocumentIndexInSpine = readerDocumentIndexInSpine,
                readerPublicationDefaultLocatorUrl = readerPublicationDefaultLocatorUrl,
            )
        }

    }
}
