package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

/**
 * The font family used for the content text of a font set (null keeps the publication's own).
 */
data class PublicationStyleFontDefaults(
    val content: String? = null,
) {
    /** Writes only the fields; a null content is written as JSON null. */
    @Throws(IOException::class)
    fun serialize(generator: JsonGenerator) {
        generator.writeFieldName("content")
        if (content != null) generator.writeString(content) else generator.writeNull()
    }

    companion object {
        @Throws(IOException::class)
        fun parse(node: ObjectNode): PublicationStyleFontDefaults =
            PublicationStyleFontDefaults(node.get("content")?.takeUnless { it.isNull }?.asText())
    }
}
