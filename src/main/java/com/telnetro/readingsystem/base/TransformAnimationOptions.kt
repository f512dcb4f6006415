/*
 * Holds animation options for a transform, namely a duration in milliseconds and a timing-function
 * string, and converts them to and from JSON fields.
 */
package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

public data class TransformAnimationOptions(
    public val durationMs: Int? = null,
    public val easing: String = "cubic-bezier(0.4, 0.0, 0.2, 1)",
) {

    @Throws(IOException::class)
    public fun serialize(generator: JsonGenerator) {
        // A null duration is left out of the JSON, so parse finds no key and restores null.
        this.durationMs?.let {
            generator.writeFieldName("durationMs")
            generator.writeNumber(it)
        }
        generator.writeFieldName("easing")
        generator.writeString(this.easing)
    }

    public companion object {
        public fun parse(node: ObjectNode): TransformAnimationOptions {
            val durationMs = node["durationMs"]?.asInt()
            val easingProp = node["easing"]
            // This default repeats the constructor's default and must stay equal to it.
            val easing: String = if (easingProp == null) "cubic-bezier(0.4, 0.0, 0.2, 1)" else easingProp.asText()

            return TransformAnimationOptions(durationMs, easing)
        }
    }
}
