package com.telnetro.core.io

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

/**
 * What a resource provider knows about one resource before it is fetched: whether byte ranges
 * can be served, its content type and length, and whether it is stored compressed (with its
 * uncompressed size when known).
 */
data class ResourceMetadata(
    val acceptRanges: Boolean?,
    val contentType: String?,
    val path: String,
    val contentLength: Long?,
    val compressed: Boolean? = null,
    val uncompressedSize: Long? = null,
) {
    /**
     * Writes only the field entries; the caller opens and closes the enclosing object. Nulls are
     * written as explicit JSON nulls.
     */
    @Throws(IOException::class)
    fun serialize(generator: JsonGenerator) {
        generator.writeFieldName("acceptRanges")
        if (acceptRanges != null) generator.writeBoolean(acceptRanges) else generator.writeNull()
        generator.writeFieldName("compressed")
        if (compressed != null) generator.writeBoolean(compressed) else generator.writeNull()
        generator.writeFieldName("contentLength")
        if (contentLength != null) generator.writeNumber(contentLength) else generator.writeNull()
        generator.writeFieldName("contentType")
        if (contentType != null) generator.writeString(contentType) else generator.writeNull()
        generator.writeFieldName("path")
        generator.writeString(path)
        generator.writeFieldName("uncompressedSize")
        if (uncompressedSize != null) generator.writeNumber(uncompressedSize) else generator.writeNull()
    }

    companion object {
        private fun ObjectNode.valueOf(name: String): JsonNode? = get(name)?.takeUnless { it.isNull }

        /** Only path is required; a missing or null optional field reads as null. */
        @Throws(IOException::class)
        fun parse(node: ObjectNode): ResourceMetadata {
            val path = node.valueOf("path")?.asText()
                ?: throw IOException("JsonParser: Property missing when parsing ResourceMetadata: 'path'")
            return ResourceMetadata(
                acceptRanges = node.valueOf("acceptRanges")?.asBoolean(),
                contentType = node.valueOf("contentType")?.asText(),
                path = path,
                contentLength = node.valueOf("contentLength")?.asLong(),
                compressed = node.valueOf("compressed")?.asBoolean(),
                uncompressedSize = node.valueOf("uncompressedSize")?.asLong(),
            )
        }
    }
}
