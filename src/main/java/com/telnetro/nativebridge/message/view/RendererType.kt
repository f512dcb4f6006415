/*
 * Lists the renderer kinds by their wire strings. It parses a JSON node through a lookup map built
 * on first use and writes the same string back.
 */
package com.telnetro.nativebridge.message.view

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.JsonNode
import java.io.IOException

public enum class RendererType(public val value: String) {
  FLIP_BOOK("FLIP_BOOK"),
  SINGLE_DOCUMENT_SCROLL("SINGLE_DOCUMENT_SCROLL"),
  SINGLE_PAGE_SWIPE("SINGLE_PAGE_SWIPE"),
  SPREAD_SWIPE("SPREAD_SWIPE"),
  STACK("STACK"),
  ;

  public companion object {
    private val valueMapper: Map<String, RendererType> by lazy { RendererType.values().associateByTo(HashMap()) { it.value } }

    @Throws(IOException::class)
    public fun parse(node: JsonNode): RendererType = valueMapper[node.asText()] ?: throw IOException("JsonParser: Unexpected enum value for RendererType: '$node'")
  }

  @Throws(IOException::class)
  public fun serialize(generator: JsonGenerator) {
    generator.writeString(value)
  }
}
