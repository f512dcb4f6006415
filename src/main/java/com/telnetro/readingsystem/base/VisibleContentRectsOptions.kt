/*
 * Holds a single includeNodeData flag and converts it to and from JSON. serialize writes only the
 * field name and value, so the caller must already have opened the enclosing object.
 */
package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode

data class VisibleContentRectsOptions(
    val includeNodeData: Boolean = false,
) {
    fun serialize(generator: JsonGenerator) {
        generator.writeFieldName("includeNodeData")
        generator.writeBoolean(includeNodeData)
    }
    companion object {
        fun parse(node: ObjectNode): VisibleContentRectsOptions {
            // A missing key gives false, matching the constructor default, and an explicit JSON
            // null also gives false through asBoolean.
            val includeNodeData = when(val value = node.get("includeNodeData")) {
                null -> {
                    false
                }
                else -> {
                    value.asBoolean()
                }
            }
            return VisibleContentRectsOptions(
                includeNodeData = includeNodeData,
            )
        }
    }
}
