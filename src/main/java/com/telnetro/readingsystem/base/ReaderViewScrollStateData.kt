/*
 * Carries a snapshot of the renderer's scroll position and its JSON mapping. serialize writes four
 * named fields, and parse reads the same four names back, so the two round-trip. Unlike the option
 * objects, none of the fields has a default, and parse fails if any key is absent.
 */
package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

public data class ReaderViewScrollStateData(
    val rendererClientHeight: Double,
    val scrollTop: Double,
    val scrollHeight: Double,
    val scrolling: Boolean,
) {
    /**
     * Writes only field name and value pairs, with no start or end object. The caller must open an
     * object before this call and close it afterwards, as ReaderViewPanZoomGestureOptions does for
     * its nested pointerTypes.
     */
    @Throws(IOException::class)
    public fun serialize(generator: JsonGenerator) {
        generator.writeFieldName("rendererClientHeight")
        generator.writeNumber(this.rendererClientHeight)

        generator.writeFieldName("scrollTop")
        generator.writeNumber(this.scrollTop)

        generator.writeFieldName("scrollHeight")
        generator.writeNumber(this.scrollHeight)

        generator.writeFieldName("scrolling")
        generator.writeBoolean(this.scrolling)
    }

    public companion object {
        @Throws(IOException::class)
        public fun parse(node: ObjectNode): ReaderViewScrollStateData {
            // Only a missing key throws. A key that is present with an unsuitable value, such as
            // JSON null, is coerced by asDouble to 0.0 or by asBoolean to false rather than
            // rejected. The fields are checked in declaration order, so the first absent one is
            // the one reported.
            return ReaderViewScrollStateData(
                rendererClientHeight = node["rendererClientHeight"]?.asDouble()
                    ?: throw IOException("JsonParser: Property missing when parsing ReaderViewScrollStateData: 'rendererClientHeight'"),
                scrollTop = node["scrollTop"]?.asDouble()
                    ?: throw IOException("JsonParser: Property missing when parsing ReaderViewScrollStateData: 'scrollTop'"),
                scrollHeight = node["scrollHeight"]?.asDouble()
                    ?: throw IOException("JsonParser: Property missing when parsing ReaderViewScrollStateData: 'scrollHeight'"),
                scrolling = node["scrolling"]?.asBoolean()
                    ?: throw IOException("JsonParser: Property missing when parsing ReaderViewScrollStateData: 'scrolling'")
            )
        }
    }

}
