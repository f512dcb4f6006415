package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

/**
 * One media object of a sync media timeline, the object that a ref's objectIndex points at. The
 * app reads none of its fields, so it keeps the properties the engine sent, and writes them back
 * unchanged. serialize writes fields only; the caller opens and closes the object.
 */
data class SyncMediaObjectData(val properties: ObjectNode) {
    @Throws(IOException::class)
    fun serialize(generator: JsonGenerator) {
        properties.fields().forEach { (name, value) ->
            generator.writeFieldName(name)
            generator.writeTree(value)
        }
    }

    companion object {
        @Throws(IOException::class)
        fun parse(node: ObjectNode): SyncMediaObjectData = SyncMediaObjectData(node.deepCopy())
    }
}
