/*
 * Writes publication metadata to a Jackson JsonGenerator as five fields: the all list, three lists
 * of integers and the type value. Like the item writer, it omits enclosing braces, so callers must
 * wrap writeTo in an object.
 */
package publication

import com.fasterxml.jackson.core.JsonGenerator
import java.io.IOException

open class PublicationMetadata2(
    val all: List<PublicationMetadataItem>,
    val identifierIndexes: List<Int>,
    val languageIndexes: List<Int>,
    val titleIndexes: List<Int>,
    val type: PublicationMetadataType
) {
    @Throws(IOException::class)
    open fun writeTo(generator: JsonGenerator) {
        generator.writeFieldName("all")
        generator.writeStartArray()
        // PublicationMetadataItem.writeTo writes fields only, so each item is wrapped here in its
        // own object.
        for (publicationMetadataItem in all) {
            generator.writeStartObject()
            publicationMetadataItem.writeTo(generator)
            generator.writeEndObject()
        }
        generator.writeEndArray()
        generator.writeFieldName("identifierIndexes")
        generator.writeStartArray()
        // Index lists go out as bare number arrays such as [0, 2], and an empty list gives [].
        for (number in identifierIndexes) {
            generator.writeNumber(number)
        }
        generator.writeEndArray()
        generator.writeFieldName("languageIndexes")
        generator.writeStartArray()
        for (number in languageIndexes) {
            generator.writeNumber(number)
        }
        generator.writeEndArray()
        generator.writeFieldName("titleIndexes")
        generator.writeStartArray()
        for (number in titleIndexes) {
            generator.writeNumber(number)
        }
        generator.writeEndArray()
        generator.writeFieldName("type")
        generator.writeString(type.value)
    }
}
