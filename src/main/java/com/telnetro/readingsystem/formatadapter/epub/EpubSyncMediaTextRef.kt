/*
 * Identifies one object inside a media overlay node by its container path and indexes, and moves
 * that reference to and from JSON. The constructor hands "MO_TEXT" to SyncMediaObjectRef, and
 * serialize lets the superclass write first before appending the four fields of this type. parse
 * is the inverse for those four fields only and requires every one of them.
 */
package com.telnetro.readingsystem.formatadapter.epub

import com.telnetro.readingsystem.base.SyncMediaObjectRef
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

/**
 * Public interface
 *
 * Class that holds EPUB specific media overlay text reference.
 */
public class EpubSyncMediaTextRef(
    /**
     * Array of indexes that represents the container hierarchy for the selected media overlay node.
     */
    public val moContainerPath: List<Int>,

    /**
     * Index of selected media overlay node within enclosing container.
     */
    public val moNodeIndex: Int,

    /**
     * Index of selected object within media overlay node.
     */
    public val objectIndex: Int,

    /**
     * String representation for the moContainerPath, moNodeIndex and objectIndex values.
     */
    public val selector: String,
) : SyncMediaObjectRef("MO_TEXT") {

    /**
     * Writes fields without opening an object of its own, so the caller must open and close it.
     */
    @Throws(IOException::class)
    override fun serialize(generator: JsonGenerator) {
        // Runs first so that whatever the superclass emits precedes the fields below in the
        // output.
        super.serialize(generator)

        generator.writeFieldName("moContainerPath")
        generator.writeStartArray()
        // List order is kept, so [0, 2] is written as [0,2]; an empty path gives [].
        for (value in moContainerPath) {
            generator.writeNumber(value)
        }
        generator.writeEndArray()

        generator.writeFieldName("moNodeIndex")
        generator.writeNumber(moNodeIndex)

        generator.writeFieldName("objectIndex")
        generator.writeNumber(objectIndex)

        generator.writeFieldName("selector")
        generator.writeString(selector)
    }

    public companion object {

        @Throws(IOException::class)
        public fun parse(node: ObjectNode): EpubSyncMediaTextRef {
            val moContainerPath: List<Int>
            val moContainerPathNode = node.get("moContainerPath")
            if (moContainerPathNode != null) {
                // Each element goes through asInt, which in Jackson yields 0 for a value it cannot
                // convert instead of throwing, so only a missing key is rejected here.
                val arrayMoContainerPath: MutableList<Int> = ArrayList(moContainerPathNode.count())
                for (value in moContainerPathNode) {
                    val parsedValue = value.asInt()
                    arrayMoContainerPath.add(parsedValue)
                }
                moContainerPath = arrayMoContainerPath
            }
            else {
                throw IOException("JsonParser: Property missing when parsing EpubSyncMediaTextRef: 'moContainerPath'")
            }

            val moNodeIndex: Int
            val moNodeIndexNode = node.get("moNodeIndex")
            if (moNodeIndexNode != null) {
                moNodeIndex = moNodeIndexNode.asInt()
            }
            else {
                throw IOException("JsonParser: Property missing when parsing EpubSyncMediaTextRef: 'moNodeIndex'")
            }

            val objectIndex: Int
            val objectIndexNode = node.get("objectIndex")
            if (objectIndexNode != null) {
                objectIndex = objectIndexNode.asInt()
            }
            else {
                throw IOException("JsonParser: Property missing when parsing EpubSyncMediaTextRef: 'objectIndex'")
            }

            val selector: String
            val selectorNode = node.get("selector")
            if (selectorNode != null) {
                // asText accepts any node type, so a numeric selector comes back as its text form.
                selector = selectorNode.asText()
            }
            else {
                throw IOException("JsonParser: Property missing when parsing EpubSyncMediaTextRef: 'selector'")
            }

            // Named arguments keep moNodeIndex and objectIndex, which share the Int type, from
            // being swapped silently.
            return EpubSyncMediaTextRef(
                moContainerPath = moContainerPath,
                moNodeIndex = moNodeIndex,
                objectIndex = objectIndex,
                selector = selector
            )
        }
    }
}
