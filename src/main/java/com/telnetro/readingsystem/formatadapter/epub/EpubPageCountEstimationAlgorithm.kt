/*
 * Models the two page count estimation strategies as a sealed hierarchy in which each subclass
 * fixes its type tag. The base serialize writes the "type" field, and each subclass calls it first
 * before adding its own fields, all inside an object the caller opens. Each subclass parses itself
 * from an ObjectNode, and these classes leave the choice of which subclass to parse to their
 * caller.
 */
package com.telnetro.readingsystem.formatadapter.epub

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

sealed class EpubPageCountEstimationAlgorithm constructor (
    val type: EpubPageCountEstimationAlgorithmType
)
{
    @Throws(IOException::class)
    open fun serialize(generator: JsonGenerator) {
    	generator.writeFieldName("type")
	    type.serialize(generator)
    }

    class Character (
        val options: EpubCharacterPageCountEstimationOptions = EpubCharacterPageCountEstimationOptions(),
    ) : EpubPageCountEstimationAlgorithm(type = EpubPageCountEstimationAlgorithmType.CHARACTERS) {
        @Throws(IOException::class)
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
        	
        	// The options are nested as their own object, so the start and end markers wrap the
        	// fields that the options serializer writes.
        	generator.writeFieldName("options")
	        generator.writeStartObject()
	        options.serialize(generator = generator)
	        generator.writeEndObject()
        }
        
        companion object {
            @Throws(IOException::class)
            fun parse(node: ObjectNode): Character {
                // A missing options key falls back to default options, while a present non-object
                // value, such as a string, raises IOException.
                val options: EpubCharacterPageCountEstimationOptions = node.get("options")?.let { node ->
                    if(node is ObjectNode) EpubCharacterPageCountEstimationOptions.parse(node)
	                else throw IOException("JsonParser: Expected an object when parsing EpubCharacterPageCountEstimationOptions. Actual: $node")
                } ?: EpubCharacterPageCountEstimationOptions()
                
                return Character(
                    options = options
                )
            }
        }
    }
    
    class FileSize () : EpubPageCountEstimationAlgorithm(type = EpubPageCountEstimationAlgorithmType.FILE_SIZE) {
        @Throws(IOException::class)
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
        }
        
        companion object {
            fun parse(node: ObjectNode): FileSize {
                return FileSize(
                )
            }
        }
    }
}
