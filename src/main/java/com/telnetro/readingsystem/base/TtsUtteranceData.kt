/*
 * Describes one text-to-speech utterance, with an id, a character offset, its text and an optional
 * XML element node, and converts it to and from JSON. serialize writes every field, writing
 * nodeData as an explicit JSON null when absent, and parse demands all four keys, so the keys
 * written match the keys required. The text field is handed to LocalizableString's own writer and
 * parser.
 */
package com.telnetro.readingsystem.base

import app.svg.model.LocalizableString
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

data class TtsUtteranceData(

  val charOffset: Int,

  val id: Int,

  val nodeData: EngineEventTargetXmlElementNodeData?,

  val text: LocalizableString

) {

  fun serialize(generator: JsonGenerator) {
    // charOffset
    run {
      generator.writeFieldName("charOffset")
      // Type: Simple
      // Underlying type: Int
      generator.writeNumber(charOffset)
    }

    // id
    run {
      generator.writeFieldName("id")
      // Type: Simple
      // Underlying type: Int
      generator.writeNumber(id)
    }

    // nodeData
    if (nodeData != null) {
      generator.writeFieldName("nodeData")
      // Type: Object
      generator.writeStartObject()
      nodeData.serialize(generator)
      generator.writeEndObject() 
    } else {
      // Unlike optional fields elsewhere here, a missing nodeData is written as null rather than
      // omitted, because parse rejects an absent nodeData key.
      generator.writeNullField("nodeData")
    }

    // text
    run {
      generator.writeFieldName("text")
      // Type: Object
      generator.writeStartObject()
      text.writeTo(generator)
      generator.writeEndObject() 
    }
  }

  companion object {

    fun parse(node: ObjectNode): TtsUtteranceData {
      val charOffset: Int = run {
        val valueNode = node.get("charOffset") ?: throw IOException("JsonParser: Property missing when parsing TtsUtteranceData: 'charOffset'")
        // A non-numeric charOffset does not fail here; asInt yields 0 for it, and a fractional
        // number is truncated, so 3.9 becomes 3.
        val value = valueNode.asInt()
        value
      }
      val id: Int = run {
        val valueNode = node.get("id") ?: throw IOException("JsonParser: Property missing when parsing TtsUtteranceData: 'id'")
        val value = valueNode.asInt()
        value
      }
      val nodeData: EngineEventTargetXmlElementNodeData? = run {
        val valueNode = node.get("nodeData") ?: throw IOException("JsonParser: Property missing when parsing TtsUtteranceData: 'nodeData'")
        // The key must exist but may hold JSON null, which maps to a null nodeData; any other
        // value that is not an object raises an IOException.
        val value = if (valueNode.isNull) {
          null
        } else {
          if (valueNode !is ObjectNode) {
            throw IOException("JsonParser: Expected an object when parsing EngineEventTargetXmlElementNodeData. Actual: $valueNode")
          }
          EngineEventTargetXmlElementNodeData.parse(valueNode)
        }
        value
      }
      val text: LocalizableString = run {
        // text must be present and must be a JSON object; that object is passed whole to the
        // LocalizableString parser.
        val valueNode = node.get("text")?.let {
          if (it !is ObjectNode) {
            throw IOException("JsonParser: Expected an object when parsing LocalizableString. Actual: $it")
          }
          it
        } ?: throw IOException("JsonParser: Property missing when parsing TtsUtteranceData: 'text'")
        val value = LocalizableString.LocalizableStringParser.parse(valueNode)
        value
      }

      return TtsUtteranceData(
          charOffset = charOffset,
          id = id,
          nodeData = nodeData,
          text = text
      )
    }

  }

}
