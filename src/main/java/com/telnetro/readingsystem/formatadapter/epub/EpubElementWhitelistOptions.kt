/*
 * Holds the whitelisted attribute and tag names for EPUB3 content and converts them to and from
 * Jackson JSON, with each list stored as an array of strings.
 */
package com.telnetro.readingsystem.formatadapter.epub

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode

/**
 * Options for which attributes and tag names should be whitelisted for the EPUB3 publications.
 */
public data class EpubElementWhitelistOptions(
    val attributeNames: List<String> = emptyList(),
    val tagNames: List<String> = emptyList()
   ) {
    /**
     * Writes fields only, so the caller must open and close the enclosing object. An empty list is
     * still written, as an empty array.
     */
    public fun serialize(generator: JsonGenerator) {
        generator.writeFieldName("attributeNames")
    generator.writeStartArray()
    for (item in attributeNames) {
        generator.writeString(item)
    }
    generator.writeEndArray()
        generator.writeFieldName("tagNames")
    generator.writeStartArray()
    for (item in tagNames) {
        generator.writeString(item)
    }
    generator.writeEndArray()
    }
    
    public companion object {
    /**
     * A missing key gives an empty list. Each element is read with asText, so non-string elements
     * are kept as their text form.
     */
    public fun parse(node: ObjectNode): EpubElementWhitelistOptions {
        return EpubElementWhitelistOptions(
                            attributeNames = node.get("attributeNames")?.map { item -> item.asText() } ?: emptyList(),
                            tagNames = node.get("tagNames")?.map { item -> item.asText() } ?: emptyList(),
                        )
    }
    }
}
