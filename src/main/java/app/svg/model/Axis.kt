/*
 * Enumerates the two axes and maps their JSON strings back to constants through a lookup built
 * lazily on first use; AxisParser throws IOException on any unknown string.
 */
package app.svg.model

import com.fasterxml.jackson.databind.JsonNode
import java.io.IOException

enum class Axis(val value: String) {
  X("X"),
  Y("Y");

  companion object {
    val lookup: Map<String, Axis> by lazy {
      val m = HashMap<String, Axis>()
      values().forEach { m[it.value] = it }
      m
    }
  }

  object AxisParser {
    fun parse(node: JsonNode): Axis {
      return Axis.lookup[node.asText()] ?: throw IOException("JsonParser: Unexpected enum value for Axis: '${node}'")
    }
  }
}
