/*
 * Holds four per-element-type integer weights, reads them from a parsed JSON object node and
 * writes them back as fields into an object that the caller opens and closes. Any key absent from
 * the input takes the same default of 10 that the constructor uses.
 */
package com.telnetro.readingsystem.formatadapter.epub

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode

data class EpubWordsContentPositionTimelineMappingOptions(
  val audioElementWeight: Int = 10,
  val iframeElementWeight: Int = 10,
  val imageElementWeight: Int = 10,
  val videoElementWeight: Int = 10,
) {
  companion object {
    /**
     * A key that is present but holds null or a non-numeric value is not absent, so Jackson's
     * asInt gives 0 for it rather than 10.
     */
    fun parse(node: ObjectNode): EpubWordsContentPositionTimelineMappingOptions {
      return EpubWordsContentPositionTimelineMappingOptions(
        audioElementWeight = node.get("audioElementWeight")?.asInt() ?: 10,
        iframeElementWeight = node.get("iframeElementWeight")?.asInt() ?: 10,
        imageElementWeight = node.get("imageElementWeight")?.asInt() ?: 10,
        videoElementWeight = node.get("videoElementWeight")?.asInt() ?: 10
      )
    }
  }

  fun serialize(generator: JsonGenerator) {
    generator.writeFieldName("audioElementWeight")
    generator.writeNumber(audioElementWeight)
    generator.writeFieldName("iframeElementWeight")
    generator.writeNumber(iframeElementWeight)
    generator.writeFieldName("imageElementWeight")
    generator.writeNumber(imageElementWeight)
    generator.writeFieldName("videoElementWeight")
    generator.writeNumber(videoElementWeight)
  }
}
