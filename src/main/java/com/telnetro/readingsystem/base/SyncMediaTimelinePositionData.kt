/*
 * A point on a sync-media timeline, given by a segment index and a millisecond offset inside that
 * segment. It is written as two number fields, and parse requires both keys to read them back.
 */
package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

data class SyncMediaTimelinePositionData(
    val segmentIndex : Int,
    val offsetWithinSegmentMs : Int,
) {
    /**
     * As in the other data classes, the caller must supply the enclosing object around these two
     * fields.
     */
    @Throws(IOException::class)
    fun serialize(generator : JsonGenerator) {
        generator.writeFieldName("segmentIndex")
        generator.writeNumber(segmentIndex)

        generator.writeFieldName("offsetWithinSegmentMs")
        generator.writeNumber(offsetWithinSegmentMs)
    }

    companion object {
        @Throws(IOException::class) fun parse(node : ObjectNode) : SyncMediaTimelinePositionData {
            // Neither value is range-checked: a negative index or offset is kept, and non-numeric
            // text becomes 0 through asInt.
            val segmentIndex = (node.get("segmentIndex") ?: throw IOException("JsonParser: Property missing when parsing SyncMediaTimelinePositionData: 'segmentIndex'")).asInt()
            val offsetWithinSegmentMs = (node.get("offsetWithinSegmentMs") ?: throw IOException("JsonParser: Property missing when parsing SyncMediaTimelinePositionData: 'offsetWithinSegmentMs'")).asInt()

            return SyncMediaTimelinePositionData(segmentIndex = segmentIndex,
                                                  offsetWithinSegmentMs = offsetWithinSegmentMs)
        }
    }
}
