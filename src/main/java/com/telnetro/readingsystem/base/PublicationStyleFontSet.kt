/*
 * Groups font defaults, a list of font faces and a list of selectors, and maps them to and from a
 * JSON object. serialize writes the three fields into an object the caller has already opened, and
 * passes each part to its own serialize. parse reads them back, requires defaults and fontFaces,
 * and throws IOException when either is missing or when an element is not an object.
 */
package com.telnetro.readingsystem.base

data class PublicationStyleFontSet(
	val defaults: PublicationStyleFontDefaults,
	val fontFaces: List<PublicationStyleFontFace>,
	val selectors: List<PublicationStyleFontSelector> = emptyList()
) {
	
	@Throws(java.io.IOException::class)
	fun serialize(generator: com.fasterxml.jackson.core.JsonGenerator) {
		generator.writeFieldName("defaults")
		generator.writeStartObject()
		defaults.serialize(generator)
		generator.writeEndObject()
		generator.writeFieldName("fontFaces")
		generator.writeStartArray()
		// Each face's serialize writes only fields, so every element is wrapped in its own start
		// and end object here.
		fontFaces.forEach { _value ->
			generator.writeStartObject()
			_value.serialize(generator)
			generator.writeEndObject()
		}
		generator.writeEndArray()
		generator.writeFieldName("selectors")
		generator.writeStartArray()
		// selectors is always written, as an empty array when there are none, so the output always
		// holds all three fields.
		selectors.forEach { _value ->
			generator.writeStartObject()
			_value.serialize(generator)
			generator.writeEndObject()
		}
		generator.writeEndArray()
	}
	
	companion object {
		@Throws(java.io.IOException::class)
		fun parse(node: com.fasterxml.jackson.databind.node.ObjectNode): PublicationStyleFontSet {
			val defaultsRaw = node.get("defaults") ?: throw java.io.IOException("JsonParser: Property missing when parsing PublicationStyleFontSet: 'defaults'")
			val defaults = if (defaultsRaw is com.fasterxml.jackson.databind.node.ObjectNode) {
				PublicationStyleFontDefaults.parse(defaultsRaw)
			} else {
				throw java.io.IOException("JsonParser: Expected an object when parsing PublicationStyleFontDefaults. Actual: " + defaultsRaw.toString())
			}
			val fontFacesRaw = node.get("fontFaces") ?: throw java.io.IOException("JsonParser: Property missing when parsing PublicationStyleFontSet: 'fontFaces'")
			val fontFaces = fontFacesRaw.map { _value ->
				if (_value is com.fasterxml.jackson.databind.node.ObjectNode) {
					PublicationStyleFontFace.parse(_value)
				} else {
					throw java.io.IOException("JsonParser: Expected an object when parsing PublicationStyleFontFace. Actual: " + _value.toString())
				}
			}
			// selectors is optional: when the field is absent the result is an empty list, the
			// same as the constructor default.
			val selectorsRaw = node.get("selectors")
			val selectors = selectorsRaw?.map { _value ->
				if (_value is com.fasterxml.jackson.databind.node.ObjectNode) {
					PublicationStyleFontSelector.parse(_value)
				} else {
					throw java.io.IOException("JsonParser: Expected an object when parsing PublicationStyleFontSelector. Actual: " + _value.toString())
				}
			} ?: emptyList()
			return PublicationStyleFontSet(
				defaults = defaults,
				fontFaces = fontFaces,
				selectors = selectors
			)
		}
	}
}
