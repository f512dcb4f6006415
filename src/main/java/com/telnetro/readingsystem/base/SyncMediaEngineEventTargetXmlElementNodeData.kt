/*
 * Represents an XML element targeted by a sync-media engine event, adding start and end timeline
 * positions to the base element node fields, and converts it to and from Jackson JSON. serialize
 * lets the base class write the element's own fields, then appends the two positions as nested
 * objects. parse rebuilds the element and recurses into parent, so a whole ancestor chain is
 * parsed until it reaches a node whose parent is JSON null. nodeType alone has a default. The
 * nullable fields parent, namespaceURI and prefix must still be present as keys, holding either a
 * value or null.
 */
package com.telnetro.readingsystem.base

import app.svg.model.AttributeData

/**Class corresponding to the SyncMediaEngineEventTargetXmlElementNodeData type*/
public class SyncMediaEngineEventTargetXmlElementNodeData (
            nodeType: com.telnetro.readingsystem.base.EngineEventTargetNodeType = com.telnetro.readingsystem.base.EngineEventTargetNodeType.SYNC_MEDIA_XML_ELEMENT,
            parent: com.telnetro.readingsystem.base.SyncMediaEngineEventTargetXmlElementNodeData?, 
            attributes: kotlin.collections.List<AttributeData>, 
            namespaceURI: kotlin.String?, 
            nodeName: kotlin.String, 
            prefix: kotlin.String?, 
            endPosition: com.telnetro.readingsystem.base.SyncMediaTimelinePositionData, 
            startPosition: com.telnetro.readingsystem.base.SyncMediaTimelinePositionData
): EngineEventTargetXmlElementNodeData(
    nodeType = nodeType,
    parent = parent,
    attributes = attributes,
    namespaceURI = namespaceURI,
    nodeName = nodeName,
    prefix = prefix,
){
    public val endPosition: com.telnetro.readingsystem.base.SyncMediaTimelinePositionData
    public val startPosition: com.telnetro.readingsystem.base.SyncMediaTimelinePositionData

    @Throws(java.io.IOException::class)
    override fun serialize(generator: com.fasterxml.jackson.core.JsonGenerator) {
        // Base-class fields are written first inside the object the caller opened. endPosition
        // then precedes startPosition; parse reads by key, so this order is not needed on input.
        super.serialize(generator)
        generator.writeFieldName("endPosition")
        // Each position gets its own braces here because SyncMediaTimelinePositionData.serialize,
        // like this class's serialize, writes only fields into an already opened object.
        generator.writeStartObject()
        this.endPosition.serialize(generator)
        generator.writeEndObject()
        generator.writeFieldName("startPosition")
        generator.writeStartObject()
        this.startPosition.serialize(generator)
        generator.writeEndObject()
    }


    init {
        this.endPosition = endPosition
        this.startPosition = startPosition
    }

    public companion object {
        /**Parse a JSON representation of SyncMediaEngineEventTargetXmlElementNodeData*/
        @Throws(java.io.IOException::class)
        fun parse(node: com.fasterxml.jackson.databind.node.ObjectNode): com.telnetro.readingsystem.base.SyncMediaEngineEventTargetXmlElementNodeData {
            val parsedNodeType: com.telnetro.readingsystem.base.EngineEventTargetNodeType = node.get("nodeType")?.let {
                com.telnetro.readingsystem.base.EngineEventTargetNodeType.parse(it)
            } ?: com.telnetro.readingsystem.base.EngineEventTargetNodeType.SYNC_MEDIA_XML_ELEMENT
            // The parent key is required even for a root element: an absent key throws, an
            // explicit null gives a null parent, and an object is parsed by recursing into this
            // same method. For example, an element nested two levels below a root makes two
            // further nested calls. A non-object value throws.
            val parsedParent = (node.get("parent") ?: throw java.io.IOException("JsonParser: Property missing when parsing SyncMediaEngineEventTargetXmlElementNodeData: 'parent'")).let {
                if(it.isNull()) null else run {
                    val nestedObject = it
                    if(nestedObject is com.fasterxml.jackson.databind.node.ObjectNode) {
                        com.telnetro.readingsystem.base.SyncMediaEngineEventTargetXmlElementNodeData.parse(nestedObject)
                    } else {
                        throw java.io.IOException("JsonParser: Expected an object when parsing SyncMediaEngineEventTargetXmlElementNodeData. Actual: " + nestedObject)
                    }
                }
            }
            // attributes must be present, and each entry must be an object. A JSON array gives one
            // AttributeData per element in order, and an empty array gives an empty list. Jackson
            // iterates an object node's field values and a scalar as empty, so those shapes reach
            // map without an error here.
            val parsedAttributes = node.get("attributes")?.let {
                it.map {
                    val nestedObject = it
                    if(nestedObject is com.fasterxml.jackson.databind.node.ObjectNode) {
                        AttributeData.AttributeDataParser.parse(nestedObject)
                    } else {
                        throw java.io.IOException("JsonParser: Expected an object when parsing AttributeData. Actual: " + nestedObject)
                    }
                }
            } ?: throw java.io.IOException("JsonParser: Property missing when parsing SyncMediaEngineEventTargetXmlElementNodeData: 'attributes'")
            // namespaceURI and prefix follow the same rule: the key is required, JSON null stays
            // null, and any other node is converted with asText.
            val parsedNamespaceURI = (node.get("namespaceURI") ?: throw java.io.IOException("JsonParser: Property missing when parsing SyncMediaEngineEventTargetXmlElementNodeData: 'namespaceURI'")).let {
                if (it.isNull()) null else (it.asText())
            }
            // Unlike namespaceURI, an explicit JSON null here is not mapped to null, because
            // asText on a null node yields the text "null".
            val parsedNodeName = node.get("nodeName")?.let {
                it.asText()
            } ?: throw java.io.IOException("JsonParser: Property missing when parsing SyncMediaEngineEventTargetXmlElementNodeData: 'nodeName'")
            val parsedPrefix = (node.get("prefix") ?: throw java.io.IOException("JsonParser: Property missing when parsing SyncMediaEngineEventTargetXmlElementNodeData: 'prefix'")).let {
                if (it.isNull()) null else (it.asText())
            }
            // Both positions are required and must be JSON objects; a missing key or a non-object
            // value throws IOException.
            val parsedEndPosition = node.get("endPosition")?.let {
                val nestedObject = it
                if(nestedObject is com.fasterxml.jackson.databind.node.ObjectNode) {
                    com.telnetro.readingsystem.base.SyncMediaTimelinePositionData.parse(nestedObject)
                } else {
                    throw java.io.IOException("JsonParser: Expected an object when parsing SyncMediaTimelinePositionData. Actual: " + nestedObject)
                }
            } ?: throw java.io.IOException("JsonParser: Property missing when parsing SyncMediaEngineEventTargetXmlElementNodeData: 'endPosition'")
            val parsedStartPosition = node.get("startPosition")?.let {
                val nestedObject = it
                if(nestedObject is com.fasterxml.jackson.databind.node.ObjectNode) {
                    com.telnetro.readingsystem.base.SyncMediaTimelinePositionData.parse(nestedObject)
                } else {
                    throw java.io.IOException("JsonParser: Expected an object when parsing SyncMediaTimelinePositionData. Actual: " + nestedObject)
                }
            } ?: throw java.io.IOException("JsonParser: Property missing when parsing SyncMediaEngineEventTargetXmlElementNodeData: 'startPosition'")
            return SyncMediaEngineEventTargetXmlElementNodeData(
                        nodeType = parsedNodeType,
                        parent = parsedParent,
                        attributes = parsedAttributes,
                        namespaceURI = parsedNamespaceURI,
                        nodeName = parsedNodeName,
                        prefix = parsedPrefix,
                        endPosition = parsedEndPosition,
                        startPosition = parsedStartPosition,
            )
        }
    }
}
