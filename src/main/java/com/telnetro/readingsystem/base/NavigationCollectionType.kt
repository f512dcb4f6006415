/*
 * Names the kinds of navigation collection and converts each between its JSON string and the enum
 * constant. serialize writes exactly the string that parse accepts.
 */
package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.JsonNode
import java.io.IOException

enum class NavigationCollectionType (val value: String) {
    TOC("TOC"),
    PAGE_LIST("PAGE_LIST"),
    LANDMARKS("LANDMARKS"),
    CUSTOM("CUSTOM"),
    LIST_OF_AUDIO_CLIPS("LIST_OF_AUDIO_CLIPS"),
    LIST_OF_ILLUSTRATIONS("LIST_OF_ILLUSTRATIONS"),
    LIST_OF_TABLES("LIST_OF_TABLES"),
    LIST_OF_VIDEO_CLIPS("LIST_OF_VIDEO_CLIPS"),
    ;

    companion object {
        /**
         * Filled on the first parse. Each value equals its constant's name, so a lookup by value
         * matches a lookup by name.
         */
        private val valueMapper by lazy {
            val map = HashMap<String, NavigationCollectionType>()
            for (value in values()) {
                map[value.value] = value
            }
            map
        }

        @Throws(IOException::class)
        fun parse(node: JsonNode): NavigationCollectionType {
            val value = valueMapper[node.asText()]
            if (value == null) {
                // The message embeds the node in JSON form, so a text node appears with its
                // quotes.
                throw IOException("JsonParser: Unexpected enum value for NavigationCollectionType: '$node'")
            }
            return value
        }
    }

    @Throws(IOException::class)
    fun serialize(generator: JsonGenerator) {
        generator.writeString(value)
    }
}
