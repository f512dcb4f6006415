/*
 * Pairs two timeline positions as a range and converts the range to and from JSON. serialize wraps
 * each position in its own nested object and relies on the position's serialize to write the
 * fields inside it. parse does the reverse and requires each key to hold an object.
 */
package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

/**
 * The constructor takes end before start, and parse passes them in that order, so reordering these
 * parameters would silently swap every parsed range.
 */
data class PageProgressionTimelineRangeData(
  val end: PageProgressionTimelinePositionData,
  val start: PageProgressionTimelinePositionData,
) {
  fun serialize(generator: JsonGenerator) {
    generator.writeFieldName("end")
    generator.writeStartObject()
    end.serialize(generator)
    generator.writeEndObject()

    generator.writeFieldName("start")
    generator.writeStartObject()
    start.serialize(generator)
    generator.writeEndObject()
  }

  companion object {
    fun parse(node: ObjectNode): PageProgressionTimelineRangeData {
      val endNode = node["end"] ?: throw IOException("JsonParser: Property missing when parsing PageProgressionTimelineRangeData: 'end'")
      // A key that is present but holds JSON null, a number or an array still fails here, because
      // only an object node is accepted.
      val end: PageProgressionTimelinePositionData = if (endNode is ObjectNode) {
        PageProgressionTimelinePositionData.parse(endNode)
      } else {
        throw IOException("JsonParser: Expected an object when parsing PageProgressionTimelinePositionData. Actual: $endNode")
      }

      val startNode = node["start"] ?: throw IOException("JsonParser: Property missing when parsing PageProgressionTimelineRangeData: 'start'")
      val start: PageProgressionTimelinePositionData = if (startNode is ObjectNode) {
        PageProgressionTimelinePositionData.parse(startNode)
      } else {
        throw IOException("JsonParser: Expected an object when parsing PageProgressionTimelinePositionData. Actual: $startNode")
      }

      return PageProgressionTimelineRangeData(end, start)
    }
  }
}
