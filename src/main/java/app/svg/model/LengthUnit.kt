/*
 * Lists the supported length units and resolves their JSON string names back to constants; lookup
 * is built once from values() on first access.
 */
package app.svg.model

import com.fasterxml.jackson.databind.JsonNode
import java.io.IOException

enum class LengthUnit(val value: String) {
  CSS_PIXELS("CSS_PIXELS"),
  PERCENT("PERCENT"),
  DEVICE_PIXELS("DEVICE_PIXELS");

  companion object {
    val lookup: Map<String, LengthUnit> by lazy {
      val m = HashMap<String, LengthUnit>()
      values().forEach { m[it.value] = it }
      m
    }
  }

  object LengthUnitParser {
    /**
     * Matches on asText, so any node whose text is not an exact constant name, such as "px", fails
     * with IOException.
     */
    fun parse(node: JsonNode): LengthUnit {
      return lookup[node.asText()] ?: throw IOException("JsonParser: Unexpected enum value for LengthUnit: '${node}'")
    }
  }
}
