/*
 * Holds two fixed-layout customization flags and converts them to and from JSON fields with
 * Jackson. serialize writes only the field pairs, so the caller must already have opened the
 * enclosing object, and parse reads the pairs back from an ObjectNode.
 */
package com.telnetro.readingsystem.formatadapter.epub

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

data class EpubFixedLayoutStyleOptions(
    val allowFontSetCustomization: Boolean = false,
    val allowPaletteCustomization: Boolean = false
) {

    @Throws(IOException::class)
    fun serialize(generator: JsonGenerator) {
        generator.writeFieldName("allowFontSetCustomization")
        generator.writeBoolean(allowFontSetCustomization)

        generator.writeFieldName("allowPaletteCustomization")
        generator.writeBoolean(allowPaletteCustomization)
    }

    companion object {
        fun parse(node: ObjectNode): EpubFixedLayoutStyleOptions {
            // A missing field falls back to false, the same as the constructor default, so an
            // empty object parses to the default instance.
            val allowFontSetCustomization = node.get("allowFontSetCustomization")?.asBoolean() ?: false
            val allowPaletteCustomization = node.get("allowPaletteCustomization")?.asBoolean() ?: false

            return EpubFixedLayoutStyleOptions(allowFontSetCustomization = allowFontSetCustomization, allowPaletteCustomization = allowPaletteCustomization)
        }
    }
}
