/*
 * Holds the media resource details carried by an engine event and converts them to and from JSON
 * fields. serialize writes the four fields into an object the caller has opened. parse reads them
 * back from an ObjectNode and requires every key to be present.
 */
package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

public data class EngineEventMediaResourceData(
    /** Boolean value indicating whether or not the `resourceUrl` is a data URL. */
    public val isDataUrl: kotlin.Boolean,
    /** Boolean value indicating whether or not the `resourceUrl` is a remote URL. */
    public val isRemoteUrl: kotlin.Boolean,
    /** An enum value indicating the media type category of the resource. */
    public val mediaTypeCategory: MediaTypeCategory,
    /** Resource URL, or null. */
    public val resourceUrl: kotlin.String?,
) {
    /**
     * Writes field pairs only, with no start or end object tokens, so it must run between the
     * caller's writeStartObject and writeEndObject.
     */
    public fun serialize(generator: JsonGenerator) {
        generator.writeFieldName("isDataUrl")
        generator.writeBoolean(this.isDataUrl)
        generator.writeFieldName("isRemoteUrl")
        generator.writeBoolean(this.isRemoteUrl)
        generator.writeFieldName("mediaTypeCategory")
        generator.writeString(this.mediaTypeCategory.value)
        if (this.resourceUrl != null) {
            generator.writeFieldName("resourceUrl")
            generator.writeString(this.resourceUrl)
        } else {
            // A null URL is still written as an explicit null, which keeps the key present,
            // because parse rejects an object that lacks it.
            generator.writeNullField("resourceUrl")
        }
    }

    public companion object {
        public fun parse(node: ObjectNode): EngineEventMediaResourceData {
            // A missing key throws, but a present key is converted by asBoolean, so a non-boolean
            // value does not fail here.
            val isDataUrl: kotlin.Boolean = node.get("isDataUrl")?.asBoolean() ?: throw IOException("JsonParser: Property missing when parsing EngineEventMediaResourceData: 'isDataUrl'")
            val isRemoteUrl: kotlin.Boolean = node.get("isRemoteUrl")?.asBoolean() ?: throw IOException("JsonParser: Property missing when parsing EngineEventMediaResourceData: 'isRemoteUrl'")
            val mediaTypeCategory: MediaTypeCategory = node.get("mediaTypeCategory")?.let { MediaTypeCategory.valueMapper[it.asText()] ?: throw IOException("JsonParser: Unexpected enum value for MediaTypeCategory: '$it'") } ?: throw IOException("JsonParser: Property missing when parsing EngineEventMediaResourceData: 'mediaTypeCategory'")
            // The key is required even when its value is null: {"resourceUrl": null} gives null,
            // while omitting the key throws.
            val resourceUrl: kotlin.String? = (node.get("resourceUrl") ?: throw IOException("JsonParser: Property missing when parsing EngineEventMediaResourceData: 'resourceUrl'")).let { if (it.isNull) null else it.asText() }
            return EngineEventMediaResourceData(
                isDataUrl = isDataUrl,
                isRemoteUrl = isRemoteUrl,
                mediaTypeCategory = mediaTypeCategory,
                resourceUrl = resourceUrl
            )
        }
    }
}
