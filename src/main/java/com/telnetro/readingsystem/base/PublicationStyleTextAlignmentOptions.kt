package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

/**
 * Text alignment options of the publication style. The app sets none (PublicationStyleOptions
 * keeps null), so no field is written and the engine keeps the content's own alignment.
 */
class PublicationStyleTextAlignmentOptions {
    override fun equals(other: Any?): Boolean = other is PublicationStyleTextAlignmentOptions

    override fun hashCode(): Int = 0

    @Throws(IOException::class)
    fun serialize(@Suppress("UNUSED_PARAMETER") generator: JsonGenerator) {
    }

    companion object {
        @Throws(IOException::class)
        fun parse(@Suppress("UNUSED_PARAMETER") node: ObjectNode): PublicationStyleTextAlignmentOptions = PublicationStyleTextAlignmentOptions()
    }
}
