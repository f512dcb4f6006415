/*
 * Holds the pan-zoom and swipe-navigation gesture settings and converts them to and from Jackson
 * JSON. serialize writes each setting as a named nested object and leaves the field bodies to the
 * nested types. The caller must already have opened the enclosing object. parse reads the same two
 * keys, uses defaults for missing ones and throws IOException for any value that is not an object.
 */
package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

data class ReaderViewGestureOptions(
    val panZoom: ReaderViewPanZoomGestureOptions = ReaderViewPanZoomGestureOptions(),
    val swipeNavigation: ReaderViewSwipeNavigationGestureOptions = ReaderViewSwipeNavigationGestureOptions(),
) {
    @Throws(IOException::class)
    fun serialize(generator: JsonGenerator) {
        // The nested serialize writes only fields, so the start and end object calls here supply
        // the braces around them.
        generator.writeFieldName("panZoom")
        generator.writeStartObject()
        panZoom.serialize(generator)
        generator.writeEndObject()
        generator.writeFieldName("swipeNavigation")
        generator.writeStartObject()
        swipeNavigation.serialize(generator)
        generator.writeEndObject()
    }

    companion object {
        @Throws(IOException::class)
        fun parse(node: ObjectNode): ReaderViewGestureOptions {
            val panZoomField = node.get("panZoom")

            val panZoom =
                when (panZoomField) {
                    null -> ReaderViewPanZoomGestureOptions()
                    // A key that is present with JSON null arrives as a NullNode rather than
                    // Kotlin null, so {"panZoom": null} throws here while {} yields the defaults.
                    !is ObjectNode -> throw IOException("JsonParser: Expected an object when parsing ReaderViewPanZoomGestureOptions. Actual: $panZoomField")
                    else -> ReaderViewPanZoomGestureOptions.parse(panZoomField)
                }

            val swipeNavigationField = node.get("swipeNavigation")

            val swipeNavigation =
                when (swipeNavigationField) {
                    null -> ReaderViewSwipeNavigationGestureOptions()
                    !is ObjectNode -> throw IOException("JsonParser: Expected an object when parsing ReaderViewSwipeNavigationGestureOptions. Actual: $swipeNavigationField")
                    else -> ReaderViewSwipeNavigationGestureOptions.parse(swipeNavigationField)
                }

            return ReaderViewGestureOptions(
                panZoom = panZoom,
                swipeNavigation = swipeNavigation,
            )
        }
    }
}
