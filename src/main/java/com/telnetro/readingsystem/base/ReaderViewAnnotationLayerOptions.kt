package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

/**
 * Options of a whole annotation layer: a CSS class name and CSS properties for the layer's
 * element, and whether its annotations receive pointer events (clicks).
 */
data class ReaderViewAnnotationLayerOptions(
    val cssClassName: String? = null,
    val cssStyles: Map<String, String>? = null,
    val interactive: Boolean = false,
) {
    /** Writes only the field entries; the caller opens and closes the enclosing object. */
    @Throws(IOException::class)
    fun serialize(generator: JsonGenerator) {
        generator.writeFieldName("cssClassName")
        if (cssClassName != null) generator.writeString(cssClassName) else generator.writeNull()
        ReaderViewAnnotationOptions.writeStyles(generator, "cssStyles", cssStyles)
        generator.writeFieldName("interactive")
        generator.writeBoolean(interactive)
    }

    companion object {
        @Throws(IOException::class)
        fun parse(node: ObjectNode): ReaderViewAnnotationLayerOptions = ReaderViewAnnotationLayerOptions(
            cssClassName = node.get("cssClassName")?.takeUnless { it.isNull }?.asText(),
            cssStyles = ReaderViewAnnotationOptions.parseStyles(node, "cssStyles", "ReaderViewAnnotationLayerOptions"),
            interactive = node.get("interactive")?.asBoolean() ?: false,
        )
    }
}
