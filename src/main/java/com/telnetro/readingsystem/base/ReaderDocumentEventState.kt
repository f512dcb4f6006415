package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.JsonNode
import java.io.IOException

/**
 * What the content document did with a pointer event before the engine reported it: nothing, or
 * it prevented the default action (then the app leaves the event alone), or stopped its
 * propagation.
 */
enum class ReaderDocumentEventState(val value: String) {
    NONE("NONE"),
    DEFAULT_PREVENTED("DEFAULT_PREVENTED"),
    PROPAGATION_STOPPED("PROPAGATION_STOPPED");

    @Throws(IOException::class)
    fun serialize(generator: JsonGenerator) {
        generator.writeString(value)
    }

    companion object {
        private val valueMapper: Map<String, ReaderDocumentEventState> by lazy { values().associateBy { it.value } }

        @Throws(IOException::class)
        fun parse(node: JsonNode): ReaderDocumentEventState =
            valueMapper[node.asText()] ?: throw IOException("JsonParser: Unexpected enum value for ReaderDocumentEventState: '$node'")
    }
}
