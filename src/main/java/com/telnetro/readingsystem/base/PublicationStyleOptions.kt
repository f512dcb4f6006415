/*
 * Carries style options and converts them to and from a JSON object. serialize writes the fields
 * in declaration order into an object the caller has opened. It passes nested parts to their own
 * serialize, except page margins, whose four Length sides it writes inline. parse reverses this
 * and fills absent optional fields with the same defaults the constructor uses. It throws
 * IOException for a nested value that is present but not an object, or for a margin side that is
 * missing.
 */
package com.telnetro.readingsystem.base

import app.svg.model.Length
import app.svg.model.RectMargins

data class PublicationStyleOptions(
	val defaultFontFamily: PublicationStyleOptionsDefaultFontFamily = PublicationStyleOptionsDefaultFontFamily.SERIF,
	val fontSet: PublicationStyleFontSet? = null,
	val fontSizeScaleFactor: kotlin.Double = 1.0,
	val lineHeightScaleFactor: kotlin.Double = 1.0,
	val pageMargins: RectMargins? = null,
	val palette: PublicationStylePalette? = null,
	val textAlignment: PublicationStyleTextAlignmentOptions? = null
) {
	
	/**
	 * Of the nullable fields, fontSet, palette and textAlignment are written as explicit JSON
	 * nulls, while pageMargins is left out entirely when null. parse accepts those forms: null or
	 * absent for the first three, and absent for pageMargins.
	 */
	@Throws(java.io.IOException::class)
	fun serialize(generator: com.fasterxml.jackson.core.JsonGenerator) {
		generator.writeFieldName("defaultFontFamily")
		// No object is opened around this call, so defaultFontFamily writes its value straight
		// after the field name.
		defaultFontFamily.serialize(generator)
		if (fontSet != null) {
			generator.writeFieldName("fontSet")
			generator.writeStartObject()
			fontSet.serialize(generator)
			generator.writeEndObject()
		} else {
			generator.writeNullField("fontSet")
		}
		generator.writeFieldName("fontSizeScaleFactor")
		generator.writeNumber(fontSizeScaleFactor)
		generator.writeFieldName("lineHeightScaleFactor")
		generator.writeNumber(lineHeightScaleFactor)
		// RectMargins gets no serialize call here, so the object is built inline: each side's
		// Length writes its fields through writeTo inside its own object, in the order left, top,
		// right, bottom that parse reads back.
		if (pageMargins != null) {
			generator.writeFieldName("pageMargins")
			generator.writeStartObject()
			generator.writeFieldName("left")
			generator.writeStartObject()
			pageMargins.left.writeTo(generator)
			generator.writeEndObject()
			generator.writeFieldName("top")
			generator.writeStartObject()
			pageMargins.top.writeTo(generator)
			generator.writeEndObject()
			generator.writeFieldName("right")
			generator.writeStartObject()
			pageMargins.right.writeTo(generator)
			generator.writeEndObject()
			generator.writeFieldName("bottom")
			generator.writeStartObject()
			pageMargins.bottom.writeTo(generator)
			generator.writeEndObject()
			generator.writeEndObject()
		}
		if (palette != null) {
			generator.writeFieldName("palette")
			generator.writeStartObject()
			palette.serialize(generator)
			generator.writeEndObject()
		} else {
			generator.writeNullField("palette")
		}
		if (textAlignment != null) {
			generator.writeFieldName("textAlignment")
			generator.writeStartObject()
			textAlignment.serialize(generator)
			generator.writeEndObject()
		} else {
			generator.writeNullField("textAlignment")
		}
	}
	
	companion object {
		@Throws(java.io.IOException::class)
		fun parse(node: com.fasterxml.jackson.databind.node.ObjectNode): PublicationStyleOptions {
			val defaultFontFamilyRaw = node.get("defaultFontFamily")
			// An absent field falls back to SERIF, matching the constructor default; any present
			// value, including JSON null, goes to the type's own parse.
			val defaultFontFamily = if (defaultFontFamilyRaw == null) PublicationStyleOptionsDefaultFontFamily.SERIF else PublicationStyleOptionsDefaultFontFamily.parse(defaultFontFamilyRaw)
			val fontSetRaw = node.get("fontSet")
			// Treating both a missing field and a JSON null as null lets the output of serialize,
			// which uses writeNullField, parse back to the same value.
			val fontSet = if (fontSetRaw == null || fontSetRaw.isNull) {
				null
			} else {
				if (fontSetRaw is com.fasterxml.jackson.databind.node.ObjectNode) {
					PublicationStyleFontSet.parse(fontSetRaw)
				} else {
					throw java.io.IOException("JsonParser: Expected an object when parsing PublicationStyleFontSet. Actual: " + fontSetRaw.toString())
				}
			}
			val fontSizeScaleFactorRaw = node.get("fontSizeScaleFactor")
			// Absent scale factors become 1.0, the constructor default, so an empty object {}
			// parses to factors of 1.0 and 1.0.
			val fontSizeScaleFactor = if (fontSizeScaleFactorRaw == null) 1.0 else fontSizeScaleFactorRaw.asDouble()
			val lineHeightScaleFactorRaw = node.get("lineHeightScaleFactor")
			val lineHeightScaleFactor = if (lineHeightScaleFactorRaw == null) 1.0 else lineHeightScaleFactorRaw.asDouble()
			val pageMarginsRaw = node.get("pageMargins")
			// Only absence yields null here. A present value must be an object holding left, top,
			// right and bottom, each itself an object passed to Length.LengthParser.parse. The
			// first side that is missing or not an object throws IOException, naming that side or
			// its value.
			val pageMargins = if (pageMarginsRaw == null) {
				null
			} else {
				if (pageMarginsRaw is com.fasterxml.jackson.databind.node.ObjectNode) {
					val pageMarginsRawLeftRaw = pageMarginsRaw.get("left") ?: throw java.io.IOException("JsonParser: Property missing when parsing RectMargins: 'left'")
					val pageMarginsRawLeft = if (pageMarginsRawLeftRaw is com.fasterxml.jackson.databind.node.ObjectNode) {
						Length.LengthParser.parse(pageMarginsRawLeftRaw)
					} else {
						throw java.io.IOException("JsonParser: Expected an object when parsing Length. Actual: " + pageMarginsRawLeftRaw.toString())
					}
					val pageMarginsRawTopRaw = pageMarginsRaw.get("top") ?: throw java.io.IOException("JsonParser: Property missing when parsing RectMargins: 'top'")
					val pageMarginsRawTop = if (pageMarginsRawTopRaw is com.fasterxml.jackson.databind.node.ObjectNode) {
						Length.LengthParser.parse(pageMarginsRawTopRaw)
					} else {
						throw java.io.IOException("JsonParser: Expected an object when parsing Length. Actual: " + pageMarginsRawTopRaw.toString())
					}
					val pageMarginsRawRightRaw = pageMarginsRaw.get("right") ?: throw java.io.IOException("JsonParser: Property missing when parsing RectMargins: 'right'")
					val pageMarginsRawRight = if (pageMarginsRawRightRaw is com.fasterxml.jackson.databind.node.ObjectNode) {
						Length.LengthParser.parse(pageMarginsRawRightRaw)
					} else {
						throw java.io.IOException("JsonParser: Expected an object when parsing Length. Actual: " + pageMarginsRawRightRaw.toString())
					}
					val pageMarginsRawBottomRaw = pageMarginsRaw.get("bottom") ?: throw java.io.IOException("JsonParser: Property missing when parsing RectMargins: 'bottom'")
					val pageMarginsRawBottom = if (pageMarginsRawBottomRaw is com.fasterxml.jackson.databind.node.ObjectNode) {
						Length.LengthParser.parse(pageMarginsRawBottomRaw)
					} else {
						throw java.io.IOException("JsonParser: Expected an object when parsing Length. Actual: " + pageMarginsRawBottomRaw.toString())
					}
					RectMargins(
						left = pageMarginsRawLeft,
						top = pageMarginsRawTop,
						right = pageMarginsRawRight,
						bottom = pageMarginsRawBottom
					)
				} else {
					throw java.io.IOException("JsonParser: Expected an object when parsing RectMargins. Actual: " + pageMarginsRaw.toString())
				}
			}
			val paletteRaw = node.get("palette")
			// palette follows the same rule as fontSet: absent or JSON null gives null, and any
			// other non-object throws.
			val palette = if (paletteRaw == null || paletteRaw.isNull) {
				null
			} else {
				if (paletteRaw is com.fasterxml.jackson.databind.node.ObjectNode) {
					PublicationStylePalette.parse(paletteRaw)
				} else {
					throw java.io.IOException("JsonParser: Expected an object when parsing PublicationStylePalette. Actual: " + paletteRaw.toString())
				}
			}
			val textAlignmentRaw = node.get("textAlignment")
			// textAlignment repeats that rule and passes an object to
			// PublicationStyleTextAlignmentOptions.parse.
			val textAlignment = if (textAlignmentRaw == null || textAlignmentRaw.isNull) {
				null
			} else {
				if (textAlignmentRaw is com.fasterxml.jackson.databind.node.ObjectNode) {
					PublicationStyleTextAlignmentOptions.parse(textAlignmentRaw)
				} else {
					throw java.io.IOException("JsonParser: Expected an object when parsing PublicationStyleTextAlignmentOptions. Actual: " + textAlignmentRaw.toString())
				}
			}
			// Every field is passed explicitly, so the defaults chosen above, not the
			// constructor's, decide the result; the two sets of defaults agree.
			return PublicationStyleOptions(
				defaultFontFamily = defaultFontFamily,
				fontSet = fontSet,
				fontSizeScaleFactor = fontSizeScaleFactor,
				lineHeightScaleFactor = lineHeightScaleFactor,
				pageMargins = pageMargins,
				palette = palette,
				textAlignment = textAlignment
			)
		}
	}
}
