/*
 * Moves one playback range between Kotlin and JSON. serialize writes id as a number and nests
 * options and range as objects under their keys. parse reads the same keys back and hands each
 * nested object to its own parser.
 */
package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

/**
 * A playback range added to a player (SyncMediaPlayer.setPlaybackRange): its id, which range
 * events carry, the timeline range and the options it was added with. serialize writes fields
 * only; parse requires all three keys.
 */
data class SyncMediaPlaybackRangeData(
    val id: Int,
    val options: SyncMediaPlaybackRangeOptions,
    val range: SyncMediaTimelineRangeData,
) {
    @Throws(IOException::class)
    fun serialize(generator: JsonGenerator) {
        generator.writeFieldName("id")
        generator.writeNumber(id)
        generator.writeFieldName("options")
        // The braces for options and range are opened here, so their serialize methods write
        // fields only.
        generator.writeStartObject()
        options.serialize(generator)
        generator.writeEndObject()
        generator.writeFieldName("range")
        generator.writeStartObject()
        range.serialize(generator)
        generator.writeEndObject()
    }

    companion object {
        @Throws(IOException::class)
        fun parse(node: ObjectNode): SyncMediaPlaybackRangeData {
            // id is only checked for presence; asInt then converts it, so JSON null or a
            // non-numeric string gives 0.
            val id = node.get("id") ?: throw IOException("JsonParser: Property missing when parsing SyncMediaPlaybackRangeData: 'id'")
            val options = node.get("options") ?: throw IOException("JsonParser: Property missing when parsing SyncMediaPlaybackRangeData: 'options'")
            // The keys are checked one after another, so when both options and range are bad the
            // error names options. No nested parser runs until all three checks pass.
            if (options !is ObjectNode) throw IOException("JsonParser: Expected an object when parsing SyncMediaPlaybackRangeOptions. Actual: $options")
            val range = node.get("range") ?: throw IOException("JsonParser: Property missing when parsing SyncMediaPlaybackRangeData: 'range'")
            if (range !is ObjectNode) throw IOException("JsonParser: Expected an object when parsing SyncMediaTimelineRangeData. Actual: $range")
            return SyncMediaPlaybackRangeData(id.asInt(), SyncMediaPlaybackRangeOptions.parse(options), SyncMediaTimelineRangeData.parse(range))
        }
    }
}
