/*
 * Holds the resource-provider settings exchanged over the native bridge and converts them to and
 * from JSON with Jackson. serialize writes only fields, in the order id, resourceManifest,
 * useXTelnetroRangeHeader, allowRequestsFromHtmlElements, into an object the caller has already
 * opened. parse reads the same four keys back from an ObjectNode and throws IOException when any
 * key is absent. Manifest entries are handed to ResourceMetadata's own serialize and parse, with
 * the surrounding object braces handled here.
 */
package com.telnetro.nativebridge.message.readingsystemengine

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException
import java.util.ArrayList
import com.telnetro.core.io.ResourceMetadata

internal data class NativeResourceProviderOptions(
    val id: Int,
    val resourceManifest: List<ResourceMetadata>?,
    val useXTelnetroRangeHeader: Boolean,
    val allowRequestsFromHtmlElements: Boolean
) {
    /**
     * The caller must open and close the enclosing JSON object; this method emits field names and
     * values only.
     */
    @Throws(IOException::class)
    fun serialize(generator: JsonGenerator) {
        generator.writeFieldName("id")
        generator.writeNumber(id)
        
        if (resourceManifest != null) {
            generator.writeFieldName("resourceManifest")
            generator.writeStartArray()
            resourceManifest.forEach {
                // Braces are written here around each entry, so ResourceMetadata.serialize runs
                // with an object already open and adds only its fields.
                generator.writeStartObject()
                it.serialize(generator)
                generator.writeEndObject()
            }
            generator.writeEndArray()
        } else {
            // A null manifest is written as an explicit JSON null rather than left out, because
            // parse rejects a missing resourceManifest key.
            generator.writeNullField("resourceManifest")
        }
        
        generator.writeFieldName("useXTelnetroRangeHeader")
        generator.writeBoolean(useXTelnetroRangeHeader)
        
        generator.writeFieldName("allowRequestsFromHtmlElements")
        generator.writeBoolean(allowRequestsFromHtmlElements)
    }
    
    companion object {
        @Throws(IOException::class)
        fun parse(node: ObjectNode): NativeResourceProviderOptions {
            var id: Int
            
            run {
                val fieldNode = node["id"]
                    ?: throw IOException("JsonParser: Property missing when parsing NativeResourceProviderOptions: 'id'")
                
                // asInt does not fail on a wrong type: a numeric string such as "12" gives 12, and
                // a value with no integer reading gives 0.
                id = fieldNode.asInt()
            }
            
            var resourceManifest: List<ResourceMetadata>?
            
            run {
                // The key must be present even when the manifest is absent; only an explicit null
                // is accepted for that case.
                val fieldNode = node["resourceManifest"]
                    ?: throw IOException("JsonParser: Property missing when parsing NativeResourceProviderOptions: 'resourceManifest'")
                
                // JSON null yields a null list, while an empty array yields an empty list, so the
                // two cases stay distinct after a round trip.
                if (fieldNode.isNull) {
                    resourceManifest = null
                } else {
                    val list = ArrayList<ResourceMetadata>(fieldNode.size())
                    
                    for (entry in fieldNode) {
                        // One non-object entry, for example a bare number, fails the whole parse
                        // instead of being skipped.
                        if (entry is ObjectNode) {
                            list.add(ResourceMetadata.parse(entry))
                        } else {
                            throw IOException("JsonParser: Expected an object when parsing ResourceMetadata. Actual: $entry")
                        }
                    }
                    resourceManifest = list
                }
            }
            
            var useXTelnetroRangeHeader: Boolean
            
            run {
                val fieldNode = node["useXTelnetroRangeHeader"]
                    ?: throw IOException("JsonParser: Property missing when parsing NativeResourceProviderOptions: 'useXTelnetroRangeHeader'")
                
                // asBoolean coerces rather than validates: the string "true" or a non-zero number
                // gives true, and most other values give false.
                useXTelnetroRangeHeader = fieldNode.asBoolean()
            }
            
            var allowRequestsFromHtmlElements: Boolean
            
            run {
                val fieldNode = node["allowRequestsFromHtmlElements"]
                    ?: throw IOException("JsonParser: Property missing when parsing NativeResourceProviderOptions: 'allowRequestsFromHtmlElements'")
                
                allowRequestsFromHtmlElements = fieldNode.asBoolean()
            }
            
            return NativeResourceProviderOptions(id, resourceManifest, useXTelnetroRangeHeader, allowRequestsFromHtmlElements)
        }
    }
}
