package com.telnetro.readingsystem.formatadapter.pdf

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

/**
 * Options for opening a PDF reader publication. A PdfReaderPublication keeps its own default
 * locator URL in them whatever the caller sets.
 */
data class PdfReaderPublicationOptions(
    val defaultLocatorUrl: String? = null,
) {
    /** Writes only the fields; a null defaultLocatorUrl is left out. */
    @Throws(IOException::class)
    fun serialize(generator: JsonGenerator) {
        defaultLocatorUrl?.let {
            generator.writeFieldName("defaultLocatorUrl")
            generator.writeString(it)
        }
    }

    companion object {
        @Throws(IOException::class)
        fun parse(node: ObjectNode): PdfReaderPublicationOptions =
            PdfReaderPublicationOptions(node.get("defaultLocatorUrl")?.takeUnless { it.isNull }?.asText())
    }
}
