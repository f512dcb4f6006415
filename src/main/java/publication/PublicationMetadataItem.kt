/*
 * Models a metadata entry with localized content, an RDFa property, an optional scheme and nested
 * refinements, and converts it to and from JSON. writeTo emits fields only, wraps each nested
 * value in an object and recurses into refinedBy. fromJson reverses this, reading each
 * RdfaProperty inline from name and namespace and recursing for every refinedBy element. All four
 * keys are required; contentScheme and namespace may be JSON null.
 */
package publication

import app.svg.model.LocalizableString
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

data class PublicationMetadataItem(
    val content: LocalizableString,
    val contentScheme: RdfaProperty?,
    val property: RdfaProperty,
    val refinedBy: List<PublicationMetadataItem>
) {
    /**
     * The caller must already have opened an object. content, property and each refinement go to
     * writers that also emit fields only, hence the explicit start and end calls around them.
     */
    @Throws(IOException::class)
    fun writeTo(generator: JsonGenerator) {
        generator.writeFieldName("content")
        generator.writeStartObject()
        content.writeTo(generator)
        generator.writeEndObject()
        // A null contentScheme is written as an explicit null, so the required contentScheme key
        // still appears for the parser.
        val rdfaProperty = contentScheme
        if (rdfaProperty != null) {
            generator.writeFieldName("contentScheme")
            generator.writeStartObject()
            rdfaProperty.writeTo(generator)
            generator.writeEndObject()
        } else {
            generator.writeNullField("contentScheme")
        }
        generator.writeFieldName("property")
        generator.writeStartObject()
        property.writeTo(generator)
        generator.writeEndObject()
        generator.writeFieldName("refinedBy")
        generator.writeStartArray()
        // This recurses once per nesting level, and an item with no refinements writes
        // "refinedBy":[].
        for (publicationMetadataItem in refinedBy) {
            generator.writeStartObject()
            publicationMetadataItem.writeTo(generator)
            generator.writeEndObject()
        }
        generator.writeEndArray()
    }

    object PublicationMetadataItemParser {
        /**
         * Throws an IOException on the first missing key, or where an object is expected and a
         * non-object is found, so no partial item is returned.
         */
        @Throws(IOException::class)
        fun fromJson(node: ObjectNode): PublicationMetadataItem {
            val name = node["content"]
                ?: throw IOException("JsonParser: Property missing when parsing PublicationMetadataItem: 'content'")
            if (name !is ObjectNode) {
                throw java.io.IOException("JsonParser: Expected an object when parsing LocalizableString. Actual: $name")
            }
            val parse = LocalizableString.LocalizableStringParser.parse(name)
            val name2 = node["contentScheme"]
                ?: throw IOException("JsonParser: Property missing when parsing PublicationMetadataItem: 'contentScheme'")
            var rdfaProperty: RdfaProperty? = null
            // JSON null yields a null contentScheme; any other value must be an object with name
            // and namespace keys.
            if (!name2.isNull) {
                if (name2 !is ObjectNode) {
                    throw java.io.IOException("JsonParser: Expected an object when parsing RdfaProperty. Actual: $name2")
                }
                val name3 = name2["name"]
                    ?: throw IOException("JsonParser: Property missing when parsing RdfaProperty: 'name'")
                val asText = name3.asText()
                val name4 = name2["namespace"]
                    ?: throw IOException("JsonParser: Property missing when parsing RdfaProperty: 'namespace'")
                // namespace must be present but may be null, so {"name":"x","namespace":null}
                // gives RdfaProperty("x", null).
                rdfaProperty = RdfaProperty(
                    asText,
                    if (name4.isNull) null else name4.asText()
                )
            }
            // property is parsed like contentScheme but may not be null, because a JSON null here
            // fails the object check.
            val name5 = node["property"]
                ?: throw IOException("JsonParser: Property missing when parsing PublicationMetadataItem: 'property'")
            if (name5 !is ObjectNode) {
                throw java.io.IOException("JsonParser: Expected an object when parsing RdfaProperty. Actual: $name5")
            }
            val name6 = name5["name"]
                ?: throw IOException("JsonParser: Property missing when parsing RdfaProperty: 'name'")
            val asText2 = name6.asText()
            val name7 = name5["namespace"]
                ?: throw IOException("JsonParser: Property missing when parsing RdfaProperty: 'namespace'")
            val rdfaProperty2 = RdfaProperty(
                asText2,
                if (name7.isNull) null else name7.asText()
            )
            val name8 = node["refinedBy"]
                ?: throw IOException("JsonParser: Property missing when parsing PublicationMetadataItem: 'refinedBy'")
            // size() only presizes the list; every element is still checked to be an object below.
            val refinedBy: MutableList<PublicationMetadataItem> = ArrayList(name8.size())
            for (jsonNode in name8) {
                if (jsonNode !is ObjectNode) {
                    throw java.io.IOException("JsonParser: Expected an object when parsing PublicationMetadataItem. Actual: $jsonNode")
                }
                // Parsing recurses one call per nesting level of refinedBy, mirroring writeTo.
                refinedBy.add(fromJson(jsonNode))
            }
            return PublicationMetadataItem(parse, rdfaProperty, rdfaProperty2, refinedBy)
        }
    }
}
