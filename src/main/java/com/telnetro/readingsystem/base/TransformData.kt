/*
 * Holds a scale factor, x and y offsets and two flags, and converts them to and from Jackson JSON.
 * serialize writes the fields into an object the caller has already opened, and parse reads them
 * back from an ObjectNode. parse requires scale, x and y, while both flags fall back to false.
 */
package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

data class TransformData(

  val scale: Double,

  val x: Double,

  val y: Double,

  val animating: Boolean = false,

  val userGestureActive: Boolean = false

) {

  /**
   * Always writes all five name and value pairs, false flags included, but no object braces;
   * callers wrap it in writeStartObject and writeEndObject, as the nested objects here are
   * written.
   */
  fun serialize(generator: JsonGenerator) {
    // scale
    run {
      generator.writeFieldName("scale")
      // Type: Simple
      // Underlying type: Double
      generator.writeNumber(scale)
    }

    // x
    run {
      generator.writeFieldName("x")
      // Type: Simple
      // Underlying type: Double
      generator.writeNumber(x)
    }

    // y
    run {
      generator.writeFieldName("y")
      // Type: Simple
      // Underlying type: Double
      generator.writeNumber(y)
    }

    // animating
    run {
      generator.writeFieldName("animating")
      // Type: Simple
      // Underlying type: Boolean
      generator.writeBoolean(animating)
    }

    // userGestureActive
    run {
      generator.writeFieldName("userGestureActive")
      // Type: Simple
      // Underlying type: Boolean
      generator.writeBoolean(userGestureActive)
    }
  }

  companion object {

    fun parse(node: ObjectNode): TransformData {
      val scale: Double = run {
        // Only the key's presence is checked: a JSON null or non-numeric value still passes, and
        // asDouble turns it into 0.0, while a numeric string such as "1.5" becomes 1.5.
        val valueNode = node.get("scale") ?: throw IOException("JsonParser: Property missing when parsing TransformData: 'scale'")
        val value = valueNode.asDouble()
        value
      }
      val x: Double = run {
        val valueNode = node.get("x") ?: throw IOException("JsonParser: Property missing when parsing TransformData: 'x'")
        val value = valueNode.asDouble()
        value
      }
      val y: Double = run {
        val valueNode = node.get("y") ?: throw IOException("JsonParser: Property missing when parsing TransformData: 'y'")
        val value = valueNode.asDouble()
        value
      }
      val animating: Boolean = run {
        val valueNode = node.get("animating")
        // An absent key gives false; a present key goes through asBoolean, so JSON null also gives
        // false and the text "true" gives true.
        if (valueNode == null) {
          false  // default
        } else {
          val value = valueNode.asBoolean()
          value
        }
      }
      val userGestureActive: Boolean = run {
        val valueNode = node.get("userGestureActive")
        if (valueNode == null) {
          false  // default
        } else {
          val value = valueNode.asBoolean()
          value
        }
      }

      return TransformData(
          scale = scale,
          x = x,
          y = y,
          animating = animating,
          userGestureActive = userGestureActive
      )
    }

  }

}
