package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

/**
 * Options for a playback range that influence the playback through the range.
 */
data class SyncMediaPlaybackRangeOptions(
  /**
   * If true, we will seek to the beginning of the range when it is added using [SyncMediaPlayer.setPlaybackRange].
   */
  val alwaysInitiallySeekToRangeStart: Boolean = true,

  /**
   * Determines if we should pause playback when the range is removed.
   */
  val pauseOnRangeRemoved: Boolean = false,

  /**
   * Determines if we should remove the range when the end point of the range is reached, or if we should
   * keep the range and just pause on the endpoint.
   */
  val removeRangeOnEndReached: Boolean = true,

  /**
   * Determines how we should handle sync media player seek instructions.
   */
  val seekBehaviour: SyncMediaRangeSeekBehavior = SyncMediaRangeSeekBehavior.ALWAYS_REMOVE_RANGE,
  ) {
  /**
   * Writes only the four field name/value pairs, with no start or end object. The caller must open
   * and close the enclosing JSON object around this call.
   */
  @Throws(IOException::class)
  fun serialize (generator: JsonGenerator) {
    generator.writeFieldName("alwaysInitiallySeekToRangeStart")
    generator.writeBoolean(this.alwaysInitiallySeekToRangeStart)
    generator.writeFieldName("pauseOnRangeRemoved")
    generator.writeBoolean(this.pauseOnRangeRemoved)
    generator.writeFieldName("removeRangeOnEndReached")
    generator.writeBoolean(this.removeRangeOnEndReached)
    generator.writeFieldName("seekBehaviour")
    this.seekBehaviour.serialize(generator)
  }

  companion object {
    @Throws(IOException::class)
    fun parse (node: ObjectNode): SyncMediaPlaybackRangeOptions {
      // Only an absent field falls back to the constructor defaults, so keep these literals in
      // step with them. An explicit JSON null is returned by get() as a node, and asBoolean()
      // turns it into false, not the default.
      val alwaysInitiallySeekToRangeStart = node.get("alwaysInitiallySeekToRangeStart")?.asBoolean() ?: true
      val pauseOnRangeRemoved = node.get("pauseOnRangeRemoved")?.asBoolean() ?: false
      val removeRangeOnEndReached = node.get("removeRangeOnEndReached")?.asBoolean() ?: true
      // Only a missing "seekBehaviour" falls back to ALWAYS_REMOVE_RANGE. A present value is
      // handed to SyncMediaRangeSeekBehavior.parse as is.
      val seekBehaviour = node.get("seekBehaviour")?.let { SyncMediaRangeSeekBehavior.parse(it) } ?: SyncMediaRangeSeekBehavior.ALWAYS_REMOVE_RANGE

      return SyncMediaPlaybackRangeOptions(
        alwaysInitiallySeekToRangeStart = alwaysInitiallySeekToRangeStart,
        pauseOnRangeRemoved = pauseOnRangeRemoved,
        removeRangeOnEndReached = removeRangeOnEndReached,
        seekBehaviour = seekBehaviour,
      )
    }
  }
}
