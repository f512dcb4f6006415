/*
 * Holds custom CSS settings for a publication: a normalize flag and two string lists for the start
 * and end injection points. serialize writes the fields into an object the caller has opened, and
 * parse rebuilds the instance, using the constructor defaults for absent keys.
 */
package com.telnetro.readingsystem.formatadapter.epub

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

data class EpubReaderPublicationCustomCssOptions(
    val enableNormalizeCss: Boolean = true,
    val injectionPointEnd: List<String> = emptyList(),
    val injectionPointStart: List<String> = emptyList(),
)
{
    @Throws(IOException::class)
    fun serialize(generator: JsonGenerator) {
    	generator.writeFieldName("enableNormalizeCss")
	    generator.writeBoolean(enableNormalizeCss)
	
    	// Each list is written as an array even when it is empty, so parse finds the key after a
    	// round trip.
    	generator.writeFieldName("injectionPointEnd")
	    generator.writeStartArray()
        for(value in injectionPointEnd) {
            generator.writeString(value)
        }
        generator.writeEndArray()
    
    	generator.writeFieldName("injectionPointStart")
	    generator.writeStartArray()
        for(value in injectionPointStart) {
            generator.writeString(value)
        }
        generator.writeEndArray()
    }

    companion object {
        fun parse(node: ObjectNode): EpubReaderPublicationCustomCssOptions {
        	val enableNormalizeCss: Boolean = node.get("enableNormalizeCss")?.asBoolean() ?: true
        	
			// Each element of the node is read as text, so ["a", "b"] becomes listOf("a", "b").
			val injectionPointEnd = node.get("injectionPointEnd")?.map { node ->
				node.asText()
			} ?: emptyList()
        
			val injectionPointStart = node.get("injectionPointStart")?.map { node ->
				node.asText()
			} ?: emptyList()

            return EpubReaderPublicationCustomCssOptions(enableNormalizeCss = enableNormalizeCss, injectionPointEnd = injectionPointEnd, injectionPointStart = injectionPointStart)
        }
    }
}
