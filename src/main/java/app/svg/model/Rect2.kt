/*
 * Stores a rectangle as an origin plus a size in doubles and writes or reads it as four numeric
 * fields: x, y, width and height.
 */
package app.svg.model

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

data class Rect2(
    val x: Double,
    val y: Double,
    val width: Double,
    val height: Double
) {
  /**
   * Emits fields only; the enclosing object is opened and closed by the caller.
   */
  fun writeTo(generator: JsonGenerator) {
    generator.writeFieldName("x")
    generator.writeNumber(x)
    generator.writeFieldName("y")
    generator.writeNumber(y)
    generator.writeFieldName("width")
    generator.writeNumber(width)
    generator.writeFieldName("height")
    generator.writeNumber(height)
  }

  /**
   * Replaces the data-class default and prints under the name Rect, for example Rect(x=0.0, y=0.0,
   * width=10.0, height=5.0).
   */
  override fun toString(): String {
    return "Rect(x=$x, y=$y, width=$width, height=$height)"
  }

  object RectParser {
    fun parse(node: ObjectNode): Rect2 {
      // Each of the four keys is required, and a missing one throws IOException naming that key.
      val x = node["x"]?.asDouble() ?: throw IOException("JsonParser: Property missing when parsing Rect: 'x'")
      val y = node["y"]?.asDouble() ?: throw IOException("JsonParser: Property missing when parsing Rect: 'y'")
      val width = node["width"]?.asDouble() ?: throw IOException("JsonParser: Property missing when parsing Rect: 'width'")
      val height = node["height"]?.asDouble() ?: throw IOException("JsonParser: Property missing when parsing Rect: 'height'")
      return Rect2(x, y, width, height)
    }
  }
}
