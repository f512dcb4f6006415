/*
 * Holds a source url and a list of selectors and moves them to and from JSON. writeTo emits both
 * fields into an object that the caller has opened, and fromJson reads them back from a parsed
 * ObjectNode, throwing IOException when either field is absent.
 */
package app.locator

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

/**
 * The data of a Locator: a source url and a list of selectors.
 */
data class SimpleLocatorData(
        val sourceUrl: String,
        val selectors: List<String>
) {

    /**
     * Writes only field names and values, so the caller must call writeStartObject before this and
     * writeEndObject after it.
     */
    @Throws(IOException::class)
    fun writeTo(generator: JsonGenerator) {
        generator.writeFieldName("sourceUrl")
        generator.writeString(sourceUrl)
        generator.writeFieldName("selectors")
        generator.writeStartArray()
        selectors.forEach(generator::writeString)
        generator.writeEndArray()
    }

    companion object SimpleLocatorDataParser {

        /**
         * Reads a SimpleLocatorData from the given JSON object.
         */
        @Throws(IOException::class)
        fun fromJson(node: ObjectNode): SimpleLocatorData {
            // The elvis check catches only a missing key; a JSON null is still a node, so it
            // passes.
            val sourceUrl = node.get("sourceUrl")?.asText()
                    ?: throw IOException("JsonParser: Property missing when parsing "
                            + "SimpleLocatorData: 'sourceUrl'")
            // map runs over the node's child elements and turns each one to text.
            val selectors = (node.get("selectors")
                    ?: throw IOException("JsonParser: Property missing when parsing "
                            + "SimpleLocatorData: 'selectors'")).map { it.asText() }
            return SimpleLocatorData(sourceUrl, selectors)
        }
    }
}
