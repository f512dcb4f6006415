/*
 * Holds a font family paired with a selector string and converts it to and from JSON fields.
 * serialize writes only the two fields, so the caller must open and close the surrounding object,
 * as PublicationStyleFontSet does.
 */
package com.telnetro.readingsystem.base

data class PublicationStyleFontSelector(
	val family: String,
	val selector: String
) {
	
	@Throws(java.io.IOException::class)
	fun serialize(generator: com.fasterxml.jackson.core.JsonGenerator) {
		generator.writeFieldName("family")
		generator.writeString(family)
		generator.writeFieldName("selector")
		generator.writeString(selector)
	}
	
	companion object {
		@Throws(java.io.IOException::class)
		fun parse(node: com.fasterxml.jackson.databind.node.ObjectNode): PublicationStyleFontSelector {
			val familyRaw = node.get("family") ?: throw java.io.IOException("JsonParser: Property missing when parsing PublicationStyleFontSelector: 'family'")
			// asText does not check the node type, so a number here is accepted as its text form
			// instead of being rejected.
			val family = familyRaw.asText()
			val selectorRaw = node.get("selector") ?: throw java.io.IOException("JsonParser: Property missing when parsing PublicationStyleFontSelector: 'selector'")
			val selector = selectorRaw.asText()
			return PublicationStyleFontSelector(
				family = family,
				selector = selector
			)
		}
	}
}
