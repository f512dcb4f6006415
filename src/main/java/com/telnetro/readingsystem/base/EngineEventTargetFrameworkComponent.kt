/*
 * Maps the four framework component names to enum constants and back, written to JSON as the plain
 * string value.
 */
package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.JsonNode
import java.io.IOException

enum class EngineEventTargetFrameworkComponent(val value: String) {
    APP_WINDOW("APP_WINDOW"),
    READER_DOCUMENT("READER_DOCUMENT"),
    READER_VIEW("READER_VIEW"),
    READER_VIEW_ANNOTATION("READER_VIEW_ANNOTATION");

    @Throws(IOException::class)
    fun serialize(generator: JsonGenerator) {
        generator.writeString(value)
    }

    companion object {
        /**
         * Built once on the first parse and keyed by each constant's value string, which here
         * equals the constant name.
         */
        private val valueMapper: Map<String, EngineEventTargetFrameworkComponent> by lazy {
            val result: MutableMap<String, EngineEventTargetFrameworkComponent> = HashMap()

            for (enumValue: EngineEventTargetFrameworkComponent in enumValues<EngineEventTargetFrameworkComponent>()) {
                result[enumValue.value] = enumValue
            }

            result
        }

        @Throws(IOException::class)
        fun parse(node: JsonNode): EngineEventTargetFrameworkComponent {
            // The lookup is exact and case sensitive: "READER_VIEW" gives READER_VIEW, while
            // "reader_view" or a JSON null (whose text is "null") throws IOException.
            return valueMapper[node.asText()]
                ?: throw IOException("JsonParser: Unexpected enum value for EngineEventTargetFrameworkComponent: '$node'")
        }
    }
}
