/*
 * Names the kinds of envelope a bridge message can travel in. They are written as plain JSON
 * strings and read back through a string-to-constant lookup that rejects unknown values with an
 * IOException.
 */
package com.telnetro.nativebridge.message

import app.svg.model.JsonErrors
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.JsonNode
import java.io.IOException

enum class NativeEnvelopeType(val value: String) {
    BRIDGE_READY("BRIDGE_READY"),
    NOTIFICATION("NOTIFICATION"),
    REQUEST("REQUEST"),
    RESPONSE_SUCCESS("RESPONSE_SUCCESS"),
    RESPONSE_ERROR("RESPONSE_ERROR");

    fun serialize(generator: JsonGenerator) {
        generator.writeString(value)
    }

    companion object {
        /**
         * Filled lazily on the first parse call; lookups are exact, so "request" does not match
         * REQUEST.
         */
        private val valueMapper: Map<String, NativeEnvelopeType> by lazy {
            val map = HashMap<String, NativeEnvelopeType>()
            for (type in values()) {
                map.put(type.value, type)
            }
            map
        }

        /**
         * Non-text nodes are matched by their asText form, so the number 1 is looked up as "1" and
         * throws.
         */
        fun parse(node: JsonNode): NativeEnvelopeType {
            return valueMapper[node.asText()] ?: throw IOException(
                JsonErrors.unexpectedEnumValue(
                    "JsonParser: Unexpected enum value for NativeEnvelopeType: '",
                    node,
                    '\''
                )
            )
        }
    }
}
