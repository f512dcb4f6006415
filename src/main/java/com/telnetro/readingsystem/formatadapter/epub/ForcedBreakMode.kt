/*
 * Maps each forced break mode to the lowercase string used for it in JSON, reading through a
 * lazily built lookup table and writing that string back.
 */
package com.telnetro.readingsystem.formatadapter.epub

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.JsonNode
import java.io.IOException

/**
 * Modes of a forced break, serialized as their string values.
 */
enum class ForcedBreakMode (

  val value: String
) {

  PAGE("page"),
  LEFT("left"),
  RIGHT("right"),
  RECTO("recto"),
  VERSO("verso");

  companion object {
    /**
     * Built once on first use from every constant, keyed by its string value.
     */
    private val valueMapper: HashMap<String, ForcedBreakMode> by lazy {
      val map = HashMap<String, ForcedBreakMode>()
      values().forEach { map[it.value] = it }
      return@lazy map
    }

    fun parse(node: JsonNode): ForcedBreakMode {
      // Matching is exact and case-sensitive, so "Page" throws.
      return valueMapper[node.asText()] ?: throw IOException("JsonParser: Unexpected enum value for ForcedBreakMode: '${node}'")
    }
  }

  fun serialize(generator: JsonGenerator) {
    generator.writeString(value)
  }
}
