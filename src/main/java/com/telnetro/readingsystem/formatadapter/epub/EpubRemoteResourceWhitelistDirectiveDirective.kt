/*
 * Enumerates the allowed directive names and maps each constant to and from the hyphenated string
 * used in JSON.
 */
package com.telnetro.readingsystem.formatadapter.epub

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.JsonNode
import java.io.IOException

public enum class EpubRemoteResourceWhitelistDirectiveDirective(value: String) {
    DEFAULT_SRC("default-src"),

    SCRIPT_SRC("script-src"),

    STYLE_SRC("style-src"),

    IMG_SRC("img-src"),

    CONNECT_SRC("connect-src"),

    FONT_SRC("font-src"),

    OBJECT_SRC("object-src"),

    MEDIA_SRC("media-src"),

    CHILD_SRC("child-src"),

    FRAME_SRC("frame-src");

    public val value: String = value

    public fun serialize(generator: JsonGenerator) {
        generator.writeString(value)
    }

    public companion object {

        @Throws(IOException::class)
        public fun parse(node: JsonNode): EpubRemoteResourceWhitelistDirectiveDirective {
            // Lookup is by the hyphenated value, not the constant name: "img-src" gives IMG_SRC,
            // while "IMG_SRC" finds no entry and throws IOException.
            return valueMapper.get(node.asText())
                ?: throw IOException("JsonParser: Unexpected enum value for EpubRemoteResourceWhitelistDirectiveDirective: '" + node + '\'')
        }

        /**
         * Built once on first access, with one entry per constant keyed by its value; since all
         * values differ, no entry overwrites another.
         */
        private val valueMapper: HashMap<String, EpubRemoteResourceWhitelistDirectiveDirective> by lazy {
            val valueMapper: HashMap<String, EpubRemoteResourceWhitelistDirectiveDirective> =
                HashMap<String, EpubRemoteResourceWhitelistDirectiveDirective>()
            for (enumValue in EpubRemoteResourceWhitelistDirectiveDirective.values()) {
                valueMapper[enumValue.value] = enumValue
            }
            valueMapper
        }
    }
}
