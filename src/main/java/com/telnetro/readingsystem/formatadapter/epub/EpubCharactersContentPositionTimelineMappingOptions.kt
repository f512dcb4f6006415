package com.telnetro.readingsystem.formatadapter.epub

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode

/**
 * Parameters that can be used to map media locations to characters in a text contentPositionList for EPUB3 publications.
 *
 * @property audioElementWeight The weight used when calculating the total timeline length of an audio element
 * @property iframeElementWeight The weight used when calculating the total timeline length of an iframe element
 * @property imageElementWeight The weight used when calculating the total timeline length of an image element
 * @property videoElementWeight The weight used when calculating the total timeline length of a video element
 * @property whitespaceBehaviour The whitespace behavior used when generating the text content for the content position list.
 */
public data class EpubCharactersContentPositionTimelineMappingOptions(
    val audioElementWeight: Int = 50,
    val iframeElementWeight: Int = 50,
    val imageElementWeight: Int = 50,
    val videoElementWeight: Int = 50,
    val whitespaceBehaviour: EpubContentPositionTimelineWhitespaceBehavior = EpubContentPositionTimelineWhitespaceBehavior.COLLAPSE
   ) {
    /**
     * Writes only the fields, with no enclosing start or end object, so the caller must open and
     * close the object around this call. The field names must stay equal to the keys read in
     * parse.
     */
    public fun serialize(generator: JsonGenerator) {
        generator.writeFieldName("audioElementWeight")
        generator.writeNumber(audioElementWeight)
        generator.writeFieldName("iframeElementWeight")
        generator.writeNumber(iframeElementWeight)
        generator.writeFieldName("imageElementWeight")
        generator.writeNumber(imageElementWeight)
        generator.writeFieldName("videoElementWeight")
        generator.writeNumber(videoElementWeight)
        generator.writeFieldName("whitespaceBehaviour")
    whitespaceBehaviour.serialize(generator)
    }
    
    public companion object {
    /**
     * Each missing key falls back to the same default as the constructor: 50 for the weights and
     * COLLAPSE. A key present with a non-numeric value is not treated as missing, because
     * Jackson's asInt() turns it into 0. An explicit JSON null whitespaceBehaviour reaches the
     * enum parser and throws.
     */
    public fun parse(node: ObjectNode): EpubCharactersContentPositionTimelineMappingOptions {
        return EpubCharactersContentPositionTimelineMappingOptions(
                            audioElementWeight = node.get("audioElementWeight")?.asInt() ?: 50,
                            iframeElementWeight = node.get("iframeElementWeight")?.asInt() ?: 50,
                            imageElementWeight = node.get("imageElementWeight")?.asInt() ?: 50,
                            videoElementWeight = node.get("videoElementWeight")?.asInt() ?: 50,
                            whitespaceBehaviour = node.get("whitespaceBehaviour")?.let { EpubContentPositionTimelineWhitespaceBehavior.parse(it) } ?: EpubContentPositionTimelineWhitespaceBehavior.COLLAPSE,
                        )
    }
    }
}
