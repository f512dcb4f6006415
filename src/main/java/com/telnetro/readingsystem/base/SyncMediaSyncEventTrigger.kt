/*
 * Names what caused a sync event, and writes and reads each trigger as its string value. parse
 * looks the node's text up in a map built from every constant, and throws IOException when no
 * constant matches.
 */
package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.JsonNode
import java.io.IOException
import java.util.HashMap

enum class SyncMediaSyncEventTrigger(val value : String) {
    READER_VIEW_SCROLL("READER_VIEW_SCROLL"),
    READER_VIEW_NAVIGATION("READER_VIEW_NAVIGATION"),
    SYNC_MEDIA_SEEK("SYNC_MEDIA_SEEK"),
    SYNC_MEDIA_PLAYBACK("SYNC_MEDIA_PLAYBACK");

    @Throws(IOException::class)
    fun serialize(generator : JsonGenerator) {
        generator.writeString(value)
    }

    companion object {
        /**
         * The map is built on first use from values(), keyed by each constant's value string, so a
         * new constant is picked up with no other change.
         */
        private val valueMapper : Map<String, SyncMediaSyncEventTrigger> by lazy {
            val valueMapper = HashMap<String, SyncMediaSyncEventTrigger>()
            values().forEach {
                valueMapper[it.value] = it
            }
            valueMapper
        }

        @Throws(IOException::class) fun parse(node : JsonNode) : SyncMediaSyncEventTrigger {
            // The lookup is exact and case-sensitive: "sync_media_seek" throws.
            return valueMapper[node.asText()] ?: throw IOException("JsonParser: Unexpected enum value for SyncMediaSyncEventTrigger: '${node}'")
        }
    }
}
