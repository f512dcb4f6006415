/*
 * Holds one position on a page-progression timeline, a page index with a fractional offset, and
 * moves it to and from Jackson JSON. serialize writes only the two fields, so the caller must open
 * and close the enclosing object.
 */
package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

data class PageProgressionTimelinePositionData(
  val offset: Double,
  val pageIndex: Int,
) {
  fun serialize(generator: JsonGenerator) {
    generator.writeFieldName("offset")
    generator.writeNumber(offset)
    generator.writeFieldName("pageIndex")
    generator.writeNumber(pageIndex)
  }

  companion object {
    fun parse(node: ObjectNode): PageProgressionTimelinePositionData {
      val offsetNode = node["offset"] ?: throw IOException("JsonParser: Property missing when parsing PageProgressionTimelinePositionData: 'offset'")
      // A present but non-numeric value becomes 0.0 here instead of an error; only a missing key
      // throws.
      val offset: Double = offsetNode.asDouble()

      val pageIndexNode = node["pageIndex"] ?: throw IOException("JsonParser: Property missing when parsing PageProgressionTimelinePositionData: 'pageIndex'")
      val pageIndex: Int = pageIndexNode.asInt()

      return PageProgressionTimelinePositionData(offset, pageIndex)
    }
  }
}
