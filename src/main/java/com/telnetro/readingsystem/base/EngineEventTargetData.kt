/*
 * Describes the target of an engine event and converts it to and from JSON with Jackson. serialize
 * writes each property as a field of a JSON object the caller has already opened. It passes enum
 * values and nested structures to their own serialize or writeTo methods. The companion parse
 * reads the same field names back from an ObjectNode through each type's parse or fromJson. Both
 * sides agree that nullable properties appear as an explicit JSON null instead of being left out.
 */
package com.telnetro.readingsystem.base

import app.locator.SimpleLocatorData
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

open class EngineEventTargetData(
    val frameworkComponent: EngineEventTargetFrameworkComponent,
    val locator: SimpleLocatorData?,
    val mediaType: String,
    val nodeData: EngineEventTargetXmlElementNodeData?,
    val objectType: EngineEventTargetObjectType = EngineEventTargetObjectType.ENGINE_EVENT_TARGET,
    val readerDocumentIndexInSpine: Int?
) {
    /**
     * Writes fields only, with no enclosing braces, so the caller must open and close the object;
     * subclasses that override this can append more fields to the same object.
     */
    @Throws(IOException::class)
    open fun serialize(generator: JsonGenerator) {
        generator.writeFieldName("frameworkComponent")
        run {
            frameworkComponent.serialize(generator)
        }
        // Nested values are wrapped in braces here because writeTo and the nested serialize
        // methods also write only fields; null is written explicitly as "locator": null so parse
        // still finds the key.
        if (locator != null) {
            generator.writeFieldName("locator")
            run {
                generator.writeStartObject()
                run {
                    locator?.writeTo(generator)
                }
                generator.writeEndObject()
            }
        } else {
            generator.writeNullField("locator")
        }
        generator.writeFieldName("mediaType")
        run {
            generator.writeString(mediaType)
        }
        if (nodeData != null) {
            generator.writeFieldName("nodeData")
            run {
                generator.writeStartObject()
                run {
                    nodeData?.serialize(generator)
                }
                generator.writeEndObject()
            }
        } else {
            generator.writeNullField("nodeData")
        }
        generator.writeFieldName("objectType")
        run {
            objectType.serialize(generator)
        }
        if (readerDocumentIndexInSpine != null) {
            generator.writeFieldName("readerDocumentIndexInSpine")
            run {
                generator.writeNumber(readerDocumentIndexInSpine!!)
            }
        } else {
            generator.writeNullField("readerDocumentIndexInSpine")
        }
    }

    companion object {
        @Throws(IOException::class)
        fun parse(node: ObjectNode): EngineEventTargetData {
            val frameworkComponentNode = node.get("frameworkComponent")
                ?: throw IOException("JsonParser: Property missing when parsing EngineEventTargetData: 'frameworkComponent'")
            val frameworkComponent = EngineEventTargetFrameworkComponent.parse(frameworkComponentNode)

            val locatorNode = node.get("locator")
                ?: throw IOException("JsonParser: Property missing when parsing EngineEventTargetData: 'locator'")
            var locator: SimpleLocatorData? = null
            if (locatorNode.isNull) {
                locator = null
            } else {
                locator = if ((locatorNode is ObjectNode)) {
                    SimpleLocatorData.fromJson(locatorNode)
                } else {
                    throw IOException("JsonParser: Expected an object when parsing SimpleLocatorData. Actual: $locatorNode")
                }
            }

            val mediaTypeNode = node.get("mediaType")
                ?: throw IOException("JsonParser: Property missing when parsing EngineEventTargetData: 'mediaType'")
            // asText turns any node into text, so a numeric 5 becomes "5" instead of failing.
            val mediaType = mediaTypeNode.asText()!!

            val nodeDataNode = node.get("nodeData")
                ?: throw IOException("JsonParser: Property missing when parsing EngineEventTargetData: 'nodeData'")
            var nodeData: EngineEventTargetXmlElementNodeData? = null
            if (nodeDataNode.isNull) {
                nodeData = null
            } else {
                // Parsed directly with EngineEventTargetXmlElementNodeData.parse; unlike
                // EngineEventTargetNodeData.parse for parents, nothing here picks a subtype parser
                // by nodeType.
                nodeData = if ((nodeDataNode is ObjectNode)) {
                    EngineEventTargetXmlElementNodeData.parse(nodeDataNode)
                } else {
                    throw IOException("JsonParser: Expected an object when parsing EngineEventTargetXmlElementNodeData. Actual: $nodeDataNode")
                }
            }

            // This is the only optional key: when it is absent, the value falls back to
            // ENGINE_EVENT_TARGET, the same as the constructor default.
            val objectTypeNode = node.get("objectType")
            val objectType = if (objectTypeNode == null) EngineEventTargetObjectType.ENGINE_EVENT_TARGET else EngineEventTargetObjectType.parse(
                objectTypeNode
            )

            val readerDocumentIndexInSpineNode = node.get("readerDocumentIndexInSpine")
                ?: throw IOException("JsonParser: Property missing when parsing EngineEventTargetData: 'readerDocumentIndexInSpine'")
            var readerDocumentIndexInSpine: Int? = null
            if (readerDocumentIndexInSpineNode.isNull) {
                readerDocumentIndexInSpine = null
            } else {
                // asInt keeps a number as it is and converts numeric text such as "7" to 7.
                readerDocumentIndexInSpine = readerDocumentIndexInSpineNode.asInt()
            }

            return EngineEventTargetData(
                frameworkComponent = frameworkComponent,
                locator = locator,
                mediaType = mediaType,
                nodeData = nodeData,
                objectType = objectType,
                readerDocumentIndexInSpine = readerDocumentIndexInSpine
            )
        }
    }
}
