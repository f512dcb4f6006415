/*
 * Describes a visible rectangle of content, with its client rectangle, a locator, a rect type and
 * an optional target node, and converts it to and from JSON. serialize writes the fields in a
 * fixed order into an object the caller has opened, leaving out nodeData when it is null. parse
 * requires clientRect, locator and type, and for nodeData reads a nodeType discriminator to pick
 * which node-data class parses it.
 */
package com.telnetro.readingsystem.base

import app.locator.SimpleLocatorData
import app.svg.model.Rect2
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

data class VisibleContentRectData(

  val clientRect: Rect2,

  val locator: SimpleLocatorData,

  val nodeData: EngineEventTargetNodeData? = null,

  val type: VisibleContentRectType

) {

  fun serialize(generator: JsonGenerator) {
    // clientRect
    run {
      generator.writeFieldName("clientRect")
      // Type: Object
      generator.writeStartObject()
      clientRect.writeTo(generator)
      generator.writeEndObject() 
    }

    // locator
    run {
      generator.writeFieldName("locator")
      // Type: Object
      generator.writeStartObject()
      locator.writeTo(generator)
      generator.writeEndObject() 
    }

    // nodeData
    if (nodeData != null) {
      generator.writeFieldName("nodeData")
      // Type: Object
      generator.writeStartObject()
      nodeData.serialize(generator)
      generator.writeEndObject() 
    }

    // type
    run {
      // type is written by its own serializer straight after the field name, with no enclosing
      // writeStartObject, so that serializer decides the shape of the value.
      generator.writeFieldName("type")
      // Type: Class
      // Class: VisibleContentRectType
      type.serialize(generator)
    }
  }

  companion object {

    fun parse(node: ObjectNode): VisibleContentRectData {
      val clientRect: Rect2 = run {
        // clientRect and locator must both be present JSON objects; a missing key and a value that
        // is not an object raise different IOException messages.
        val valueNode = node.get("clientRect")?.let {
          if (it !is ObjectNode) {
            throw IOException("JsonParser: Expected an object when parsing Rect. Actual: $it")
          }
          it
        } ?: throw IOException("JsonParser: Property missing when parsing VisibleContentRectData: 'clientRect'")
        val value = Rect2.RectParser.parse(valueNode)
        value
      }
      val locator: SimpleLocatorData = run {
        val valueNode = node.get("locator")?.let {
          if (it !is ObjectNode) {
            throw IOException("JsonParser: Expected an object when parsing SimpleLocatorData. Actual: $it")
          }
          it
        } ?: throw IOException("JsonParser: Property missing when parsing VisibleContentRectData: 'locator'")
        val value = SimpleLocatorData.SimpleLocatorDataParser.fromJson(valueNode)
        value
      }
      val nodeData: EngineEventTargetNodeData? = run {
        val valueNode = node.get("nodeData")?.let {
          if (it !is ObjectNode) {
            throw IOException("JsonParser: Expected an object when parsing EngineEventTargetNodeData. Actual: $it")
          }
          it
        }
        // The discriminator is compared as text, so numeric 1 and string "1" both select the XML
        // element subtype; "0" uses the base parser, "101" the sync media subtype, and a missing
        // or other nodeType raises an IOException.
        val value = if (valueNode == null) {
          null
        } else {
           // The subtype is chosen by the "nodeType" discriminator
           when (valueNode.get("nodeType")?.asText() ?: throw IOException("JsonParser: Property missing when parsing EngineEventTargetNodeData: 'nodeType'")) {
             "0" -> {
               EngineEventTargetNodeData.parse(valueNode)
             }
             "1" -> {
               EngineEventTargetXmlElementNodeData.parse(valueNode)
             }
             "101" -> {
               SyncMediaEngineEventTargetXmlElementNodeData.parse(valueNode)
             }
             else ->
                 throw IOException(
                     "JsonParser: Unknown subtype value when parsing EngineEventTargetNodeData: '${valueNode.get("nodeType").asText()}'"
                 )
           }
        }
        value
      }
      val type: VisibleContentRectType = run {
        // type is checked only for presence; any kind of JSON node, not just an object, is passed
        // on to VisibleContentRectType.parse.
        val valueNode = node.get("type") ?: throw IOException("JsonParser: Property missing when parsing VisibleContentRectData: 'type'")
        val value = VisibleContentRectType.parse(valueNode)
        value
      }

      return VisibleContentRectData(
          clientRect = clientRect,
          locator = locator,
          nodeData = nodeData,
          type = type
      )
    }

  }

}
