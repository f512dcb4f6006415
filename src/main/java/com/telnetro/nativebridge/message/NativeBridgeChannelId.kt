/*
 * Lists the channel identifiers a bridge message can name. Each one writes itself as a JSON string
 * and is read back through a string-to-constant lookup, and unknown strings fail with an
 * IOException.
 */
package com.telnetro.nativebridge.message

import app.svg.model.JsonErrors
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.JsonNode
import java.io.IOException

enum class NativeBridgeChannelId(val value: String) {
    ANNOTATION_LAYER("ANNOTATION_LAYER"),
    CONSOLE("CONSOLE"),
    CONTENT_POSITION_TIMELINE("CONTENT_POSITION_TIMELINE"),
    RANDOM_ACCESS_DATA_SOURCE("RANDOM_ACCESS_DATA_SOURCE"),
    READER_DOCUMENT_SEARCH("READER_DOCUMENT_SEARCH"),
    READER_PUBLICATION("READER_PUBLICATION"),
    READING_SYSTEM_ENGINE("READING_SYSTEM_ENGINE"),
    RESOURCE_PROVIDER("RESOURCE_PROVIDER"),
    SYNC_MEDIA_TIMELINE("SYNC_MEDIA_TIMELINE"),
    TTS("TTS"),
    VIEW("VIEW");

    fun serialize(generator: JsonGenerator) {
        generator.writeString(value)
    }

    companion object {
        /**
         * Built once, on the first parse call, from each constant's value; lookups are exact and
         * case-sensitive.
         */
        private val valueMapper: Map<String, NativeBridgeChannelId> by lazy {
            val map = HashMap<String, NativeBridgeChannelId>()
            for (type in NativeBridgeChannelId.values()) {
                map.put(type.value, type)
            }
            map
        }

        /**
         * Reads the node as text, so "TTS" yields TTS, while "tts" or a number node such as 5
         * (read as "5") finds no entry and throws.
         */
        fun parse(node: JsonNode): NativeBridgeChannelId {
            return valueMapper[node.asText()] ?: throw IOException(
                JsonErrors.unexpectedEnumValue(
                    "JsonParser: Unexpected enum value for NativeBridgeChannelId: '",
                    node,
                    '\''
                )
            )
        }
    }
}
