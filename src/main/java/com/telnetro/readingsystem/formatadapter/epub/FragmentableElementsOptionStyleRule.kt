/*
 * Pairs one style property with a list of string values. Both keys are required when parsing from
 * a JSON object, and serialize writes the two fields into an object that the caller wraps.
 */
package com.telnetro.readingsystem.formatadapter.epub

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

data class FragmentableElementsOptionStyleRule (

  val property: FragmentableElementsOptionStyleRuleProperty,
  val values: List<String>
) {

  companion object {

    fun parse(node: ObjectNode): FragmentableElementsOptionStyleRule {
      return FragmentableElementsOptionStyleRule(
        property = node["property"]
          ?.let { FragmentableElementsOptionStyleRuleProperty.parse(it) }
          ?: throw IOException("JsonParser: Property missing when parsing FragmentableElementsOptionStyleRule: 'property'"),
        values = node["values"]
          ?.map { it.asText() }
          ?: throw IOException("JsonParser: Property missing when parsing FragmentableElementsOptionStyleRule: 'values'")
      )
    }
  }

  fun serialize(generator: JsonGenerator) {
    generator.writeFieldName("property")
    property.serialize(generator)
    generator.writeFieldName("values")
    generator.writeStartArray()
    values.forEach { generator.writeString(it) }
    generator.writeEndArray()
  }
}
