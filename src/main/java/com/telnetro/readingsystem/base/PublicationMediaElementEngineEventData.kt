/*
 * Builds a PublicationMediaElementEngineEventData, a reader view event, from a JSON object node.
 * When objectType is absent it defaults to PUBLICATION_MEDIA_ELEMENT_ENGINE_EVENT, and type must
 * be present.
 */
package com.telnetro.readingsystem.base

import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

/** A status update of a media element in a publication. Its [type] tells which. */
class PublicationMediaElementEngineEventData(
    objectType: EngineEventDataObjectType = EngineEventDataObjectType.PUBLICATION_MEDIA_ELEMENT_ENGINE_EVENT,
    type: EngineEventDataType
) : ReaderViewEngineEventData(objectType, type) {
    companion object {
        @Throws(IOException::class)
        fun parse(node: ObjectNode): PublicationMediaElementEngineEventData {
            val objectType = node.get("objectType")?.let { EngineEventDataObjectType.parse(it) }
                ?: EngineEventDataObjectType.PUBLICATION_MEDIA_ELEMENT_ENGINE_EVENT
            // type is the only required key here. Without it an IOException names the missing
            // property; otherwise EngineEventDataType.parse reads the value.
            val type = node.get("type")?.let { EngineEventDataType.parse(it) }
                ?: throw IOException("JsonParser: Property missing when parsing PublicationMediaElementEngineEventData: 'type'")
            return PublicationMediaElementEngineEventData(objectType, type)
        }
    }
}
