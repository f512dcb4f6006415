package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

/**
 * Which pointer types a gesture reacts to.
 */
data class PointerTypeOptions(
    val mouse: Boolean = true,
    val pen: Boolean = true,
    val touch: Boolean = true,
) {
    /** Writes only the field entries; the caller opens and closes the enclosing object. */
    @Throws(IOException::class)
    fun serialize(generator: JsonGenerator) {
        generator.writeBooleanField("mouse", mouse)
        generator.writeBooleanField("pen", pen)
        generator.writeBooleanField("touch", touch)
    }

    companion object {
        /** A missing key takes the constructor default. */
        @Throws(IOException::class)
        fun parse(node: ObjectNode): PointerTypeOptions = PointerTypeOptions(
            mouse = node.get("mouse")?.asBoolean() ?: true,
            pen = node.get("pen")?.asBoolean() ?: true,
            touch = node.get("touch")?.asBoolean() ?: true,
        )
    }
}
