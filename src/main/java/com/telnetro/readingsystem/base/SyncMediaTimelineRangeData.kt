/*
 * Holds a pair of timeline positions and converts it to and from Jackson JSON trees. parse takes
 * the required "end" and "start" objects from an ObjectNode and hands each one to
 * SyncMediaTimelinePositionData.parse, while serialize writes both back as nested objects.
 * serialize writes only name/value pairs, so the caller must already have opened the enclosing
 * object.
 */
package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

data class SyncMediaTimelineRangeData(

    val end: SyncMediaTimelinePositionData,
    val start: SyncMediaTimelinePositionData

) {

    companion object {

        @Throws(IOException::class)
        fun parse(node: ObjectNode): SyncMediaTimelineRangeData {
            // An absent key returns null from the lookup and fails here, but a key that holds JSON
            // null or a scalar passes this check and then fails the ObjectNode test below.
            val endNode = node[ "end" ]
                ?: throw IOException("JsonParser: Property missing when parsing SyncMediaTimelineRangeData: 'end'")

            val end =
                if (endNode is ObjectNode) {
                    SyncMediaTimelinePositionData.parse(endNode)
                } else {
                    throw IOException("JsonParser: Expected an object when parsing SyncMediaTimelinePositionData. Actual: $endNode")
                }
            val startNode = node[ "start" ]
                ?: throw IOException("JsonParser: Property missing when parsing SyncMediaTimelineRangeData: 'start'")

            val start =
                if (startNode is ObjectNode) {
                    SyncMediaTimelinePositionData.parse(startNode)
                } else {
                    throw IOException("JsonParser: Expected an object when parsing SyncMediaTimelinePositionData. Actual: $startNode")
                }
            return SyncMediaTimelineRangeData(
                end = end,
                start = start
            )
        }
    }

    @Throws(IOException::class)
    fun serialize(generator: JsonGenerator) {
        // End is written before start. The braces around each position are written here because
        // the position's own serialize writes only its fields.
        generator.writeFieldName("end")
        generator.writeStartObject()
        this@SyncMediaTimelineRangeData.end.serialize(generator)
        generator.writeEndObject()

        generator.writeFieldName("start")
        generator.writeStartObject()
        this@SyncMediaTimelineRangeData.start.serialize(generator)
        generator.writeEndObject()
    }
}
