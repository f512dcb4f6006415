/*
 * Converts a position's placement relative to the visible range to and from a JSON string.
 * Serialization writes the enum's value, and parsing looks that text up in a map built from all
 * constants, throwing IOException for any unknown text.
 */
package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.JsonNode
import java.io.IOException

enum class SyncMediaPositionRelativeToVisibleRange (val value: String) {
  VISIBLE("VISIBLE"),
  NEXT("NEXT"),
  PREVIOUS("PREVIOUS"),

  /**
   * Position is past the next document
   */
  AFTER_NEXT("AFTER_NEXT"),

  /**
   * Position is before the previous document
   */
  BEFORE_PREVIOUS("BEFORE_PREVIOUS"),
  NO_MATCHING_DOCUMENT("NO_MATCHING_DOCUMENT"),
    ;

  @Throws(IOException::class)
  fun serialize (generator: JsonGenerator) {
    generator.writeString(this.value)
    return
  }

  companion object {
    /**
     * Built lazily on the first parse call. Its keys are the value strings, which here equal the
     * constant names.
     */
    private val valueMapper: Map<String, SyncMediaPositionRelativeToVisibleRange> by lazy {
      val m = HashMap<String, SyncMediaPositionRelativeToVisibleRange>()
      for (i in SyncMediaPositionRelativeToVisibleRange.values()) {
        m[i.value] = i
      }
      m
    }

    @Throws(IOException::class)
    fun parse (node: JsonNode): SyncMediaPositionRelativeToVisibleRange {
      // Matching is case-sensitive, so "visible" is rejected while "VISIBLE" parses.
      return valueMapper[node.asText()] ?: throw IOException("JsonParser: Unexpected enum value for SyncMediaPositionRelativeToVisibleRange: '$node'")
    }
  }
}
