/*
 * Adds an element's attributes, namespace URI, name and prefix to the node data while keeping the
 * JSON flat. serialize first lets the base class write nodeType and parent, then appends its own
 * fields to the same object. parse reads all of them back and builds the parent chain by calling
 * itself for each non-null parent until one is null, so every ancestor comes back as this type.
 * The constructor narrows parent to this type, and nodeType defaults to XML_ELEMENT but can be set
 * by subclasses or taken from the parsed value.
 */
package com.telnetro.readingsystem.base

import app.svg.model.AttributeData
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

open class EngineEventTargetXmlElementNodeData(
    nodeType: EngineEventTargetNodeType = EngineEventTargetNodeType.XML_ELEMENT,
    parent: EngineEventTargetXmlElementNodeData?,
    val attributes: List<AttributeData>,
    val namespaceURI: String?,
    val nodeName: String,
    val prefix: String?
) : EngineEventTargetNodeData(nodeType, parent) {
    /**
     * Calling super first puts nodeType and parent ahead of the element fields in the output; the
     * caller still owns the enclosing braces.
     */
    @Throws(IOException::class)
    open override fun serialize(generator: JsonGenerator) {
        super.serialize(generator)
        generator.writeFieldName("attributes")
        run {
            // An empty list is written as [], never as null, and parse requires the key, so the
            // array is always present.
            generator.writeStartArray()
            run {
                for (attribute in attributes) {
                    generator.writeStartObject()
                    run {
                        // Each attribute is wrapped in an object opened here because writeTo
                        // supplies only its fields.
                        attribute.writeTo(generator)
                    }
                    generator.writeEndObject()
                }
            }
            generator.writeEndArray()
        }
        if (namespaceURI != null) {
            generator.writeFieldName("namespaceURI")
            run {
                generator.writeString(namespaceURI)
            }
        } else {
            generator.writeNullField("namespaceURI")
        }
        generator.writeFieldName("nodeName")
        run {
            generator.writeString(nodeName)
        }
        if (prefix != null) {
            generator.writeFieldName("prefix")
            run {
                generator.writeString(prefix)
            }
        } else {
            generator.writeNullField("prefix")
        }
    }

    companion object {
        @Throws(IOException::class)
        fun parse(node: ObjectNode): EngineEventTargetXmlElementNodeData {
            val nodeTypeNode = node.get("nodeType")
            // A missing nodeType key means XML_ELEMENT, but an explicit 101 is kept, so a node
            // parsed here can report SYNC_MEDIA_XML_ELEMENT while holding only this class's
            // fields.
            val nodeType =
                if (nodeTypeNode == null) EngineEventTargetNodeType.XML_ELEMENT else EngineEventTargetNodeType.parse(
                    nodeTypeNode
                )

            val parentNode = node.get("parent")
                ?: throw IOException("JsonParser: Property missing when parsing EngineEventTargetXmlElementNodeData: 'parent'")
            val parent: EngineEventTargetXmlElementNodeData?
            if (parentNode.isNull) {
                parent = null
            } else {
                parent = if ((parentNode is ObjectNode)) {
                    EngineEventTargetXmlElementNodeData.parse(parentNode)
                } else {
                    throw IOException("JsonParser: Expected an object when parsing EngineEventTargetXmlElementNodeData. Actual: $parentNode")
                }
            }

            val attributesNode = node.get("attributes")
                ?: throw IOException("JsonParser: Property missing when parsing EngineEventTargetXmlElementNodeData: 'attributes'")
            val attributes = mutableListOf<AttributeData>()
            // Every item must be an object or the whole parse fails; an empty array gives an empty
            // list.
            for (item1 in attributesNode) {
                if ((item1 is ObjectNode)) {
                    attributes.add(AttributeData.AttributeDataParser.parse(item1))
                } else {
                    throw IOException("JsonParser: Expected an object when parsing AttributeData. Actual: $item1")
                }
            }

            val namespaceURINode = node.get("namespaceURI")
                ?: throw IOException("JsonParser: Property missing when parsing EngineEventTargetXmlElementNodeData: 'namespaceURI'")
            var namespaceURI: String? = null
            if (namespaceURINode.isNull) {
                namespaceURI = null
            } else {
                // namespaceURI and prefix turn a JSON null into null; any other value is read as
                // text.
                namespaceURI = namespaceURINode.asText()!!
            }

            val nodeNameNode = node.get("nodeName")
                ?: throw IOException("JsonParser: Property missing when parsing EngineEventTargetXmlElementNodeData: 'nodeName'")
            val nodeName = nodeNameNode.asText()!!

            val prefixNode = node.get("prefix")
                ?: throw IOException("JsonParser: Property missing when parsing EngineEventTargetXmlElementNodeData: 'prefix'")
            var prefix: String? = null
            if (prefixNode.isNull) {
                prefix = null
            } else {
                prefix = prefixNode.asText()!!
            }

            return EngineEventTargetXmlElementNodeData(
                nodeType = nodeType,
                parent = parent,
                attributes = attributes,
                namespaceURI = namespaceURI,
                nodeName = nodeName,
                prefix = prefix
            )
        }
    }
}
