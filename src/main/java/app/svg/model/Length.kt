/*
 * Pairs a double with a LengthUnit, writing a numeric value field and the unit's string name;
 * LengthParser reverses this and requires both keys.
 */
package app.svg.model

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

data class Length(
    val value: Double,
    val unit: LengthUnit
) {
  fun writeTo(generator: JsonGenerator) {
    generator.writeFieldName("value")
    generator.writeNumber(value)
    generator.writeFieldName("unit")
    generator.writeString(unit.value)
  }

  object LengthParser {
    fun parse(node: ObjectNode): Length {
      val value = node["value"]?.asDouble() ?: throw IOException("JsonParser: Property missing when parsing Length: 'value'")
      // LengthUnitParser throws on an unrecognised string and never returns null, so the elvis
      // fires only when the unit key is missing.
      val unit = node["unit"]?.let{ LengthUnit.LengthUnitParser.parse(it) } ?: throw IOException("JsonParser: Property missing when parsing Length: 'unit'")
      return Length(value, unit)
    }
  }
}
