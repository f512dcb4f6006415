/*
 * Maps each console log level to the lowercase string used on the wire. Parsing looks up a node's
 * text, and serializing writes that string back.
 */
package com.telnetro.nativebridge.message.console

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.JsonNode
import java.io.IOException

enum class ConsoleNotificationLogType(val value: String) {
    LOG("log"),
    ERROR("error"),
    WARN("warn"),
    INFO("info"),
    DEBUG("debug"),
    ONERROR("onerror"),
    ;

    companion object {
        /**
         * Built once, on first use, from every constant, keyed by its wire string.
         */
        private val valueMapper: HashMap<String, ConsoleNotificationLogType> by lazy {
            val map = HashMap<String, ConsoleNotificationLogType>()
            ConsoleNotificationLogType.values().forEach {
                map[it.value] = it
            }

            map
        }

        fun parse(node: JsonNode): ConsoleNotificationLogType {
            // Unknown text throws IOException, and the message shows the raw node.
            return valueMapper[node.asText()] ?: throw IOException(
                "JsonParser: Unexpected enum value for ConsoleNotificationLogType: '$node'",
            )
        }
    }

    fun serialize(generator: JsonGenerator) {
        generator.writeString(value)
    }
}
