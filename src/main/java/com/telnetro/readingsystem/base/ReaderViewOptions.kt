package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

/**
 * Options of a reader view: its gestures, the publication style (fonts, sizes, palette, margins)
 * and its transform manager. Setting ReaderView.options sends them to the engine.
 */
data class ReaderViewOptions(
    val gestureOptions: ReaderViewGestureOptions = ReaderViewGestureOptions(),
    val publicationStyleOptions: PublicationStyleOptions = PublicationStyleOptions(),
    val transformManagerOptions: ReaderViewTransformManagerOptions = ReaderViewTransformManagerOptions(),
) {
    /** Writes only the field entries; the caller opens and closes the enclosing object. */
    @Throws(IOException::class)
    fun serialize(generator: JsonGenerator) {
        generator.writeFieldName("gestureOptions")
        generator.writeStartObject()
        gestureOptions.serialize(generator)
        generator.writeEndObject()
        generator.writeFieldName("publicationStyleOptions")
        generator.writeStartObject()
        publicationStyleOptions.serialize(generator)
        generator.writeEndObject()
        generator.writeFieldName("transformManagerOptions")
        generator.writeStartObject()
        transformManagerOptions.serialize(generator)
        generator.writeEndObject()
    }

    companion object {
        private fun ObjectNode.objectField(name: String): ObjectNode? {
            val field = get(name) ?: return null
            return field as? ObjectNode
                ?: throw IOException("JsonParser: Expected an object when parsing ReaderViewOptions.$name. Actual: $field")
        }

        /** A missing part takes its defaults. */
        @Throws(IOException::class)
        fun parse(node: ObjectNode): ReaderViewOptions = ReaderViewOptions(
            gestureOptions = node.objectField("gestureOptions")?.let { ReaderViewGestureOptions.parse(it) } ?: ReaderViewGestureOptions(),
            publicationStyleOptions = node.objectField("publicationStyleOptions")?.let { PublicationStyleOptions.parse(it) } ?: PublicationStyleOptions(),
            transformManagerOptions = node.objectField("transformManagerOptions")?.let { ReaderViewTransformManagerOptions.parse(it) } ?: ReaderViewTransformManagerOptions(),
        )
    }
}
