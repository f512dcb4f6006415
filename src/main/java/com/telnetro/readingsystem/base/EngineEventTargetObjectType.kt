/*
 * Lists the two target object kinds, written to JSON as their string value and parsed back by
 * exact match through a lazily built map.
 */
package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.JsonNode
import java.io.IOException

enum class EngineEventTargetObjectType(val value: String) {
    ENGINE_EVENT_TARGET("ENGINE_EVENT_TARGET"),
    SYNC_MEDIA_SEGMENT_TARGET("SYNC_MEDIA_SEGMENT_TARGET");

    @Throws(IOException::class)
    fun serialize(generator: JsonGenerator) {
        generator.writeString(value)
    }

    companion object {
        private val valueMapper: Map<String, EngineEventTargetObjectType> by lazy {
            val result: MutableMap<String, EngineEventTargetObjectType> = HashMap()

            for (enumValue: EngineEventTargetObjectType in enumValues<EngineEventTargetObjectType>()) {
                result[enumValue.value] = enumValue
            }

            result
        }

        @Throws(IOException::class)
        fun parse(node: JsonNode): EngineEventTargetObjectType {
            // Only "ENGINE_EVENT_TARGET" and "SYNC_MEDIA_SEGMENT_TARGET" match; any other text,
            // including the same words in other letter case, throws IOException.
            // EngineEventTargetData.parse does not call this when the key is absent.
            return valueMapper[node.asText()]
                ?: throw IOException("JsonParser: Unexpected enum value for EngineEventTargetObjectType: '$node'")
        }
    }
}
