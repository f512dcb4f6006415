/*
 * Describes which elements may be fragmented through a required default flag plus optional
 * selector lists and style rules. parse builds this class from a JSON object and hands each
 * style-rule object to FragmentableElementsOptionStyleRule.parse. serialize writes the four fields
 * into an object that the caller opens and closes.
 */
package com.telnetro.readingsystem.formatadapter.epub

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

data class FragmentableElementsOptions (

  val allowByDefault: Boolean,
  val blacklistSelectors: List<String> = emptyList(),
  val blacklistStyles: List<FragmentableElementsOptionStyleRule> = emptyList(),
  val whitelistSelectors: List<String> = emptyList()
) {

  companion object {

    fun parse(node: ObjectNode): FragmentableElementsOptions {
      return FragmentableElementsOptions(
        allowByDefault = node["allowByDefault"]?.asBoolean() ?: throw IOException("JsonParser: Property missing when parsing FragmentableElementsOptions: 'allowByDefault'"),
        blacklistSelectors = node["blacklistSelectors"]?.map { it.asText() } ?: emptyList(),
        blacklistStyles = node["blacklistStyles"]?.map {
          // Each blacklistStyles entry must be a JSON object, and any other element aborts the
          // whole parse with IOException.
          if (it is ObjectNode) {
            return@map FragmentableElementsOptionStyleRule.parse(it)
          }
          throw IOException("${it}JsonParser: Expected an object when parsing FragmentableElementsOptionStyleRule. Actual: ")
        } ?: emptyList(),
        whitelistSelectors = node["whitelistSelectors"]?.map { it.asText() } ?: emptyList()
      )
    }
  }

  /**
   * All three lists are written even when empty, so a round trip turns an absent key into an empty
   * array.
   */
  fun serialize(generator: JsonGenerator) {
    generator.writeFieldName("allowByDefault")
    generator.writeBoolean(allowByDefault)

    generator.writeFieldName("blacklistSelectors")
    generator.writeStartArray()
    blacklistSelectors.forEach { generator.writeString(it) }
    generator.writeEndArray()

    generator.writeFieldName("blacklistStyles")
    generator.writeStartArray()
    blacklistStyles.forEach {
      // The rule's own serialize writes only its fields, so the object braces around it are added
      // here.
      generator.writeStartObject()
      it.serialize(generator)
      generator.writeEndObject()
    }
    generator.writeEndArray()

    generator.writeFieldName("whitelistSelectors")
    generator.writeStartArray()
    whitelistSelectors.forEach { generator.writeString(it) }
    generator.writeEndArray()
  }
}
