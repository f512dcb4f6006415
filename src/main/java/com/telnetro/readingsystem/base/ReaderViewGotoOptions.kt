/*
 * Holds one navigation flag, defaulting to false, and reads or writes it as a JSON boolean field
 * inside an object the caller has already opened.
 */
package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

data class ReaderViewGotoOptions(
    val setReadingPositionToVisibleRangeStart: Boolean = false,
) {
    @Throws(IOException::class)
    fun serialize(generator: JsonGenerator) {
        generator.writeFieldName("setReadingPositionToVisibleRangeStart")
        generator.writeBoolean(setReadingPositionToVisibleRangeStart)
    }

    companion object {
        fun parse(node: ObjectNode): ReaderViewGotoOptions {
            val setReadingPositionToVisibleRangeStartField = node.get("setReadingPositionToVisibleRangeStart")

            // A missing key gives false. A present value goes through asBoolean, which never
            // throws, so text "true" gives true but "yes" or an object give false, unlike the
            // stricter sibling parsers.
            val setReadingPositionToVisibleRangeStart =
                when (setReadingPositionToVisibleRangeStartField) {
                    null -> false
                    else -> setReadingPositionToVisibleRangeStartField.asBoolean()
                }

            return ReaderViewGotoOptions(
                setReadingPositionToVisibleRangeStart = setReadingPositionToVisibleRangeStart,
            )
        }
    }
}
