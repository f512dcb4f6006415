/*
 * Wraps one required integer penalty, parsing it from a JSON object node and writing that single
 * field into an object the caller opens and closes.
 */
package com.telnetro.readingsystem.formatadapter.epub

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

/**
 * Floating orphan penalizer options.
 */
data class FloatingOrphanPenalizerOptions (

  val penalty: Int
) {

  companion object {

    /**
     * A missing penalty throws IOException rather than falling back to a default.
     */
    fun parse(node: ObjectNode): FloatingOrphanPenalizerOptions {
      return FloatingOrphanPenalizerOptions(
        penalty = node["penalty"]?.asInt() ?: throw IOException("JsonParser: Property missing when parsing FloatingOrphanPenalizerOptions: 'penalty'")
      )
    }
  }

  fun serialize(generator: JsonGenerator) {
    generator.writeFieldName("penalty")
    generator.writeNumber(penalty)
  }
}
