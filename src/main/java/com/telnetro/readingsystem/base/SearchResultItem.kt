/*
 * Holds one search hit (its locator, the matched text, the text on either side of it and its
 * readerDocumentIndexInSpine) and converts it to and from JSON with Jackson. serialize streams the
 * fields into an object that the caller has already opened, and the companion parse rebuilds an
 * item from a tree node, requiring all five properties.
 */
package com.telnetro.readingsystem.base

import app.locator.SimpleLocatorData
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

data class SearchResultItem(
    val locator: SimpleLocatorData,
    val matchingText: String,
    val readerDocumentIndexInSpine: Int,
    val textAfter: String,
    val textBefore: String,
) {
    /**
     * Writes only field name and value pairs, in the fixed order locator, matchingText,
     * readerDocumentIndexInSpine, textAfter, textBefore. The caller must call writeStartObject
     * before this and writeEndObject after it, because Jackson rejects a field name written
     * outside an object.
     */
    @Throws(IOException::class)
    fun serialize(generator: JsonGenerator) {
        generator.writeFieldName("locator")
        // The locator is wrapped in its own start and end object calls, with writeTo called
        // between them, so it nests as a JSON object under the "locator" key.
        generator.writeStartObject()
        locator.writeTo(generator)
        generator.writeEndObject()
        generator.writeFieldName("matchingText")
        generator.writeString(matchingText)
        generator.writeFieldName("readerDocumentIndexInSpine")
        generator.writeNumber(readerDocumentIndexInSpine)
        generator.writeFieldName("textAfter")
        generator.writeString(textAfter)
        generator.writeFieldName("textBefore")
        generator.writeString(textBefore)
    }

    companion object {
        /**
         * Every property is required, and an absent key throws an IOException that names it.
         * Present values are coerced by Jackson: a text node "12" for readerDocumentIndexInSpine
         * yields 12, and a value that cannot be converted yields 0 instead of an error.
         */
        @Throws(IOException::class)
        fun parse(node: ObjectNode): SearchResultItem {
            val locator = run {
                val rawNode = node.get("locator") ?: throw IOException("JsonParser: Property missing when parsing SearchResultItem: 'locator'")
                // A locator that is not an object, such as a string or an array, fails here before
                // fromJson is reached.
                if (rawNode !is ObjectNode) throw IOException("JsonParser: Expected an object when parsing SimpleLocatorData. Actual: " + rawNode)
                SimpleLocatorData.fromJson(rawNode)
            }
            val matchingText = run {
                val rawNode = node.get("matchingText") ?: throw IOException("JsonParser: Property missing when parsing SearchResultItem: 'matchingText'")
                rawNode.asText()
            }
            val readerDocumentIndexInSpine = run {
                val rawNode = node.get("readerDocumentIndexInSpine") ?: throw IOException("JsonParser: Property missing when parsing SearchResultItem: 'readerDocumentIndexInSpine'")
                rawNode.asInt()
            }
            val textAfter = run {
                val rawNode = node.get("textAfter") ?: throw IOException("JsonParser: Property missing when parsing SearchResultItem: 'textAfter'")
                rawNode.asText()
            }
            val textBefore = run {
                val rawNode = node.get("textBefore") ?: throw IOException("JsonParser: Property missing when parsing SearchResultItem: 'textBefore'")
                rawNode.asText()
            }
            return SearchResultItem(locator, matchingText, readerDocumentIndexInSpine, textAfter, textBefore)
        }
    }
}
