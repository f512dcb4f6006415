/*
 * Models a content block reference made of a list of source records and a LocalizableString, and
 * passes the tag "TTS_CONTENT_BLOCK" to the SyncMediaObjectRef constructor. parse builds it from a
 * Jackson ObjectNode, delegating each element of "sources" to
 * SyncMediaTtsContentBlockRefSource.parse and the "text" object to LocalizableString's parser.
 * serialize writes the superclass output first, then the sources array and the text object, into
 * an object the caller has opened.
 */
package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import app.svg.model.LocalizableString
import java.io.IOException

class SyncMediaTtsContentBlockRef(

    val sources: List<SyncMediaTtsContentBlockRefSource>,
    val text: LocalizableString

) : SyncMediaObjectRef(
    "TTS_CONTENT_BLOCK"
) {

    companion object {

        @Throws(IOException::class)
        fun parse(node: ObjectNode): SyncMediaTtsContentBlockRef {
            val sourcesNode = node[ "sources" ]
                ?: throw IOException("JsonParser: Property missing when parsing SyncMediaTtsContentBlockRef: 'sources'")

            // Iterating a JsonNode yields an array's elements in order, so the list keeps the JSON
            // order. The first element that is not an object aborts the whole parse with an
            // IOException, and no partial list is returned.
            val sources =
                sourcesNode.map {
                    if (it is ObjectNode) {
                        SyncMediaTtsContentBlockRefSource.parse(it)
                    } else {
                        throw IOException("JsonParser: Expected an object when parsing SyncMediaTtsContentBlockRefSource. Actual: $it")
                    }
                }
            val textNode = node[ "text" ]
                ?: throw IOException("JsonParser: Property missing when parsing SyncMediaTtsContentBlockRef: 'text'")

            val text =
                if (textNode is ObjectNode) {
                    LocalizableString.LocalizableStringParser.parse(textNode)
                } else {
                    throw IOException("JsonParser: Expected an object when parsing LocalizableString. Actual: $textNode")
                }
            return SyncMediaTtsContentBlockRef(
                sources = sources,
                text = text
            )
        }
    }

    @Throws(IOException::class)
    override fun serialize(generator: JsonGenerator) {
        // The superclass output must come first, so that sources and text follow it inside the
        // same object that the caller opened.
        super.serialize(generator)
        generator.writeFieldName("sources")
        generator.writeStartArray()
        for (arrayItem in this@SyncMediaTtsContentBlockRef.sources) {
            // Each source writes only its fields, so the braces for every array element are opened
            // and closed here.
            generator.writeStartObject()
            arrayItem.serialize(generator)
            generator.writeEndObject()
        }
        generator.writeEndArray()

        generator.writeFieldName("text")
        generator.writeStartObject()
        this@SyncMediaTtsContentBlockRef.text.writeTo(generator)
        generator.writeEndObject()
    }
}
