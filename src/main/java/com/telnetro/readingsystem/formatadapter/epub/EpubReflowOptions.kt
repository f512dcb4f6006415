package com.telnetro.readingsystem.formatadapter.epub

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

/**
 * Options for reflowable EPUB content: which elements may be split across pages (null leaves the
 * engine's default rule).
 */
data class EpubReflowOptions(
    val fragmentableElements: FragmentableElementsOptions? = null,
) {
    /** Writes only the fields; a null fragmentableElements is left out. */
    @Throws(IOException::class)
    fun serialize(generator: JsonGenerator) {
        fragmentableElements?.let {
            generator.writeFieldName("fragmentableElements")
            generator.writeStartObject()
            it.serialize(generator)
            generator.writeEndObject()
        }
    }

    companion object {
        @Throws(IOException::class)
        fun parse(node: ObjectNode): EpubReflowOptions {
            val fragmentableNode = node.get("fragmentableElements")
            val fragmentableElements = when {
                fragmentableNode == null || fragmentableNode.isNull -> null
                fragmentableNode is ObjectNode -> FragmentableElementsOptions.parse(fragmentableNode)
                else -> throw IOException("JsonParser: Expected an object when parsing FragmentableElementsOptions. Actual: $fragmentableNode")
            }
            return EpubReflowOptions(fragmentableElements)
        }
    }
}
