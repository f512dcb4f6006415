/*
 * Defines the string tags for the estimation algorithms and maps them to and from JSON text.
 */
package com.telnetro.readingsystem.formatadapter.epub

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.JsonNode
import java.io.IOException

enum class EpubPageCountEstimationAlgorithmType (val value: String) {
    FILE_SIZE("FILE_SIZE"),
    CHARACTERS("CHARACTERS"),
    ;

    @Throws(IOException::class)
    fun serialize(generator: JsonGenerator) {
    	generator.writeString(value)
    }

    companion object {
        /**
         * Built once, on first use, from every constant and keyed by its value string.
         */
        private val valueMapper: HashMap<String, EpubPageCountEstimationAlgorithmType> by lazy {
            val map = HashMap<String, EpubPageCountEstimationAlgorithmType>()

            for (item in EpubPageCountEstimationAlgorithmType.values()) {
                map[item.value] = item
            }

            map
        }

        @Throws(IOException::class)
        fun parse(node: JsonNode): EpubPageCountEstimationAlgorithmType {
            // The lookup is exact and case-sensitive, so "CHARACTERS" yields CHARACTERS, while
            // "characters" or an unknown tag throws IOException quoting the node.
            return valueMapper[node.asText()] ?: throw IOException("JsonParser: Unexpected enum value for EpubPageCountEstimationAlgorithmType: '$node'")
        }
    }
}
