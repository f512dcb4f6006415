/*
 * Carries optional animation settings and an optional maximum scale factor for zooming to a
 * rectangle, and converts them to and from JSON. serialize leaves out any null member entirely,
 * and parse maps an absent key back to null, so an omitted member survives a round trip as null.
 */
package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

data class TransformRectZoomOptions(

  val animationOptions: TransformAnimationOptions? = null,

  val maxScaleFactor: Double? = null

) {

  fun serialize(generator: JsonGenerator) {
    // animationOptions
    if (animationOptions != null) {
      generator.writeFieldName("animationOptions")
      // Type: Object
      generator.writeStartObject()
      animationOptions.serialize(generator)
      generator.writeEndObject() 
    }

    // maxScaleFactor
    if (maxScaleFactor != null) {
      generator.writeFieldName("maxScaleFactor")
      // Type: Simple
      // Underlying type: Double
      generator.writeNumber(maxScaleFactor)
    }
  }

  companion object {

    fun parse(node: ObjectNode): TransformRectZoomOptions {
      val animationOptions: TransformAnimationOptions? = run {
        val valueNode = node.get("animationOptions")?.let {
          // A present animationOptions that is not a JSON object, an explicit JSON null included,
          // raises an error rather than being read as absent.
          if (it !is ObjectNode) {
            throw IOException("JsonParser: Expected an object when parsing TransformAnimationOptions. Actual: $it")
          }
          it
        }
        val value = if (valueNode == null) {
          null
        } else {
          TransformAnimationOptions.parse(valueNode)
        }
        value
      }
      val maxScaleFactor: Double? = run {
        // Only a missing key yields null; an explicit JSON null is a present node, and asDouble
        // turns it into 0.0.
        val valueNode = node.get("maxScaleFactor")
        if (valueNode == null) {
          null
        } else {
          val value = valueNode.asDouble()
          value
        }
      }

      return TransformRectZoomOptions(
          animationOptions = animationOptions,
          maxScaleFactor = maxScaleFactor
      )
    }

  }

}
