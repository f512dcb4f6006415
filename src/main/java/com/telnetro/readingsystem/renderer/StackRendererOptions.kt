package com.telnetro.readingsystem.renderer

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

/**
 * Config options used when working with the StackRenderer.
 */
data class StackRendererOptions(
    /**
     * (default: true) Whether transforms are computed with extra precision.
     */
    val enhanceTransformPrecision: Boolean = true,
    /**
     * (default: false) Whether the publication's documents are laid out as fixed pages.
     */
    val fixedLayout: Boolean = false,
) {
    /**
     * Writes only the field entries; the caller opens and closes the enclosing object.
     */
    @Throws(IOException::class)
    fun serialize(generator: JsonGenerator) {
        generator.writeFieldName("enhanceTransformPrecision")
        generator.writeBoolean(enhanceTransformPrecision)

        generator.writeFieldName("fixedLayout")
        generator.writeBoolean(fixedLayout)
    }

    companion object {
        @Throws(IOException::class)
        fun parse(node: ObjectNode): StackRendererOptions {
            // A missing key takes the constructor default.
            val enhanceTransformPrecision = node.get("enhanceTransformPrecision")?.asBoolean() ?: true
            val fixedLayout = node.get("fixedLayout")?.asBoolean() ?: false
            return StackRendererOptions(enhanceTransformPrecision, fixedLayout)
        }
    }
}
