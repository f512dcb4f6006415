/*
 * Holds a snapshot of a page progression timeline and converts it to and from Jackson JSON.
 * serialize writes three entries into an object the caller has opened and nests the visible range
 * in its own object. parse reverses this, throwing IOException for any missing key. Unlike
 * PageProgressionTimeline, visibleTimelineRange is non-null here, so a timeline with no visible
 * range cannot be represented.
 */
package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

/**
 * Data describing a page progression timeline.
 */
public data class PageProgressionTimelineData (
    /**
     * The type of the timeline.
     */
    public val timelineType: PageProgressionTimelineType,

    /**
     * The total number of pages in the timeline
     */
    public val totalNumberOfPages: Int,

    /**
     * The timeline range data that is currently visible in the Reader View.
     */
    public val visibleTimelineRange: PageProgressionTimelineRangeData) {
    public fun serialize(generator: JsonGenerator) {
        generator.writeFieldName("timelineType")
        timelineType.serialize(generator)
        generator.writeFieldName("totalNumberOfPages")
        generator.writeNumber(totalNumberOfPages)
        generator.writeFieldName("visibleTimelineRange")
        // The range's serialize writes only entries, so this method supplies the enclosing braces.
        generator.writeStartObject()
        visibleTimelineRange.serialize(generator)
        generator.writeEndObject()
    }

    public companion object {
        public fun parse(node: ObjectNode): PageProgressionTimelineData {
            val nodeTimelineType = node.get("timelineType")
                ?: throw IOException("JsonParser: Property missing when parsing PageProgressionTimelineData: 'timelineType'")

            val timelineType = PageProgressionTimelineType.parse(nodeTimelineType)

            val nodeTotalNumberOfPages = node.get("totalNumberOfPages")
                ?: throw IOException("JsonParser: Property missing when parsing PageProgressionTimelineData: 'totalNumberOfPages'")

            // asInt gives 0 for non-numeric text and does not check the range, so zero or negative
            // counts pass through.
            val totalNumberOfPages = nodeTotalNumberOfPages.asInt()

            val nodeVisibleTimelineRange = node.get("visibleTimelineRange")
                ?: throw IOException("JsonParser: Property missing when parsing PageProgressionTimelineData: 'visibleTimelineRange'")

            // A JSON null is not an ObjectNode, so an explicit null range is rejected here as
            // well.
            if (nodeVisibleTimelineRange !is ObjectNode) {
                throw IOException("JsonParser: Expected an object when parsing PageProgressionTimelineRangeData. Actual: ${nodeVisibleTimelineRange}")
            }

            val visibleTimelineRange = PageProgressionTimelineRangeData.parse(nodeVisibleTimelineRange)

            return PageProgressionTimelineData(timelineType, totalNumberOfPages, visibleTimelineRange)
        }
    }
}
