package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

/**
 * Options of the swipe gesture that turns pages: whether it is on and which pointer types start it.
 */
data class ReaderViewSwipeNavigationGestureOptions(
    val enabled: Boolean = true,
    val pointerTypes: PointerTypeOptions = PointerTypeOptions(),
) {
    /** Writes only the field entries; the caller opens and closes the enclosing object. */
    @Throws(IOException::class)
    fun serialize(generator: JsonGenerator) {
        generator.writeBooleanField("enabled", enabled)
        generator.writeFieldName("pointerTypes")
        generator.writeStartObject()
        pointerTypes.serialize(generator)
        generator.writeEndObject()
    }

    companion object {
        @Throws(IOException::class)
        fun parse(node: ObjectNode): ReaderViewSwipeNavigationGestureOptions {
            val pointerTypesNode = node.get("pointerTypes")
            val pointerTypes = when (pointerTypesNode) {
                null -> PointerTypeOptions()
                !is ObjectNode -> throw IOException("JsonParser: Expected an object when parsing PointerTypeOptions. Actual: $pointerTypesNode")
                else -> PointerTypeOptions.parse(pointerTypesNode)
            }
            return ReaderViewSwipeNavigationGestureOptions(node.get("enabled")?.asBoolean() ?: true, pointerTypes)
        }
    }
}
