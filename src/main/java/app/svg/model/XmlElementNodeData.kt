/*
 * Models an XML element with its attributes and an ordered list of child nodes, and converts the
 * whole subtree to and from JSON. writeTo recurses through the children, wrapping each attribute
 * and child in its own object. The parser walks the childNodes array and picks each child's
 * subclass by its nodeType. The nullable namespace and prefix are always written, as null when
 * absent, which matches the parser's rule that every key must be present.
 */
package app.svg.model

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

class XmlElementNodeData(
    val namespaceURI: String?,
    val nodeName: String,
    val prefix: String?,
    val attributes: List<AttributeData>,
    val childNodes: List<NodeData>
) : NodeData(NodeType.XML_ELEMENT) {
  /**
   * Writes nodeType 1 through the base class and then the two arrays; each entry gets its own
   * braces because the AttributeData and NodeData writers emit fields only.
   */
  override fun writeTo(generator: JsonGenerator) {
    super.writeTo(generator)
    generator.writeFieldName("attributes")
    generator.writeStartArray()
    attributes.forEach {
      generator.writeStartObject()
      it.writeTo(generator)
      generator.writeEndObject()
    }
    generator.writeEndArray()
    generator.writeFieldName("childNodes")
    generator.writeStartArray()
    // Dispatches virtually: an element child recurses into this method, and a text child writes
    // its data field.
    childNodes.forEach {
      generator.writeStartObject()
      it.writeTo(generator)
      generator.writeEndObject()
    }
    generator.writeEndArray()
    if (namespaceURI != null) {
      generator.writeFieldName("namespaceURI")
      generator.writeString(namespaceURI)
    }
    else {
      generator.writeNullField("namespaceURI")
    }
    generator.writeFieldName("nodeName")
    generator.writeString(nodeName)
    if (prefix != null) {
      generator.writeFieldName("prefix")
      generator.writeString(prefix)
    }
    else {
      generator.writeNullField("prefix")
    }
  }

  object XmlElementNodeDataParser {
    fun parse(node: ObjectNode): XmlElementNodeData {
      val attributes =
          node["attributes"]?.run{
            // count() iterates the array once to presize the list before the entries are parsed in
            // order.
            val a = ArrayList<AttributeData>(count())
            forEach {
              if (it is ObjectNode) {
                a.add(AttributeData.AttributeDataParser.parse(it))
              }
              else {
                throw IOException("JsonParser: Expected an object when parsing AttributeData. Actual: ${it}")
              }
            }
            a
          } ?: throw IOException("JsonParser: Property missing when parsing XmlElementNodeData: 'attributes'")
      val childNodes =
          node["childNodes"]?.run{
            val c = ArrayList<NodeData>(count())
            forEach {
              if (it is ObjectNode) {
                // nodeType is written as a number but read here as text, so the numeric 1 becomes
                // "1" for the match below.
                val childNodeType = it["nodeType"]?.asText() ?: throw IOException("JsonParser: Property missing when parsing NodeData: 'nodeType'")
                // "1" recurses into this parser for a nested element, so the recursion depth
                // follows the JSON nesting; "3" builds a text node from its required data field;
                // any other value throws.
                val child =
                    when (childNodeType) {
                      "1" -> parse(it)
                      "3" -> TextNodeData(it["data"]?.asText() ?: throw IOException("JsonParser: Property missing when parsing TextNodeData: 'data'"))
                      else -> throw IOException("JsonParser: Unknown subtype value when parsing NodeData: '${childNodeType}'")
                    }
                c.add(child)
              }
              else {
                throw IOException("JsonParser: Expected an object when parsing NodeData. Actual: ${it}")
              }
            }
            c
          } ?: throw IOException("JsonParser: Property missing when parsing XmlElementNodeData: 'childNodes'")
      // Like prefix below, namespaceURI must be present, and JSON null maps to Kotlin null.
      val namespaceURI = (node["namespaceURI"] ?: throw IOException("JsonParser: Property missing when parsing XmlElementNodeData: 'namespaceURI'")).let{ if (it.isNull) null else it.asText() }
      val nodeName = node["nodeName"]?.asText() ?: throw IOException("JsonParser: Property missing when parsing XmlElementNodeData: 'nodeName'")
      val prefix = (node["prefix"] ?: throw IOException("JsonParser: Property missing when parsing XmlElementNodeData: 'prefix'")).let{ if (it.isNull) null else it.asText() }
      return XmlElementNodeData(namespaceURI, nodeName, prefix, attributes, childNodes)
    }
  }
}
