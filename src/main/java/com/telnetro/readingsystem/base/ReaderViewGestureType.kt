/*
 * Names the two gesture kinds with their JSON strings; serialize writes that string and parse maps
 * it back.
 */
package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.JsonNode
import java.io.IOException

enum class ReaderViewGestureType(val value: String) {
    PAN_ZOOM("PAN_ZOOM"),
    SWIPE_NAVIGATION("SWIPE_NAVIGATION");

    @Throws(IOException::class)
    fun serialize(generator: JsonGenerator) {
        generator.writeString(value)
    }

    companion object {
        /**
         * Built on first parse; lookup is case-sensitive, so "pan_zoom" is rejected.
         */
        private val valueMapper by lazy {
            val map = HashMap<String, ReaderViewGestureType>()

            for (enumValue in values()) {
                map[enumValue.value] = enumValue
            }

            map
        }

        /**
         * asText turns non-text nodes into text, so a number node 5 becomes "5", fails the lookup
         * and throws IOException.
         */
        @Throws(IOException::class)
        fun parse(node: JsonNode): ReaderViewGestureType =
            valueMapper[node.asText()] ?: throw IOException("JsonParser: Unexpected enum value for ReaderViewGestureType: '${node}'")
    }
}
