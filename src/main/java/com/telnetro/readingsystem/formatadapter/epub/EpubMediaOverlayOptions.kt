/*
 * Carries the media overlay class names and moves them between a data object and JSON. serialize
 * emits its three fields into an object the caller has already started. parse restores them and
 * uses the constructor defaults for any absent field.
 */
package com.telnetro.readingsystem.formatadapter.epub

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

data class EpubMediaOverlayOptions(
    val activeElementAncestorClass: String? = null,
    val fallbackActiveElementClass: String = "-epub-media-overlay-active",
    val fallbackPlaybackActiveClass: String = "-epub-media-overlay-playing",
)
{
    @Throws(IOException::class)
    fun serialize(generator: JsonGenerator) {
        // The ancestor class is written even when unset, as an explicit JSON null, so the output
        // always carries all three keys.
        if (activeElementAncestorClass != null) {
        	generator.writeFieldName("activeElementAncestorClass")
	        generator.writeString(activeElementAncestorClass)
        } else {
        	generator.writeNullField("activeElementAncestorClass")
        }
    
    	generator.writeFieldName("fallbackActiveElementClass")
        generator.writeString(fallbackActiveElementClass)
    
    	generator.writeFieldName("fallbackPlaybackActiveClass")
        generator.writeString(fallbackPlaybackActiveClass)
    }

    companion object {
        fun parse(node: ObjectNode): EpubMediaOverlayOptions {
        	// A missing key and a JSON null both yield null here, and any other node is read as
        	// text.
        	val activeElementAncestorClass: String? = node.get("activeElementAncestorClass")?.let { if (it.isNull) null else it.asText() }
        	val fallbackActiveElementClass: String = node.get("fallbackActiveElementClass")?.asText() ?: "-epub-media-overlay-active"
        	val fallbackPlaybackActiveClass: String = node.get("fallbackPlaybackActiveClass")?.asText() ?: "-epub-media-overlay-playing"

            return EpubMediaOverlayOptions(activeElementAncestorClass = activeElementAncestorClass, fallbackActiveElementClass = fallbackActiveElementClass, fallbackPlaybackActiveClass = fallbackPlaybackActiveClass)
        }
    }
}
