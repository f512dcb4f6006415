/*
 * Lists the page-progression timeline kinds and their JSON strings. parse looks up the node's text
 * in a table that is built lazily on first use and maps each string to its constant.
 */
package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.JsonNode
import java.io.IOException

enum class PageProgressionTimelineType(val value: String) {
  FIXED_PAGES("FIXED_PAGES"),
  ESTIMATED_PAGES("ESTIMATED_PAGES"),
  RENDERED_PAGES("RENDERED_PAGES"),
  ;

  fun serialize(generator: JsonGenerator) {
    generator.writeString(value)
  }

  companion object {
    private val valueMapper: HashMap<String, PageProgressionTimelineType> by lazy {
      val mapper = HashMap<String, PageProgressionTimelineType>()
      for (v in values()) {
        mapper[v.value] = v
      }

      mapper
    }

    fun parse(node: JsonNode): PageProgressionTimelineType {
      // Matching is exact and case-sensitive, so any other text throws, including text from a
      // non-string node.
      return valueMapper[node.asText()]
        ?: throw IOException("JsonParser: Unexpected enum value for PageProgressionTimelineType: '${node}'")
    }
  }
}
