/*
 * Describes an audio fragment by object index, start time and optional end time in milliseconds,
 * passes "AUDIO" to SyncMediaObjectRef, and converts the fragment to and from JSON. serialize
 * appends its fields after the base ones, and parse requires all three keys, accepting null only
 * for endMs.
 */
package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

/**
 * A reference to an audio fragment.
 */
class SyncMediaAudioRef(
    val endMs: Int?,
    val objectIndex: Int,
    val startMs: Int,
): SyncMediaObjectRef("AUDIO") {
    @Throws(IOException::class)
    override fun serialize(generator: JsonGenerator) {
        super.serialize(generator)
        // A null endMs is written as an explicit JSON null because parse requires the key to
        // exist.
        if (endMs != null) {
            generator.writeFieldName("endMs")
            generator.writeNumber(endMs)
        } else {
            generator.writeNullField("endMs")
        }
        generator.writeFieldName("objectIndex")
        generator.writeNumber(objectIndex)
        generator.writeFieldName("startMs")
        generator.writeNumber(startMs)
    }

    companion object {
        @Throws(IOException::class)
        fun parse(node: ObjectNode): SyncMediaAudioRef {
            val endMs = run {
                // endMs must be present but may be null. A null objectIndex or startMs is not
                // rejected, because asInt turns it into 0.
                val rawNode = node.get("endMs") ?: throw IOException("JsonParser: Property missing when parsing SyncMediaAudioRef: 'endMs'")
                if (rawNode.isNull) return@run null
                rawNode.asInt()
            }
            val objectIndex = run {
                val rawNode = node.get("objectIndex") ?: throw IOException("JsonParser: Property missing when parsing SyncMediaAudioRef: 'objectIndex'")
                rawNode.asInt()
            }
            val startMs = run {
                val rawNode = node.get("startMs") ?: throw IOException("JsonParser: Property missing when parsing SyncMediaAudioRef: 'startMs'")
                rawNode.asInt()
            }
            return SyncMediaAudioRef(endMs, objectIndex, startMs)
        }
    }
}
