package com.telnetro.readingsystem.formatadapter.epub

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

/**
 * Options of the character-count page estimation. The app sets none, so no field is written and
 * the engine applies its defaults.
 */
class EpubCharacterPageCountEstimationOptions {
    override fun equals(other: Any?): Boolean = other is EpubCharacterPageCountEstimationOptions

    override fun hashCode(): Int = 0

    @Throws(IOException::class)
    fun serialize(@Suppress("UNUSED_PARAMETER") generator: JsonGenerator) {
    }

    companion object {
        @Throws(IOException::class)
        fun parse(@Suppress("UNUSED_PARAMETER") node: ObjectNode): EpubCharacterPageCountEstimationOptions = EpubCharacterPageCountEstimationOptions()
    }
}
