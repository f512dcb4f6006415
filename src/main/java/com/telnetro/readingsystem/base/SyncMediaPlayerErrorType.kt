package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.JsonNode
import java.io.IOException

/**
 * JSON uses the value string, not the constant name. Renaming a constant keeps the wire form, but
 * changing its value string breaks existing data.
 */
enum class SyncMediaPlayerErrorType (val value: String) {
  /**
   * This happens if the media is not supported.
   */
  MEDIA_NOT_SUPPORTED("MEDIA_NOT_SUPPORTED"),

  /**
   * This happens if the player is not allowed to play the media.
   */
  PLAYBACK_NOT_ALLOWED("PLAYBACK_NOT_ALLOWED"),

  /**
   * This happens if the media could not be loaded.
   */
  MEDIA_LOAD_ERROR("MEDIA_LOAD_ERROR"),

  /**
   * This happens if none of the other error types apply.
   */
  UNKNOWN_ERROR("UNKNOWN_ERROR"),
    ;

  @Throws(IOException::class)
  fun serialize (generator: JsonGenerator) {
    generator.writeString(this.value)
    return
  }

  companion object {
    /**
     * Built on first use from values(), keyed by value. Each constant needs a distinct value, or a
     * later entry would overwrite an earlier one.
     */
    private val valueMapper: Map<String, SyncMediaPlayerErrorType> by lazy {
      val m = HashMap<String, SyncMediaPlayerErrorType>()
      for (i in SyncMediaPlayerErrorType.values()) {
        m[i.value] = i
      }
      m
    }

    @Throws(IOException::class)
    fun parse (node: JsonNode): SyncMediaPlayerErrorType {
      // The match is exact and case-sensitive against asText(). Any other text, including a
      // non-text node's text form, throws IOException with the raw node in the message.
      return valueMapper[node.asText()] ?: throw IOException("JsonParser: Unexpected enum value for SyncMediaPlayerErrorType: '$node'")
    }
  }
}
