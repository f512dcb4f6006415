/*
 * Holds the five colours of a publication style palette and converts them to and from the fields
 * of a JSON object. serialize writes each colour as a number field into an object the caller has
 * opened, and parse reads them back in constructor order.
 */
package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

/**
 * The colours (ARGB ints) the content is drawn with: an accent, and background and foreground
 * colours for light and dark content.
 */
data class PublicationStylePalette(
    val accentColor: Int,
    val backgroundColor: Int,
    val backgroundColorDark: Int,
    val foregroundColor: Int,
    val foregroundColorDark: Int,
) {
    @Throws(IOException::class)
    fun serialize(generator: JsonGenerator) {
        // Colours go out as signed ints, so opaque black, 0xFF000000, is written as -16777216.
        generator.writeNumberField("accentColor", accentColor)
        generator.writeNumberField("backgroundColor", backgroundColor)
        generator.writeNumberField("backgroundColorDark", backgroundColorDark)
        generator.writeNumberField("foregroundColor", foregroundColor)
        generator.writeNumberField("foregroundColorDark", foregroundColorDark)
    }

    companion object {
        @Throws(IOException::class)
        fun parse(node: ObjectNode): PublicationStylePalette {
            // Only a missing key throws. A value that is present but not a number becomes 0
            // through asInt instead of failing.
            fun color(name: String) = node.get(name)?.asInt()
                ?: throw IOException("JsonParser: Property missing when parsing PublicationStylePalette: '$name'")
            return PublicationStylePalette(
                color("accentColor"),
                color("backgroundColor"),
                color("backgroundColorDark"),
                color("foregroundColor"),
                color("foregroundColorDark"),
            )
        }
    }
}
