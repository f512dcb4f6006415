/*
 * Holds one XML attribute and converts it to and from JSON. writeTo emits its fields into an
 * object that the caller has already opened, and AttributeDataParser rebuilds it from an
 * ObjectNode. The nullable fields are always written, as JSON null when absent, and the parser
 * requires every key to be present, so the two sides match.
 */
package app.svg.model

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

data class AttributeData(
    val localName: String,
    val namespaceURI: String?,
    val prefix: String?,
    val value: String
) {
  /**
   * Writes field pairs only, with no braces, so the caller must call writeStartObject before this
   * and writeEndObject after it.
   */
  fun writeTo(generator: JsonGenerator) {
    generator.writeFieldName("localName")
    generator.writeString(localName)
    if (namespaceURI != null) {
      generator.writeFieldName("namespaceURI")
      generator.writeString(namespaceURI)
    }
    else {
      generator.writeNullField("namespaceURI")
    }
    if (prefix != null) {
      generator.writeFieldName("prefix")
      generator.writeString(prefix)
    }
    else {
      generator.writeNullField("prefix")
    }
    generator.writeFieldName("value")
    generator.writeString(value)
  }

  object AttributeDataParser {
    fun parse(node: ObjectNode): AttributeData {
      val localName = node["localName"]?.asText() ?: throw IOException("JsonParser: Property missing when parsing AttributeData: 'localName'")
      // The key must exist even when its value is null: an explicit JSON null maps to Kotlin null,
      // while a missing key throws IOException.
      val namespaceURI = (node["namespaceURI"] ?: throw IOException("JsonParser: Property missing when parsing AttributeData: 'namespaceURI'")).let{ if (it.isNull) null else it.asText() }
      val prefix = (node["prefix"] ?: throw IOException("JsonParser: Property missing when parsing AttributeData: 'prefix'")).let{ if (it.isNull) null else it.asText() }
      val value = node["value"]?.asText() ?: throw IOException("JsonParser: Property missing when parsing AttributeData: 'value'")
      return AttributeData(localName, namespaceURI, prefix, value)
    }
  }
}
