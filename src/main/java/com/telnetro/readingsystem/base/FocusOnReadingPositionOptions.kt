package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

/**
 * Options of ReaderView.focusOnReadingPosition. The app passes none of its own, so no field is
 * written and the engine applies its defaults.
 */
class FocusOnReadingPositionOptions {
    override fun equals(other: Any?): Boolean = other is FocusOnReadingPositionOptions

    override fun hashCode(): Int = 0

    @Throws(IOException::class)
    fun serialize(@Suppress("UNUSED_PARAMETER") generator: JsonGenerator) {
    }

    companion object {
        @Throws(IOException::class)
        fun parse(@Suppress("UNUSED_PARAMETER") node: ObjectNode): FocusOnReadingPositionOptions = FocusOnReadingPositionOptions()
    }
}
