/*
 * Models a node in a chain of parents and reads and writes it as JSON fields. serialize writes
 * nodeType and then the parent. Each parent is nested in its own object through the parent's
 * virtual serialize, so a subclass parent adds its own fields. parse walks the same chain back and
 * picks a parser for each parent from that parent's nodeType.
 */
package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

open class EngineEventTargetNodeData(
    val nodeType: EngineEventTargetNodeType = EngineEventTargetNodeType.UNKNOWN,
    val parent: EngineEventTargetNodeData?
) {
    /**
     * Like the other serialize methods here, it writes fields into an object the caller has
     * opened.
     */
    @Throws(IOException::class)
    open fun serialize(generator: JsonGenerator) {
        generator.writeFieldName("nodeType")
        run {
            nodeType.serialize(generator)
        }
        if (parent != null) {
            generator.writeFieldName("parent")
            run {
                generator.writeStartObject()
                run {
                    parent?.serialize(generator)
                }
                generator.writeEndObject()
            }
        } else {
            generator.writeNullField("parent")
        }
    }

    companion object {
        @Throws(IOException::class)
        fun parse(node: ObjectNode): EngineEventTargetNodeData {
            // This node's own nodeType key may be missing and then defaults to UNKNOWN, but a
            // parent object must carry nodeType or the dispatch below throws IOException.
            val nodeTypeNode = node.get("nodeType")
            val nodeType =
                if (nodeTypeNode == null) EngineEventTargetNodeType.UNKNOWN else EngineEventTargetNodeType.parse(
                    nodeTypeNode
                )

            val parentNode = node.get("parent")
                ?: throw IOException("JsonParser: Property missing when parsing EngineEventTargetNodeData: 'parent'")
            val parent: EngineEventTargetNodeData?
            if (parentNode.isNull) {
                parent = null
            } else {
                // nodeType is compared as text, so the number 101 written by
                // EngineEventTargetNodeType.serialize matches "101" and goes to
                // SyncMediaEngineEventTargetXmlElementNodeData.parse. A value of 1 goes to the XML
                // element parser, 0 recurses here, and any other value throws.
                if ((parentNode is ObjectNode)) {
                    // The parent's nodeType selects which subtype parser is used
                    parent = when (parentNode["nodeType"]?.asText() ?: throw IOException("JsonParser: Property missing when parsing EngineEventTargetNodeData: 'nodeType'")) {
                        "0" -> EngineEventTargetNodeData.parse(parentNode)
                        "1" -> EngineEventTargetXmlElementNodeData.parse(parentNode)
                        "101" -> SyncMediaEngineEventTargetXmlElementNodeData.parse(parentNode)
                        else -> throw IOException("JsonParser: Unknown subtype value when parsing EngineEventTargetNodeData: '${parentNode["nodeType"].asText()}'")
                    }
                } else {
                    throw IOException("JsonParser: Expected an object when parsing EngineEventTargetNodeData. Actual: ${parentNode}")
                }
            }

            // The result is always a plain EngineEventTargetNodeData whatever its nodeType reads;
            // only the parent can be built as a subtype.
            return EngineEventTargetNodeData(
                nodeType = nodeType,
                parent = parent
            )
        }
    }
}
