/*
 * Holds a sync-media segment target and reads it back from JSON. The constructor passes all six
 * values to EngineEventTargetData, and serialize writes nothing beyond what that parent writes.
 * The companion parse rebuilds an instance from an ObjectNode and throws IOException when a
 * required key is absent.
 */
package com.telnetro.readingsystem.base

import app.locator.SimpleLocatorData
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

/**
 * objectType defaults to SYNC_MEDIA_SEGMENT_TARGET, so callers normally omit it, but any other
 * EngineEventTargetObjectType can still be passed in.
 */
class SyncMediaSegmentTargetData(
    frameworkComponent : EngineEventTargetFrameworkComponent,
    locator : SimpleLocatorData?,
    mediaType : String,
    nodeData : SyncMediaEngineEventTargetXmlElementNodeData?,
    objectType : EngineEventTargetObjectType = EngineEventTargetObjectType.SYNC_MEDIA_SEGMENT_TARGET,
    readerDocumentIndexInSpine : Int?,
) : EngineEventTargetData(frameworkComponent,
                          locator,
                          mediaType,
                          nodeData,
                          objectType,
                          readerDocumentIndexInSpine)
{
    @Throws(IOException::class)
    override fun serialize(generator : JsonGenerator) {
        // Any field added to this class must be written here and also read in parse, or it is lost
        // when the object is written and read back.
        super.serialize(generator)
    }

    companion object {
        @Throws(IOException::class) fun parse(node : ObjectNode) : SyncMediaSegmentTargetData {
            val frameworkComponent = EngineEventTargetFrameworkComponent.parse(node.get("frameworkComponent") ?: throw IOException("JsonParser: Property missing when parsing SyncMediaSegmentTargetData: 'frameworkComponent'"))
            // The key itself is required, but a JSON null is allowed: {"locator": null} gives a
            // null locator, a missing key throws, and a string or number throws because it is not
            // an object.
            val locator = node.get("locator").let {
                if (it == null) {
                    throw IOException("JsonParser: Property missing when parsing SyncMediaSegmentTargetData: 'locator'")
                }

                if (it.isNull) {
                    null
                } else {
                    if (it !is ObjectNode) {
                        throw IOException("JsonParser: Expected an object when parsing SimpleLocatorData. Actual: ${it}")
                    }
                    SimpleLocatorData.SimpleLocatorDataParser.fromJson(it)
                }
            }
            // asText takes any node type, so a number 5 is read as "5" instead of being rejected.
            val mediaType : String = (node.get("mediaType") ?: throw IOException("JsonParser: Property missing when parsing SyncMediaSegmentTargetData: 'mediaType'")).asText()
            // nodeData follows the same rules as locator: the key is required, a JSON null gives
            // null, and any non-object value throws.
            val nodeData = node.get("nodeData").let {
                if (it == null) {
                    throw IOException("JsonParser: Property missing when parsing SyncMediaSegmentTargetData: 'nodeData'")
                }
                if (it.isNull) {
                    null
                } else {
                    if (it !is ObjectNode) {
                        throw IOException("JsonParser: Expected an object when parsing SyncMediaEngineEventTargetXmlElementNodeData. Actual: ${it}")
                    }
                    SyncMediaEngineEventTargetXmlElementNodeData.parse(it)
                }
            }
            // objectType is the only optional key; when it is missing, parse uses the same default
            // as the constructor.
            val objectType = node.get("objectType").let {
                if (it == null) {
                    EngineEventTargetObjectType.SYNC_MEDIA_SEGMENT_TARGET
                } else {
                    EngineEventTargetObjectType.parse(it)
                }
            }
            // The key is required and null is allowed; a non-null value goes through asInt, so the
            // text "3" becomes 3 and non-numeric text becomes 0.
            val readerDocumentIndexInSpine = node.get("readerDocumentIndexInSpine").let {
                if (it == null) {
                    throw IOException("JsonParser: Property missing when parsing SyncMediaSegmentTargetData: 'readerDocumentIndexInSpine'")
                }

                if (it.isNull) {
                    null
                } else {
                    it.asInt()
                }
            }

            return SyncMediaSegmentTargetData(frameworkComponent = frameworkComponent,
                                              locator = locator,
                                              mediaType = mediaType,
                                              nodeData = nodeData,
                                              objectType = objectType,
                                              readerDocumentIndexInSpine = readerDocumentIndexInSpine)
        }
    }
}
