package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

/**
 * Options used when creating a sync media player.
 */
data class SyncMediaPlayerInitOptions (
  /**
   * If true, the default media object renderers are added to the player.
   */
  val addDefaultMediaObjectRenderers: Boolean = true,

  /**
   * How many milliseconds of media to preload ahead of the current position.
   */
  val preloadAheadMs: Int = 20000,

  /**
   * How many milliseconds of media to preload behind the current position.
   */
  val preloadBehindMs: Int = 5000,
) {
  /**
   * Writes only the field pairs. The caller must write the enclosing object start and end.
   */
  @Throws(IOException::class)
  fun serialize (generator: JsonGenerator) {
    generator.writeFieldName("addDefaultMediaObjectRenderers")
    generator.writeBoolean(this.addDefaultMediaObjectRenderers)
    generator.writeFieldName("preloadAheadMs")
    generator.writeNumber(this.preloadAheadMs)
    generator.writeFieldName("preloadBehindMs")
    generator.writeNumber(this.preloadBehindMs)
    return
  }

  companion object {
    fun parse (node: ObjectNode): SyncMediaPlayerInitOptions {
      val addDefaultMediaObjectRenderers = (node["addDefaultMediaObjectRenderers"]?.asBoolean() ?: true)
      // An absent field gives the constructor default: 20000 ms, which is 20 s ahead, and 5000 ms,
      // which is 5 s behind. An explicit JSON null or non-numeric text makes asInt() return 0
      // instead of the default.
      val preloadAheadMs = node["preloadAheadMs"]?.asInt() ?: 20000
      val preloadBehindMs = node["preloadBehindMs"]?.asInt() ?: 5000

      return SyncMediaPlayerInitOptions(
        addDefaultMediaObjectRenderers = addDefaultMediaObjectRenderers,
        preloadAheadMs = preloadAheadMs,
        preloadBehindMs = preloadBehindMs,
      )
    }
  }
}
