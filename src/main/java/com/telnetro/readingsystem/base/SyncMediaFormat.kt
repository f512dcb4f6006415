/*
 * Lists the sync-media formats, each tied to a JSON string equal to its name. serialize writes
 * that string, and parse looks a node's text up in a map built lazily from all constants, throwing
 * IOException for any text that has no entry.
 */
package com.telnetro.readingsystem.base

/**Enum corresponding to the SyncMediaFormat type*/
public enum class SyncMediaFormat(public val value: kotlin.String) {
    CONTENT_BLOCK_TTS("CONTENT_BLOCK_TTS"), //0
    EPUB_MEDIA_OVERLAY("EPUB_MEDIA_OVERLAY"), //1
    WP_AUDIOBOOK("WP_AUDIOBOOK"); //2

    @Throws(java.io.IOException::class)
    public fun serialize(generator: com.fasterxml.jackson.core.JsonGenerator) {
        generator.writeString(value)
    }

    public companion object {
        /**
         * Built once, on the first parse call. Keys are the value strings, so "WP_AUDIOBOOK" maps
         * to WP_AUDIOBOOK.
         */
        private val valueMapper: kotlin.collections.Map<kotlin.String, com.telnetro.readingsystem.base.SyncMediaFormat> by kotlin.lazy({
            val enumMap = java.util.HashMap<kotlin.String, com.telnetro.readingsystem.base.SyncMediaFormat>()
            for (enumValue in com.telnetro.readingsystem.base.SyncMediaFormat.values()) {
                enumMap.set(enumValue.value, enumValue)
            }
            enumMap
        })
        /**Parse a JSON representation of SyncMediaFormat*/
        @Throws(java.io.IOException::class)
        public fun parse(node: com.fasterxml.jackson.databind.JsonNode): com.telnetro.readingsystem.base.SyncMediaFormat {
            // asText turns a number node such as 1 into "1", which has no entry and throws; the
            // message quotes the raw node.
            return valueMapper[node.asText()] ?: throw java.io.IOException("JsonParser: Unexpected enum value for SyncMediaFormat: '" + node + "'")
        }
    }
}
